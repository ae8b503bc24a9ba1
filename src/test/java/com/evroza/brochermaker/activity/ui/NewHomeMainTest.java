/*
 * Checks the two ways from the home screen into Premium. The crown button opens
 * BaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP 2, which must host PremiumFragment with its
 * three plan headers and seven features. On the Templates tab, the tile of template 102 opens
 * Premium while isPurchase is false, and opens EditActivity for that template once it is true.
 * next passes through any Dexter permission screen, and tileOf scrolls a category row until the
 * tile is bound.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.common.AppPreferences;
import app.fragment.HomeFragment2;
import app.fragment.PremiumFragment;
import app.model.Poster;
import app.ui.adapter.CourseAdapter;
import app.ui.adapter.HomeCategoryAdapter;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's ways into Premium; the purchase gate on a paid template. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeMainTest extends ServerTest {
    private static NewHomeMain home() {
        return Robolectric.buildActivity(NewHomeMain.class).setup().get();
    }

    /** The next screen started, opened; the permission screen Dexter starts on the way is passed through. */
    private static Intent next() throws ClassNotFoundException {
        Intent next = Screens.nextStarted(10);
        // Dexter may start its own permission activity before the real screen, so each such screen
        // is opened and the next started intent taken. Null is returned when nothing else is
        // started within 10.
        while (next != null && next.getComponent().getClassName().startsWith("com.karumi.dexter")) {
            Screens.open(next);
            next = Screens.nextStarted(10);
        }
        return next;
    }

    @Test
    public void theCrownOpensPremiumWithItsPlansAndFeatures() throws Exception {
        home().btnInApp.performClick();

        Intent next = Screens.nextStarted(5);
        assertEquals(BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        // EXTRA_FRAGMENT_SIGNUP value 2 selects the Premium screen.
        assertEquals(2, next.getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));
        BaseFragmentActivity premium = (BaseFragmentActivity) Screens.open(next);
        Fragment fragment = premium.getSupportFragmentManager().findFragmentById(R.id.baseFragmentContainer);
        assertTrue(fragment instanceof PremiumFragment);
        View screen = fragment.requireView();
        assertEquals("Weekly", ((TextView) screen.findViewById(R.id.txtOneMonthHeader)).getText().toString());
        assertEquals("Monthly", ((TextView) screen.findViewById(R.id.txtSixMonthHeader)).getText().toString());
        assertEquals("Yearly", ((TextView) screen.findViewById(R.id.txtTwelveMonthHeader)).getText().toString());
        RecyclerView features = screen.findViewById(R.id.rvFeatures);
        // The feature list's adapter holds seven entries, and at least one of them has been laid
        // out as a row.
        assertEquals(7, features.getAdapter().getItemCount());
        assertTrue(features.getChildCount() > 0);
    }

    @Test
    public void aPaidTemplateOpensPremiumUntilPurchasedThenTheTemplate() throws Exception {
        // Granted up front so that tapping the tile does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        NewHomeMain home = home();
        HomeFragment2 templates = (HomeFragment2) home.getPagerAdapter().getItem(0);
        // Polls for up to 30, because tileOf returns null both before the templates load and in
        // the pass that scrolls the row to the tile.
        View tile = Screens.waitFor(() -> tileOf(templates, 102), 30);
        assertNotNull(tile);
        AppPreferences prefs = KoinJavaComponent.get(AppPreferences.class);
        // The gate needs the user to start out unpaid; otherwise the first tap would already open
        // the template.
        assertFalse(prefs.getBoolean("isPurchase"));

        tile.performClick();
        Intent next = next();
        assertEquals(BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, 0));

        // After the purchase flag is set, the same tile opens EditActivity and records template id
        // 102 in its companion.
        prefs.putBoolean2("isPurchase", true);
        tile.performClick();
        next = next();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.valueOf(102), EditActivity.Companion.getTemplateId());
    }

    /** The poster tile of template [id] on the Templates tab, its category row scrolled to it. */
    private static View tileOf(HomeFragment2 templates, int id) {
        RecyclerView rows = templates.getRecyclerView();
        // The list is null until the fragment's view exists, so null here simply means to poll
        // again.
        if (rows == null) {
            return null;
        }
        for (int r = 0; r < rows.getChildCount(); r++) {
            RecyclerView.ViewHolder row = rows.getChildViewHolder(rows.getChildAt(r));
            // Only category rows hold poster strips; other row types are skipped.
            if (!(row instanceof HomeCategoryAdapter.CategoryViewHolder)) {
                continue;
            }
            RecyclerView posters = ((HomeCategoryAdapter.CategoryViewHolder) row).getBinding().newestClassesRv;
            if (!(posters.getAdapter() instanceof CourseAdapter)) {
                continue;
            }
            java.util.List<Poster> items = ((CourseAdapter) posters.getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                // Posters are matched by template id rather than by position, since a row's order
                // comes from the server.
                if (items.get(i).getId() != id) {
                    continue;
                }
                RecyclerView.ViewHolder poster = posters.findViewHolderForAdapterPosition(i);
                if (poster == null) {
                    // The poster is in the adapter but not yet laid out, so the row is scrolled to
                    // it and the next poll finds its holder.
                    posters.scrollToPosition(i); // as the user scrolls the row to it
                    return null;
                }
                // The poster's image view is returned as the tap target, the one the tests click.
                return poster.itemView.findViewById(R.id.itemCourseImg);
            }
        }
        return null;
    }
}
