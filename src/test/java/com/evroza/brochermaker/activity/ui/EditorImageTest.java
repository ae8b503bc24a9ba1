/*
 * Drives each image tool of the editor on a colour-canvas page and checks the effect on the
 * selected layer. Results from other screens (sticker catalogue, gallery, uCrop, eraser, settings)
 * are faked with Robolectric's receiveResult instead of running those screens. Most tests add one
 * green layer through onImageSelected and then work the editor's bars and buttons. Visual effects
 * such as hue, tint, 3D turn and shadow are checked by drawing the StickerView into a bitmap and
 * reading pixels at layer-local points mapped through the layer's matrix. Since several effects
 * apply asynchronously, checks poll with Screens.waitFor rather than asserting at once.
 */
package com.evroza.brochermaker.activity.ui;

import static com.evroza.brochermaker.activity.ui.CreateBrochureActivityTest.loadedPage;
import static com.evroza.brochermaker.activity.ui.CreateBrochureActivityTest.openColourCanvas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.fragment.BrochureEditorFragment;
import com.evroza.brochermaker.AppTest;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xiaopo.flying.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import sticker.BaseSticker;
import sticker.DrawableSticker;

/** The editor's image tools, each on a layer of a colour canvas's page. */
@RunWith(RobolectricTestRunner.class)
public class EditorImageTest extends AppTest {
    /**
     * Writes a 40 by 40 PNG of one solid colour into the cache directory and returns the file. It
     * serves as the picked, cropped or erased picture in these tests.
     */
    private static File png(Activity activity, String name, int color) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The page's layers once there are [count] of them. */
    private static StickerView layers(BrochureEditorFragment page, int count) {
        // Returns null if the count is not reached in time, so callers that cast or dereference
        // the result fail there.
        return Screens.waitFor(() -> page.getStickerView().getStickerCount() == count ? page.getStickerView() : null, 5);
    }

    /** The crop screen that [activity] starts next; it hands back [cropped] as uCrop would. */
    private static void crop(CreateBrochureActivity activity, File cropped) {
        // Asserts that the last started activity is uCrop, then answers it with RESULT_OK and
        // [cropped] as the output URI, the way uCrop reports a finished crop.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
    }

    @Test
    public void aCatalogueStickerBecomesALayer() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);

        // The add-sticker button opens StickerListActivity for a result, and the chosen file's
        // path comes back in the "result" extra.
        activity.binding.add_sticker.performClick();
        Intent catalogue = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickerListActivity.class.getName(), catalogue.getComponent().getClassName());
        File sticker = png(activity, "star.png", Color.YELLOW);
        shadowOf(activity).receiveResult(catalogue, Activity.RESULT_OK, new Intent().putExtra("result", sticker.getPath()));
        // The new layer is selected and remembers the exact path it was loaded from.
        assertEquals(sticker.getPath(), ((DrawableSticker) layers(page, 1).getCurrentSticker()).stickerPath);
    }

    @Test
    public void aGalleryPhotoIsCroppedIntoANewLayerAndTheSheetReplacesItsPicture() throws Exception {
        // Granting the media and camera permissions first keeps a permission request from taking
        // the place of the gallery intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);

        activity.binding.select_artwork.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's positive button, which is what starts the gallery
        // intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's answer is only the source. The layer is made from the crop result that
        // follows, not from this file.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(activity, "photo.png", Color.RED))));
        File first = png(activity, "cropped.png", Color.RED);
        crop(activity, first);
        BaseSticker photo = layers(page, 1).getCurrentSticker();
        // The layer holds the cropped file, not the picked photo.
        assertEquals(first.getPath(), ((DrawableSticker) photo).stickerPath);

        // Replace: the image options' gallery row puts a new cropped picture in the same layer.
        activity.binding.ivImage.performClick();
        // The image options open as a bottom sheet, which is the latest dialog.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.optionGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(activity, "other.png", Color.BLUE))));
        File second = png(activity, "cropped2.png", Color.BLUE);
        crop(activity, second);
        // Replacing swaps the picture inside the selected layer, so the count stays at 1 and no
        // second layer appears.
        assertEquals(1, page.getStickerView().getStickerCount());
        assertEquals(second.getPath(), ((DrawableSticker) page.getStickerView().getCurrentSticker()).stickerPath);
    }

    /** A colour canvas's page with one image layer, selected. */
    private static DrawableSticker addLayer(CreateBrochureActivity activity, BrochureEditorFragment page) throws Exception {
        // Skips the picker and crop and feeds a green PNG straight to the editor's image callback.
        // The editor adds it as a layer and selects it.
        activity.onImageSelected(png(activity, "layer.png", Color.GREEN).getPath());
        return (DrawableSticker) layers(page, 1).getCurrentSticker();
    }

    @Test
    public void theSheetsEraserHandsBackTheLayersNewPicture() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        addLayer(activity, page);

        activity.binding.ivImage.performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.optionErase).performClick();
        // The sheet's erase row starts EraseActivity, whose result carries the edited file under
        // "path".
        Intent erase = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        File erased = png(activity, "erased.png", Color.TRANSPARENT);
        shadowOf(activity).receiveResult(erase, Activity.RESULT_OK, new Intent().putExtra("path", erased.getPath()));
        // Loading the erased picture is posted, so the main looper is drained before reading it
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        // A transparent pixel at (5, 5) shows the layer's drawable now holds the erased bitmap
        // instead of the green one.
        assertEquals(Color.TRANSPARENT, ((android.graphics.drawable.BitmapDrawable) ((DrawableSticker) page.getStickerView().getCurrentSticker()).getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void theStripsEraseStartsTheEraserWithTheLayersFile() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        DrawableSticker layer = addLayer(activity, loadedPage(activity));

        // The strip's cut button starts the eraser directly, skipping the sheet.
        activity.binding.ivCut.performClick();
        Intent erase = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        // The eraser receives the layer's stored path as the intent data string.
        assertEquals(layer.stickerPath, erase.getData().toString());
    }

    @Test
    public void theSizeBarAndItsButtonsScaleTheLayer() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        DrawableSticker layer = addLayer(activity, loadedPage(activity));

        // The size bar maps progress to scale as progress / 100, so 200 gives 2.0.
        activity.binding.Scale_seekBar.setProgress(200);
        assertEquals(2f, layer.getScale(), 0.01f);
        // Each press of the decrease button takes 0.1 off the scale: 2.0 becomes 1.9.
        activity.binding.ivDecreaseSticker.performClick();
        assertEquals(1.9f, layer.getScale(), 0.01f);
    }

    @Test
    public void theOutlineBarAndAColourGiveTheLayerADrawnBorder() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        DrawableSticker layer = addLayer(activity, loadedPage(activity));

        // Opens the colour panel, then its stroke tab, which shows the border colour list.
        activity.findViewById(R.id.rlColor).performClick();
        activity.findViewById(R.id.stickerStroke).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvStickerStrokeColor).getVisibility());
        // Taps the swatch at position 6 in the border list, whose colour the last assertion
        // expects to be #F44336.
        EditorTextTest.tap(activity, R.id.stBorderRecycler, 6, R.id.layColor);
        activity.getSeekStOutlineSize().setProgress(8);
        // The 40-pixel picture is drawn again with a 10-pixel margin and the 8-pixel border on each side.
        assertNotNull(Screens.waitFor(() -> ((BitmapDrawable) layer.getDrawable()).getBitmap().getWidth() == 76 ? layer : null, 5));
        assertEquals(Color.parseColor("#F44336"), layer.outerColor);
    }

    /** The page's layers as drawn. */
    static Bitmap drawn(StickerView view) {
        // Renders the whole StickerView at its current size into a new bitmap. Each call draws
        // afresh, so it reflects the latest layer state.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** The drawn colour at [layer]'s own point (x, y). */
    private static int drawnAt(StickerView view, DrawableSticker layer, float x, float y) {
        // The layer's matrix maps a point in the layer's own coordinates to view coordinates.
        // Points outside the layer, such as below it, map the same way.
        float[] point = {x, y};
        layer.matrix.mapPoints(point);
        // The mapped point is truncated to whole pixels. getPixel throws if it falls outside the
        // view's bitmap.
        return drawn(view).getPixel((int) point[0], (int) point[1]);
    }

    /** Whether [colour] is the layer's own green. */
    private static boolean green(int colour) {
        // The thresholds allow for filtering and blending at the drawn pixel, so a nearly pure
        // green still counts.
        return Color.green(colour) > 200 && Color.red(colour) < 50 && Color.blue(colour) < 50;
    }

    private static int greenPixels(Bitmap shot) {
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        // Counts the green pixels in the shot, a measure of how much of the layer is visible.
        return (int) Arrays.stream(pixels).filter(EditorImageTest::green).count();
    }

    @Test
    public void theHueBarTurnsTheLayersShownColour() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        StickerView view = page.getStickerView();
        DrawableSticker layer = addLayer(activity, page);

        activity.findViewById(R.id.rlColor).performClick();
        activity.findViewById(R.id.txtHue).performClick();
        // The hue tab must show its colour list before the bar is used.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rvStickerHueColor).getVisibility());
        // 120 degrees on from the middle: green turns blue.
        activity.getHueSeekBar().setProgress(300);
        // The recolour may land after a frame, so the layer's centre is drawn repeatedly until it
        // is no longer green. The colour found is returned.
        Integer shown = Screens.waitFor(() -> {
            int colour = drawnAt(view, layer, layer.getWidth() / 2f, layer.getHeight() / 2f);
            return green(colour) ? null : colour;
        }, 5);
        // Blue outweighing green confirms the shift went toward blue and not some other way.
        assertTrue(shown != null && Color.blue(shown) > Color.green(shown));
    }

    @Test
    public void theColourPanelsXTakesTheTintOff() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        StickerView view = page.getStickerView();
        DrawableSticker layer = addLayer(activity, page);
        activity.findViewById(R.id.rlColor).performClick();
        // Position 6 of the tint picker is the red #F44336. The point (150, 150) is in the layer's
        // own coordinates, inside the layer.
        EditorTextTest.tap(activity, R.id.picker1, 6, R.id.layColor);
        // Waits until that point stops drawing green, showing the tint was applied.
        assertNotNull(Screens.waitFor(() -> green(drawnAt(view, layer, 150, 150)) ? null : layer, 5));

        // The remove button drops the tint, so the same point draws the original green again.
        activity.findViewById(R.id.btnEditStColorRemove).performClick();
        assertNotNull(Screens.waitFor(() -> green(drawnAt(view, layer, 150, 150)) ? layer : null, 5));
    }

    @Test
    public void aThreeDBarTurnsTheLayerAwayFromTheViewer() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        StickerView view = page.getStickerView();
        addLayer(activity, page);
        // Opens the 3D controls and counts the flat layer's green pixels first, as the baseline
        // for comparison.
        activity.findViewById(R.id.laySticker3dControl).performClick();
        int flat = greenPixels(drawn(view));

        // 50 degrees about the y axis: the layer is drawn narrower.
        activity.binding.YRote_seekBar.setProgress(100);
        // A turned layer covers fewer pixels. Under 80 percent of the flat count rules out
        // rounding noise.
        assertTrue(greenPixels(drawn(view)) < flat * 0.8);
    }

    @Test
    public void theShadowBarsSetTheDrawnShadowsBlurAndPlace() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        StickerView view = page.getStickerView();
        DrawableSticker layer = addLayer(activity, page);
        // w and h are the layer's own size, in the same coordinates as the points given to
        // drawnAt.
        int w = layer.getWidth();
        int h = layer.getHeight();
        activity.findViewById(R.id.lay_shadow_sticker_control).performClick();
        // The switch turns the shadow on, and the direction tab exposes the offset bars.
        activity.binding.switch2.toggle();
        activity.findViewById(R.id.stShadowDirection).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shadowShowStickerAlgin).getVisibility());
        // With a blur of 0 the shadow's edges are sharp, so the offset checks below are exact.
        activity.binding.seekBarStickerShadow.setProgress(0);

        // The layer fills the page's width; its shadow shows below it once moved down by h/8.
        assertEquals(0, Color.alpha(drawnAt(view, layer, w * 0.5f, h * 1.05f)));
        // The offset bars centre on 360, so 360 + h/8 moves the shadow h/8 down. It then covers
        // 1.05 h, anywhere across the layer's width.
        activity.binding.seekBarStickerShadowProgressDown.setProgress(360 + h / 8);
        assertTrue(Color.alpha(drawnAt(view, layer, w * 0.5f, h * 1.05f)) > 100);
        assertTrue(Color.alpha(drawnAt(view, layer, w * 0.8f, h * 1.05f)) > 100);
        // Moved left by w/4, it leaves the right of that strip.
        activity.binding.seekBarStickerShadowProgress.setProgress(360 - w / 4);
        // Shifted left by w/4, the shadow spans from -w/4 to 0.75 w, so the point at 0.8 w falls
        // outside it.
        assertEquals(0, Color.alpha(drawnAt(view, layer, w * 0.8f, h * 1.05f)));

        // Just below the sharp shadow's edge; the blur spreads the shadow there.
        assertEquals(0, Color.alpha(drawnAt(view, layer, w * 0.5f, h * 1.125f + 12)));
        activity.binding.seekBarStickerShadow.setProgress(30);
        // A blur of 30 spreads the shadow past its edge, so that point now gets some alpha.
        assertTrue(Color.alpha(drawnAt(view, layer, w * 0.5f, h * 1.125f + 12)) > 0);
    }

    @Test
    public void tintOpacityArrowsRotationCopyAndDeleteWorkOnTheSelectedLayer() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        DrawableSticker layer = addLayer(activity, page);

        activity.findViewById(R.id.rlColor).performClick();
        EditorTextTest.tap(activity, R.id.picker1, 6, R.id.layColor);
        // The tint is kept on the layer separately from its pixels.
        assertEquals(Color.parseColor("#F44336"), layer.tintColor);
        activity.binding.seekBarStickerOpacity.setProgress(50);
        // The opacity bar's progress is stored as is, 50 for 50.
        assertEquals(50, layer.opacity);

        float x = layer.getMappedCorners()[0];
        activity.binding.btnRightS.performClick();
        // One click moves the layer right by exactly MOVE_STEP.
        assertEquals(x + CreateBrochureActivity.MOVE_STEP, layer.getMappedCorners()[0], 0.01f);
        // A brief tap on the arrow is one step too; holding it repeats.
        View arrow = activity.binding.btnRightS;
        // A down at time 0 and an up at 50 is a short press, which must count as a single step and
        // not start the repeat.
        arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        arrow.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Two steps in total: the click and the short press.
        assertEquals(x + 2 * CreateBrochureActivity.MOVE_STEP, layer.getMappedCorners()[0], 0.01f);

        activity.getRulerPickerXRotation().selectValue(180);
        activity.binding.ivDecreaseRotateSticker.performClick();
        assertEquals(1f, layer.getRotation(), 0.01f);

        activity.binding.btnCopy.performClick();
        // Copy adds a duplicate, so this waits for two layers.
        layers(page, 2);
        activity.binding.relativeDelete.performClick();
        // Delete removes only the selected layer, leaving one.
        assertEquals(1, page.getStickerView().getStickerCount());
    }

    @Test
    public void aPermissionDeniedForGoodOpensTheAppsSettings() {
        CreateBrochureActivity activity = openColourCanvas();

        // Called directly, since a permanent denial cannot be produced here.
        activity.showPermissionSettingsDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The positive button opens the app's details settings screen. Its data carries the app's
        // package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertNotNull(settings.getData());
    }
}
