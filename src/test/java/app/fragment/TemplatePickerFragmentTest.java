/*
 * Opens the home activity, switches to its second tab and checks the size list in the fragment
 * shown there. The list must have sixteen rows, and row 1 must show the standard pin name.
 * Clicking that row must start the image activity with a 1080 by 1620 size model. Screens helpers
 * run the main looper until the fragment, the row's view holder and the next started intent each
 * appear.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.model.CoverModel;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.evroza.brochermaker.activity.ui.ImageActivity;
import com.evroza.brochermaker.activity.ui.NewHomeMain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's Create tab lists the canvas sizes; a size opens the background picker. */
@RunWith(RobolectricTestRunner.class)
public class TemplatePickerFragmentTest extends ServerTest {
    @Test
    public void theCreateTabListsTheSizesAndASizeOpensTheBackgroundPicker() {
        NewHomeMain home = Robolectric.buildActivity(NewHomeMain.class).setup().get();
        // Selecting a tab need not attach its fragment at once, so Screens.shown polls for it for
        // up to ten seconds instead of reading the fragment manager a single time.
        home.mTabs.getTabAt(1).select();

        TemplatePickerFragment create = Screens.shown(home, TemplatePickerFragment.class);
        RecyclerView sizes = create.requireView().findViewById(R.id.rv);
        // Twelve named formats and four plain ratios.
        assertEquals(16, sizes.getAdapter().getItemCount());
        // A view holder exists only after the RecyclerView has laid out that row, so the lookup is
        // polled; it stays null if ten seconds pass.
        RecyclerView.ViewHolder pin = Screens.waitFor(() -> sizes.findViewHolderForAdapterPosition(1), 10);
        assertNotNull(pin);
        assertEquals(home.getString(R.string.standard_pin),
                ((TextView) pin.itemView.findViewById(R.id.ratioName)).getText().toString());

        pin.itemView.performClick();

        Intent next = Screens.nextStarted(10);
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        // The chosen size arrives as a parcelable CoverModel under the "isRatio" key; 1080 by 1620
        // is a 2:3 ratio.
        CoverModel size = next.getParcelableExtra("isRatio");
        assertEquals(1080, size.getWidth());
        assertEquals(1620, size.getHeight());
        assertEquals(home.getString(R.string.standard_pin), size.getName());
    }
}
