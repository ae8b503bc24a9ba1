package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.db.BrochureDatabase;
import app.model.TemplateInfo;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.evroza.brochermaker.activity.ui.NewHomeMain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My Design lists the designs saved in the database; its sheet's Delete removes one. Share and
 * Duplicate from the same sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignListFragmentTest extends ServerTest {
    private static int rows(BrochureDatabase db, String table) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private NewHomeMain home;
    private View tab;
    private RecyclerView list;

    /** Saves a two-page design in the database and opens My Design; returns its row. */
    private View openMyDesignWithOneDesign() throws Exception {
        BrochureDatabase db = KoinJavaComponent.get(BrochureDatabase.class);
        db.getWritableDatabase().execSQL(
                "INSERT INTO TEMPLATES_META_DATA(ID,PAGE_NO,THUMB_URI,RATIO) VALUES(7,'2','/data/thumb/7.png','3:4')");
        TemplateInfo page = new TemplateInfo();
        page.setPId(7);
        page.setRatio("3:4");
        page.setThumbUri("/data/thumb/7_1.png");
        assertTrue(db.insertTemplate(page) > 0);

        home = (NewHomeMain) Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewHomeMain.class));
        home.mTabs.getTabAt(3).select();
        tab = ((DesignListFragment) home.getPagerAdapter().getItem(3)).requireView();
        list = tab.findViewById(R.id.rv);
        return Screens.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return list.getChildAt(0);
        }, 10);
    }

    /** Taps the row's menu and returns the action sheet it shows. */
    private static Dialog sheet(View row) {
        row.findViewById(R.id.btnMenu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void myDesignListsASavedDesignAndDeleteRemovesIt() throws Exception {
        View row = openMyDesignWithOneDesign();
        assertNotNull(row);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1 OF 2", ((TextView) row.findViewById(R.id.txtPage)).getText().toString());

        sheet(row).findViewById(R.id.btnDelete).performClick();

        View empty = tab.findViewById(R.id.rvEmptyState);
        assertNotNull(Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE ? empty : null, 10));
        assertEquals(home.getString(R.string.no_data_found),
                ((TextView) empty.findViewById(R.id.emptyStatetitleTv)).getText().toString());
        BrochureDatabase db = KoinJavaComponent.get(BrochureDatabase.class);
        assertEquals(0, rows(db, "TEMPLATES_META_DATA"));
        assertEquals(0, rows(db, "TEMPLATES"));
    }

    /** A design with no exported image (its page's SAVE_IMAGE is empty) says so. */
    @Test
    public void shareOfADesignWithNoExportedImageSaysSo() throws Exception {
        Dialog sheet = sheet(openMyDesignWithOneDesign());
        sheet.findViewById(R.id.btnShare).performClick();
        assertFalse(sheet.isShowing());
        Dialog noImage = ShadowDialog.getLatestDialog();
        assertTrue(noImage.isShowing());
        assertEquals(home.getString(R.string.image_no_msg),
                ((TextView) noImage.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Duplicate closes the sheet and reloads the list (the code's whole duplicate path). */
    @Test
    public void duplicateClosesTheSheetAndReloadsTheList() throws Exception {
        View row = openMyDesignWithOneDesign();
        RecyclerView.Adapter<?> before = list.getAdapter();
        Dialog sheet = sheet(row);
        sheet.findViewById(R.id.btnDuplicate).performClick();
        assertFalse(sheet.isShowing());
        RecyclerView.Adapter<?> after = Screens.waitFor(() -> list.getAdapter() != before ? list.getAdapter() : null, 10);
        assertNotNull(after);
        assertEquals(1, after.getItemCount());
        // The reload keeps the one spacing between cards.
        assertEquals(1, list.getItemDecorationCount());
    }
}
