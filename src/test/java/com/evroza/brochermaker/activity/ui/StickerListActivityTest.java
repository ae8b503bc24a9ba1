/*
 * Opens StickerListActivity against the test server and waits, with a bound of 20, for a category
 * row's "VIEW ALL" button. It clicks the button and checks through Screens.shown that a
 * GridFragment is then displayed in the catalogue.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.GridFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sticker catalogue lists the server's categories; a category's "VIEW ALL" shows its whole grid. */
@RunWith(RobolectricTestRunner.class)
public class StickerListActivityTest extends ServerTest {
    @Test
    public void aCategorysViewAllShowsItsGrid() throws Exception {
        StickerListActivity catalogue = (StickerListActivity) Screens.open(
                new Intent(RuntimeEnvironment.getApplication(), StickerListActivity.class));
        // Null until the server's categories have been bound into rows, so polling here also waits
        // for the load.
        View viewAll = Screens.waitFor(() -> catalogue.findViewById(R.id.homeViewAllNewestClassesBtn), 20);
        assertNotNull("a category row", viewAll);

        viewAll.performClick();
        assertNotNull(Screens.shown(catalogue, GridFragment.class));
    }
}
