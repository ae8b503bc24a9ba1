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
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import app.fragment.BrochureEditorFragment;
import app.fragment.PageManagerDialog;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import sticker.BaseSticker;

@RunWith(RobolectricTestRunner.class)
public class CreateBrochureActivityTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private CreateBrochureActivity open(Intent intent) {
        return Robolectric.buildActivity(CreateBrochureActivity.class, intent).setup().get();
    }

    @Test
    public void hideRunnableClosesTheLayerPanel() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        activity.binding.layContainer.setVisibility(View.VISIBLE);
        activity.binding.btnLayControls.setVisibility(View.GONE);

        new CreateBrochureActivity.UiHandler().post(activity.new HideRunnable());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.binding.layContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnLayControls.getVisibility());
    }

    @Test
    public void sheetActionPicksAnImageForTheSticker() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));

        activity.performSheetAction();

        assertTrue(activity.isStickerCrop());
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The picked image goes on to the crop screen, whose result comes back to the editor.
        Uri picked = Uri.fromFile(new File(activity.getCacheDir(), "picked.png"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void pagerShowsThePagesAndThePageButtonsStepThroughThem() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(activity.pagerAdapter, activity.viewPager.getAdapter());
        Fragment first = activity.currentFragment();
        assertTrue(first instanceof BrochureEditorFragment);
        assertTrue(activity.hasEditorFragment());

        Fragment second = new Fragment();
        activity.pagerAdapter.addFragment(second, 1);
        activity.pagerAdapter.notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(first, activity.currentFragment());

        activity.binding.btnPageNext.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, activity.getCurrentPage());
        assertSame(second, activity.currentFragment());

        activity.binding.btnPagePrevious.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(first, activity.currentFragment());
    }

    /** A new design of a colour (J15-J20's end) and its loaded page. */
    private CreateBrochureActivity openColourCanvas() {
        return open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class)
                .putExtra("profile", "").putExtra("ratio", "1080:1620").putExtra("hex", "#3366CC")
                .putExtra("loadUserFrame", true));
    }

    private BrochureEditorFragment loadedPage(CreateBrochureActivity activity) {
        return Screens.waitFor(() -> {
            BrochureEditorFragment shown = (BrochureEditorFragment) activity.currentFragment();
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
        assertEquals(1.5f, page.stickerParentView.getHeight() / (float) page.stickerParentView.getWidth(), 0.01f);
    }

    @Test
    public void thePageManagerAddsAPageAndKeepsTheLastOne() {
        CreateBrochureActivity activity = openColourCanvas();
        assertNotNull(loadedPage(activity));

        activity.binding.add_page.performClick();
        PageManagerDialog pages = Screens.shown(activity, PageManagerDialog.class);
        assertNotNull(pages);
        pages.deletePageButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(Screens.find(pages.getDialog().getWindow().getDecorView(), activity.getString(R.string.all_page_delete_error)));
        assertEquals(1, activity.pagerAdapter.getItemCount());

        pages.addPageButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, activity.pagerAdapter.getItemCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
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
        activity.onImageSelected(png.getPath());
        BaseSticker added = Screens.waitFor(() -> page.getStickerView().getCurrentSticker(), 5);
        float[] start = added.getMappedCorners();
        added.matrix.postTranslate(50, 30);
        page.getStickerView().getOnStickerOperationListener().onStickerDragFinished(added);

        activity.binding.btnUndo.performClick();
        BaseSticker restored = Screens.waitFor(() -> page.getStickerView().getStickers().size() == 1
                && page.getStickerView().getStickers().get(0) != added ? page.getStickerView().getStickers().get(0) : null, 5);
        assertNotNull(restored);
        assertEquals(start[0], restored.getMappedCorners()[0], 1f);
        assertEquals(start[1], restored.getMappedCorners()[1], 1f);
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
        assertEquals(1.3f, page.getZoomLayout().getCurrentZoom(), 0.001f);
        activity.binding.btnCanvasZoomOut.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1f, page.getZoomLayout().getCurrentZoom(), 0.001f);
    }

    @Test
    public void backAsksWhetherToSaveThenKeepsEditingOrSavesAndCloses() {
        CreateBrochureActivity activity = openColourCanvas();
        assertNotNull(loadedPage(activity));

        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(Screens.waitFor(() -> activity.isFinishing() ? true : null, 5));
    }

    @Test
    public void preferencesComeFromKoin() {
        CreateBrochureActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class));
        assertNotNull(activity.appPreferences().getPreferences());
    }
}
