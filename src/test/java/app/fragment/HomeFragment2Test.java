package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.evroza.brochermaker.activity.ui.NewHomeMain;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Templates tab lists the server's categories; a category's View all pages its posters. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test extends ServerTest {
    private static NewHomeMain openHome() throws Exception {
        return (NewHomeMain) Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewHomeMain.class));
    }

    /** The category list once its rows (name and poster strip) are laid out, or null. */
    private static RecyclerView categories(NewHomeMain home) {
        RecyclerView list = ((HomeFragment2) home.getPagerAdapter().getItem(0)).getRecyclerView();
        return Screens.waitFor(() -> {
            layOut(list);
            return list.getChildCount() == 3 ? list : null;
        }, 30);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    @Test
    public void templatesTabListsTheServersCategoriesWithTheirPosters() throws Exception {
        RecyclerView list = categories(openHome());
        assertNotNull(list);

        List<String> names = new ArrayList<>();
        List<Integer> posters = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.homeFeaturedTv)).getText().toString());
            posters.add(((RecyclerView) row.findViewById(R.id.homeNewestClasseRv)).getAdapter().getItemCount());
        }
        assertEquals(List.of("Business", "Party", "Sale"), names);
        assertEquals(List.of(3, 2, 2), posters);
    }

    @Test
    public void viewAllShowsTheCategorysPostersInAPagedGrid() throws Exception {
        NewHomeMain home = openHome();
        RecyclerView list = categories(home);
        assertNotNull(list);

        list.getChildAt(0).findViewById(R.id.homeViewAllNewestClassesBtn).performClick();

        Fragment shown = Screens.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("SearchResultFrag"), 5);
        assertTrue(shown instanceof PosterListFragment);
        PosterListFragment grid = (PosterListFragment) shown;
        Integer count = Screens.waitFor(() -> {
            int n = grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
            return n == 3 ? n : null;
        }, 10);
        assertEquals(Integer.valueOf(3), count);
        assertEquals(101, grid.getAdapter().snapshot().getItems().get(0).getId());
    }
}
