/*
 * Drives a search from NewHomeMain's Search tab through to SearchResultFragD against the test
 * server. The helper checks each step: the search button selects tab 2, the tab's suggested terms
 * load, and the typed query travels as "key" inside the "bundle" extra before the started screen
 * is opened. One test expects templates 201 and 202 for "party"; the other expects the empty state
 * and no items for "zebra".
 */
package com.evroza.brochermaker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.SearchFragment;
import app.model.Poster;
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

/** The Search tab's query opens SearchResultFragD with the server's matching templates. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragDTest extends ServerTest {
    /** Types [query] on the home screen's Search tab, taps Search and opens the screen it starts. */
    private static SearchResultFragD search(String query) throws Exception {
        NewHomeMain home = (NewHomeMain) Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewHomeMain.class));
        // btnSearch switches the pager to the Search tab at index 2 before that tab's view is
        // used.
        home.btnSearch.performClick();
        assertEquals(2, home.mTabs.getSelectedTabPosition());
        // The pager adapter's item 2 is the SearchFragment whose view holds the field, the button
        // and the suggestions list.
        View tab = ((SearchFragment) home.getPagerAdapter().getItem(2)).requireView();
        RecyclerView terms = tab.findViewById(R.id.searchRv);
        // A loaded suggestions adapter shows the tab is ready before the query is typed.
        assertNotNull("suggested terms", Screens.waitFor(() -> terms.getAdapter(), 20));
        assertTrue(terms.getAdapter().getItemCount() > 0);

        ((EditText) tab.findViewById(R.id.searchEdtx)).setText(query);
        tab.findViewById(R.id.searchBtn).performClick();

        Intent next = Screens.nextStarted(5);
        assertEquals(SearchResultFragD.class.getName(), next.getComponent().getClassName());
        assertEquals(query, next.getBundleExtra("bundle").getString("key"));
        return (SearchResultFragD) Screens.open(next);
    }

    @Test
    public void aSearchListsTheMatchingTemplates() throws Exception {
        SearchResultFragD results = search("party");

        // The paging adapter fills asynchronously, so its count is polled; 0 maps to null so the
        // wait continues.
        Integer count = Screens.waitFor(() -> {
            int n = results.getPagingAdapter().getItemCount();
            return n > 0 ? n : null;
        }, 20);
        assertEquals(Integer.valueOf(2), count);
        List<Integer> ids = new ArrayList<>();
        // snapshot() lists the loaded posters; containsAll checks both ids in any order.
        for (Poster p : results.getPagingAdapter().snapshot().getItems()) {
            ids.add(p.getId());
        }
        assertTrue(ids.containsAll(List.of(201, 202)));
        assertEquals(results.getString(R.string.results_found_for) + " \"party\"",
                ((TextView) results.findViewById(R.id.searchResultTv)).getText().toString());
        // The binding's root is the empty-state view, which stays hidden while results are shown.
        assertEquals(View.GONE, results.getBinding().getRoot().getVisibility());
    }

    @Test
    public void aQueryWithNoMatchShowsTheEmptyState() throws Exception {
        SearchResultFragD results = search("zebra");

        View empty = results.getBinding().getRoot();
        // The empty view becomes VISIBLE only after the server's empty answer arrives, so it is
        // polled.
        assertNotNull(Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE ? empty : null, 20));
        assertEquals(results.getString(R.string.result_no_found),
                ((TextView) empty.findViewById(R.id.emptyStatetitleTv)).getText().toString());
        assertEquals(0, results.getPagingAdapter().getItemCount());
    }
}
