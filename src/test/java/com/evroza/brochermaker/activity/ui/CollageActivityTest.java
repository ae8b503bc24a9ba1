package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import app.fragment.BrochureEditorFragment;
import app.fragment.ThumbnailListFragment;
import com.evroza.brochermaker.AppTest;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.collage.pagerlayout.PagerLayoutManager;
import com.evroza.brochermaker.view.PathClip;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A size from the size grid opens the collage screen; a frame's SVG cuts the canvas into its
 * cells, a cell takes an image from the background picker, and Next hands the collage on to the
 * editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest extends AppTest {
    @Test
    public void aFrameCutsItsCellsFromItsSvgAndNextHandsOnToTheEditor() throws Exception {
        // Nothing in the program hosts the size grid; the test does.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ThumbnailListFragment()).commitNow();
        View instagram = Screens.waitFor(() -> Screens.find(host.getWindow().getDecorView(), "Instagram Photo"), 5);
        ((View) instagram.getParent()).performClick();
        CollageActivity collage = (CollageActivity) Screens.open(Screens.nextStarted(5));

        // Frame 2 (customSvg/1_1/2.svg): two cells side by side.
        View frame = Screens.waitFor(() -> {
            var holder = collage.binding.recyclerView.findViewHolderForAdapterPosition(1);
            return holder == null ? null : holder.itemView.findViewById(R.id.image);
        }, 5);
        frame.performClick();
        FrameLayout container = collage.container;
        assertEquals(2, container.getChildCount());
        int size = container.getWidth();
        assertEquals(size, container.getHeight());
        // <path d="M51 2H98V98H51Z"/> in a 100 x 100 view box.
        FrameLayout.LayoutParams cell = (FrameLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
        assertEquals(0.51 * size, cell.getMarginStart(), 1);
        assertEquals(0.02 * size, cell.topMargin, 1);
        assertEquals(0.47 * size, cell.width, 1);
        assertEquals(0.96 * size, cell.height, 1);

        // Half a page's swipe brings the first frame of page 1 into view, half a page in.
        RecyclerView list = collage.binding.recyclerView;
        PagerLayoutManager pager = (PagerLayoutManager) list.getLayoutManager();
        int firstOfPage1 = 0;
        while (pager.getFrames().get(firstOfPage1).getPage() == 0) firstOfPage1++;
        list.scrollBy(list.getWidth() / 2, 0);
        View entered = pager.findViewByPosition(firstOfPage1);
        assertNotNull(entered);
        assertEquals(list.getWidth() - list.getWidth() / 2, entered.getLeft());

        // A cell's plus button asks the background picker for an image at the canvas's size.
        PathClip first = (PathClip) container.getChildAt(0);
        first.findViewWithTag(85).performClick();
        Intent pick = Screens.nextStarted(5);
        assertEquals(BGImageActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(size + ":" + size, pick.getStringExtra("isRatio"));
        File red = new File(collage.getFilesDir(), "red.png");
        try (FileOutputStream out = new FileOutputStream(red)) {
            Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        assertEquals(View.GONE, first.findViewWithTag(85).getVisibility());

        collage.nextBtn.performClick();
        Intent editor = Screens.nextStarted(10);
        assertEquals(CreateBrochureActivity.class.getName(), editor.getComponent().getClassName());
        File saved = new File(editor.getStringExtra("profile"));
        assertEquals(new File(collage.getFilesDir(), "localFileName.png"), saved);
        assertTrue(saved.length() > 0);
        assertEquals("1080:1080", editor.getStringExtra("ratio"));
        assertEquals("", editor.getStringExtra("hex"));
        assertTrue(editor.getBooleanExtra("loadUserFrame", false));

        // The editor opens one page with the collage as its background.
        CreateBrochureActivity brochure = (CreateBrochureActivity) Screens.open(editor);
        BrochureEditorFragment page = Screens.waitFor(() -> {
            BrochureEditorFragment shown = (BrochureEditorFragment) brochure.currentFragment();
            return shown != null && shown.getView() != null && shown.backgroundImg.getDrawable() != null ? shown : null;
        }, 10);
        assertNotNull(page);
        assertEquals(saved.getPath(), page.getBackgroundPath());
    }
}
