package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.binding.EmptyStateBinding;
import app.model.CoverModel;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.activity.ui.ImageActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: a web image search that finds nothing shows the search's empty state. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsFragmentTest {
    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static <T extends Fragment> T shown(ImageActivity activity, Class<T> type) {
        return Screens.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
            return null;
        }, 10);
    }

    @Test
    public void aSearchWithNoResultShowsTheEmptyState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        intent.putExtra("isRatio", new CoverModel(1080, 1080, "Instagram Photo", "ic_custom_thumb_11"));
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        shown(activity, HomeFragment.class).getBinding().searchIcon.performClick();
        SearchFragment2 search = shown(activity, SearchFragment2.class);
        assertNotNull(search);
        search.getBinding().searchEdtx.setText("zzqx");
        search.getBinding().searchBtn.performClick();

        SearchResultsFragment results = shown(activity, SearchResultsFragment.class);
        assertNotNull(results);
        EmptyStateBinding empty = Screens.waitFor(() -> {
            EmptyStateBinding state = results.getMBinding().rvEmptyState;
            return state.getRoot().getVisibility() == View.VISIBLE && state.titleText.length() > 0 ? state : null;
        }, 20);
        assertNotNull(empty);
        assertEquals(activity.getString(R.string.result_no_found), empty.titleText.getText().toString());
        assertEquals(activity.getString(R.string.try_more_for_search), empty.descText.getText().toString());
    }
}
