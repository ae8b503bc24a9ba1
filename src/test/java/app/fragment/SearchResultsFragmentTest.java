package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.binding.EmptyStateBinding;
import app.model.CoverModel;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.evroza.brochermaker.activity.ui.ImageActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web image search lists the server's images and a chosen one goes to the crop; no result shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsFragmentTest extends ServerTest {
    /** The background picker for a square canvas, as the Create tab opens it. */
    private static ImageActivity openPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        intent.putExtra("isRatio", new CoverModel(1080, 1080, "Instagram Photo", "ic_custom_thumb_11"));
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    @Test
    public void aSearchWithNoResultShowsTheEmptyState() {
        ImageActivity activity = openPicker();

        Screens.shown(activity, HomeFragment.class).getBinding().searchIcon.performClick();
        SearchFragment2 search = Screens.shown(activity, SearchFragment2.class);
        assertNotNull(search);
        search.getBinding().searchEdtx.setText("zzqx");
        search.getBinding().searchBtn.performClick();

        SearchResultsFragment results = Screens.shown(activity, SearchResultsFragment.class);
        assertNotNull(results);
        EmptyStateBinding empty = Screens.waitFor(() -> {
            EmptyStateBinding state = results.getMBinding().rvEmptyState;
            return state.getRoot().getVisibility() == View.VISIBLE && state.titleText.length() > 0 ? state : null;
        }, 20);
        assertNotNull(empty);
        assertEquals(activity.getString(R.string.result_no_found), empty.titleText.getText().toString());
        assertEquals(activity.getString(R.string.try_more_for_search), empty.descText.getText().toString());
    }

    @Test
    public void aFoundImageGoesToTheCrop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        ImageActivity activity = openPicker();

        Screens.shown(activity, HomeFragment.class).getBinding().searchIcon.performClick();
        SearchFragment2 search = Screens.shown(activity, SearchFragment2.class);
        search.getBinding().searchEdtx.setText("lake");
        search.getBinding().searchBtn.performClick();

        SearchResultsFragment results = Screens.shown(activity, SearchResultsFragment.class);
        View first = Screens.waitFor(() -> results.getMBinding().rv.getChildAt(0), 20);
        assertNotNull(first);
        first.performClick();

        Intent crop = Screens.nextStarted(20);
        assertNotNull(crop);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri input = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertTrue(new File(input.getPath()).length() > 0);
    }
}
