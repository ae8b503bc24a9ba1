package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import com.evroza.brochermaker.activity.ui.NewHomeMain;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J22 and J26: My Design lists the designs saved in the database; its sheet's Delete removes one. */
@RunWith(RobolectricTestRunner.class)
public class DesignListFragmentTest {
    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static int rows(BrochureDatabase db, String table) {
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void myDesignListsASavedDesignAndDeleteRemovesIt() throws Exception {
        BrochureDatabase db = KoinJavaComponent.get(BrochureDatabase.class);
        db.getWritableDatabase().execSQL(
                "INSERT INTO TEMPLATES_META_DATA(ID,PAGE_NO,THUMB_URI,RATIO) VALUES(7,'2','/data/thumb/7.png','3:4')");
        TemplateInfo page = new TemplateInfo();
        page.setPId(7);
        page.setRatio("3:4");
        page.setThumbUri("/data/thumb/7_1.png");
        assertTrue(db.insertTemplate(page) > 0);

        NewHomeMain home = (NewHomeMain) Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewHomeMain.class));
        home.mTabs.getTabAt(3).select();
        View tab = ((DesignListFragment) home.getPagerAdapter().getItem(3)).requireView();
        RecyclerView list = tab.findViewById(R.id.rv);
        View row = Screens.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return list.getChildAt(0);
        }, 10);
        assertNotNull(row);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1 OF 2", ((TextView) row.findViewById(R.id.txtPage)).getText().toString());

        row.findViewById(R.id.btnMenu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btnDelete).performClick();

        View empty = tab.findViewById(R.id.rvEmptyState);
        assertNotNull(Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE ? empty : null, 10));
        assertEquals(home.getString(R.string.no_data_found),
                ((TextView) empty.findViewById(R.id.emptyStatetitleTv)).getText().toString());
        assertEquals(0, rows(db, "TEMPLATES_META_DATA"));
        assertEquals(0, rows(db, "TEMPLATES"));
    }
}
