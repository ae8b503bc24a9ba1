/*
 * Exercises the brochure editor activity through its view binding and the page fragments in its
 * pager. It covers the layer panel's hide runnable, picking and cropping an image, stepping
 * between pages, a coloured canvas, the page manager, undo and redo of a move, zoom, the save
 * prompt on back, and the layers panel. Helpers build the activity from an intent, wait until a
 * page has its first undo entry, and build image stickers. Tests that load a canvas poll with
 * Screens.waitFor, because the page is ready only after setup returns.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import app.fragment.BrochureEditorFragment;
import app.fragment.DragListFragment;
import app.fragment.PageManagerDialog;
import app.ui.adapter.LayerListAdapter;
import com.evroza.brochermaker.AppTest;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.woxthebox.draglistview.DragListView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.xiaopo.flying.sticker.StickerView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import sticker.BaseSticker;
import sticker.DrawableSticker;
import sticker.ElementInfo;
import sticker.TextInfo;
import sticker.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class CreateBrochureActivityTest extends AppTest {
    /**
     * setup() takes the activity through the lifecycle to resume and returns it.
     */
    static CreateBrochureActivity open(Intent intent) {
        return Robolectric.buildActivity(CreateBrochureActivity.class, intent).setup().get();
    }

    @Test
    public void hideRunnableClosesTheLayerPanel() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        activity.binding.layContainer.setVisibility(View.VISIBLE);
        activity.binding.btnLayControls.setVisibility(View.GONE);

        // The runnable is posted, not run, so it takes effect only when the main looper is idled
        // next.
        new CreateBrochureActivity.UiHandler().post(activity.new HideRunnable());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The runnable hides the layer panel and shows the button that reopens it.
        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnLayControls.getVisibility());
    }

    @Test
    public void sheetActionPicksAnImageForTheSticker() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));

        // Robolectric records the started picker instead of showing it, so the request can be read
        // back and answered.
        activity.performSheetAction();

        assertTrue(activity.isStickerCrop());
        // Each call takes the next started-for-result intent off the queue, so the following call
        // sees the crop request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The picked image goes on to the crop screen, whose result comes back to the editor.
        Uri picked = Uri.fromFile(new File(activity.getCacheDir(), "picked.png"));
        // The picked file is never written; only its URI is checked as the crop screen's input.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void pagerShowsThePagesAndThePageButtonsStepThroughThem() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        // Idling lets the pager create and attach its first page fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(activity.pagerAdapter, activity.viewPager.getAdapter());
        Fragment first = activity.currentFragment();
        assertTrue(first instanceof BrochureEditorFragment);
        assertTrue(activity.hasEditorFragment());

        Fragment second = new Fragment();
        // Inserts a plain fragment at position 1; after the data change the pager must still show
        // the first page.
        activity.pagerAdapter.addFragment(second, 1);
        activity.pagerAdapter.notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(first, activity.currentFragment());

        activity.binding.btnPageNext.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The next button moves the pager by one page, from index 0 to 1.
        assertEquals(1, activity.getCurrentPage());
        assertSame(second, activity.currentFragment());

        activity.binding.btnPagePrevious.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(first, activity.currentFragment());
    }

    /** A new design of a colour (where the background pickers end) and its loaded page. */
    static CreateBrochureActivity openColourCanvas() {
        // An empty profile with a hex colour gives a plain coloured page; 1080:1620 sets a
        // height-to-width ratio of 1.5.
        return open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class)
                .putExtra("profile", "").putExtra("ratio", "1080:1620").putExtra("hex", "#3366CC")
                .putExtra("loadUserFrame", true));
    }

    static BrochureEditorFragment loadedPage(CreateBrochureActivity activity) {
        return Screens.waitFor(() -> {
            BrochureEditorFragment shown = (BrochureEditorFragment) activity.currentFragment();
            // The page counts as loaded once it has a view and at least one undo entry; returns
            // null after five seconds otherwise.
            return shown.getView() != null && !shown.getUndoStack().isEmpty() ? shown : null;
        }, 5);
    }

    @Test
    public void aColourCanvasOpensWithOnePageOfTheColourAtTheRatio() {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        assertNotNull(page);
        assertEquals(1, activity.pagerAdapter.getItemCount());
        assertEquals(Color.parseColor("#3366CC"), ((ColorDrawable) page.backgroundImg.getBackground()).getColor());
        // The sticker area keeps the requested ratio: 1620 / 1080 = 1.5, within 0.01.
        assertEquals(1.5f, page.stickerParentView.getHeight() / (float) page.stickerParentView.getWidth(), 0.01f);
    }

    @Test
    public void thePageManagerAddsAPageAndKeepsTheLastOne() {
        CreateBrochureActivity activity = openColourCanvas();
        assertNotNull(loadedPage(activity));

        activity.binding.add_page.performClick();
        PageManagerDialog pages = Screens.shown(activity, PageManagerDialog.class);
        assertNotNull(pages);
        // Deleting the only page shows an error inside the dialog and leaves the page count at
        // one.
        pages.deletePageButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(Screens.find(pages.getDialog().getWindow().getDecorView(), activity.getString(R.string.all_page_delete_error)));
        assertEquals(1, activity.pagerAdapter.getItemCount());

        pages.addPageButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Adding a page moves the pager to it, giving two pages with current index 1.
        assertEquals(2, activity.pagerAdapter.getItemCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        // After the add, the dialog's own list holds three entries, one more than the adapter's
        // page count.
        assertEquals(3, pages.pages.size());
    }

    @Test
    public void undoPutsAMovedStickerBackAndRedoMovesItAgain() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        File png = new File(activity.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The image becomes a sticker on the current page, and the wait returns it once it is the
        // current sticker.
        activity.onImageSelected(png.getPath());
        BaseSticker added = Screens.waitFor(() -> page.getStickerView().getCurrentSticker(), 5);
        // getMappedCorners gives the sticker's corners on the canvas as x,y pairs; indexes 0 and 1
        // are the first corner.
        float[] start = added.getMappedCorners();
        // The move is made on the matrix, then reported through the same listener a finished drag
        // uses.
        added.matrix.postTranslate(50, 30);
        page.getStickerView().getOnStickerOperationListener().onStickerDragFinished(added);

        activity.binding.btnUndo.performClick();
        // Undo replaces the sticker with a new instance, so the wait looks for a single sticker
        // that is not the original object.
        BaseSticker restored = Screens.waitFor(() -> page.getStickerView().getStickers().size() == 1
                && page.getStickerView().getStickers().get(0) != added ? page.getStickerView().getStickers().get(0) : null, 5);
        assertNotNull(restored);
        // The restored corner must match the start within one pixel; redo must then give the start
        // plus (50, 30).
        assertEquals(start[0], restored.getMappedCorners()[0], 1f);
        assertEquals(start[1], restored.getMappedCorners()[1], 1f);
        // The undo progress indicator is hidden once the undo completes.
        assertEquals(View.GONE, activity.binding.progressUndo.getVisibility());

        activity.binding.btnRedo.performClick();
        BaseSticker moved = Screens.waitFor(() -> page.getStickerView().getStickers().get(0) != restored ? page.getStickerView().getStickers().get(0) : null, 5);
        assertEquals(start[0] + 50, moved.getMappedCorners()[0], 1f);
        assertEquals(start[1] + 30, moved.getMappedCorners()[1], 1f);
    }

    @Test
    public void theZoomButtonsZoomThePageInAndOut() {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);

        activity.binding.btnCanvasZoomIn.performClick();
        // One zoom-in step takes the zoom from 1 to 1.3.
        assertEquals(1.3f, page.getZoomLayout().getCurrentZoom(), 0.001f);
        // Zoom out is driven by a raw ACTION_DOWN touch event rather than a click, and it returns
        // the zoom to 1.
        activity.binding.btnCanvasZoomOut.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1f, page.getZoomLayout().getCurrentZoom(), 0.001f);
    }

    @Test
    public void backAsksWhetherToSaveThenKeepsEditingOrSavesAndCloses() {
        CreateBrochureActivity activity = openColourCanvas();
        assertNotNull(loadedPage(activity));

        activity.getOnBackPressedDispatcher().onBackPressed();
        // getLatestDialog returns the most recently shown dialog, here the save prompt.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The negative button closes the prompt and keeps the editor open.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The activity finishes only after saving, so finishing is polled for up to five seconds.
        assertNotNull(Screens.waitFor(() -> activity.isFinishing() ? true : null, 5));
    }

    @Test
    public void theLayersButtonListsThePageStickersTopmostFirstToSelectReorderAndLock() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        StickerView canvas = loadedPage(activity).getStickerView();
        DrawableSticker image = image(activity), photo = image(activity);
        TextSticker text = new TextSticker(activity);
        text.textInfo = new TextInfo();
        text.setText("Summer sale");
        // The stickers are added bottom to top as image, text, photo, and the layer list shows
        // them reversed, photo first.
        for (BaseSticker sticker : Arrays.asList(image, text, photo)) canvas.addSticker(sticker);

        activity.binding.btnLayControls.performClick();
        assertEquals(View.VISIBLE, activity.binding.layContainer.getVisibility());
        assertEquals(View.GONE, activity.binding.btnLayControls.getVisibility());
        assertEquals(Arrays.asList(photo, text, image),
                panel(activity).getStickerPairs().stream().map(pair -> pair.second).collect(Collectors.toList()));
        // The first list shows its one-time guide at a row's lock; Skip ends it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The guide's Skip text is found by content; after the click no view in the window shows
        // it.
        Screens.find(decor, "Skip").performClick();
        assertEquals(null, Screens.find(decor, "Skip"));

        // Select: the text row's select icon makes it the current sticker; the panel slides away.
        row(activity, 1).getSelectIcon().performClick();
        Screens.waitFor(() -> null, 1);
        assertSame(text, canvas.getCurrentSticker());
        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());

        // Reorder: the drag library moves the row, then reports the drag's end.
        activity.binding.btnLayControls.performClick();
        DragListView list = panel(activity).getBinding().dragListView;
        // Moving row 0 to 2 turns the list [photo, text, image] into [text, image, photo]. The
        // listener is private, so reflection calls onItemDragEnded as the library would at the end
        // of a drag.
        list.getAdapter().changeItemPosition(0, 2);
        Field dragListener = DragListView.class.getDeclaredField("mDragListListener");
        dragListener.setAccessible(true);
        ((DragListView.DragListListener) dragListener.get(list)).onItemDragEnded(0, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Read bottom up, the list [text, image, photo] becomes the canvas order photo, image,
        // text.
        assertEquals(Arrays.asList(photo, image, text), canvas.getStickers());
        // Each canvas child view carries its sticker as its tag, so the child views must be
        // reordered in step with the stickers.
        for (int i = 0; i < 3; i++) assertSame(canvas.getStickers().get(i), canvas.getChildAt(i).getTag());

        // Lock: a locked layer is not selected; its actions icon still selects it and closes the panel.
        LayerListAdapter.LayerViewHolder imageRow = row(activity, 1);
        imageRow.getLockIcon().performClick();
        assertTrue(image.isLocked);
        imageRow.getSelectIcon().performClick();
        // Selecting a locked row leaves the text sticker current.
        assertSame(text, canvas.getCurrentSticker());
        imageRow.getDeleteIcon().performClick();
        assertSame(image, canvas.getCurrentSticker());
        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnLayControls.getVisibility());

        // The panel's own icon closes it through the layers button.
        activity.binding.btnLayControls.performClick();
        panel(activity).getBinding().imageView.performClick();
        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());
    }

    private static DrawableSticker image(Activity activity) {
        // A 40 by 40 blank bitmap with an empty ElementInfo applied, enough for a sticker to join
        // the canvas and the layer list.
        DrawableSticker sticker = new DrawableSticker(activity, new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)), 40, 40);
        sticker.applyInfo(new ElementInfo());
        return sticker;
    }

    private static DragListFragment panel(CreateBrochureActivity activity) {
        // The layer panel is the fragment inside the layContainer view.
        return (DragListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layContainer);
    }

    private static LayerListAdapter.LayerViewHolder row(CreateBrochureActivity activity, int position) {
        // Idles first so the list is laid out and the view holder at the position exists;
        // otherwise the lookup returns null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (LayerListAdapter.LayerViewHolder) panel(activity).getBinding().dragListView.getRecyclerView()
                .findViewHolderForAdapterPosition(position);
    }

    @Test
    public void preferencesComeFromKoin() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        // Passes when the preferences reached through the Koin context that the application
        // started are non-null.
        assertNotNull(activity.appPreferences().getPreferences());
    }
}
