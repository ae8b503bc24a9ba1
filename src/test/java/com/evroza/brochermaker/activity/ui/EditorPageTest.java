/*
 * Covers the editor page's background choices, overlay, text links and the pro dialog's
 * rewarded-video path. Background picks go through BGImageActivity built from the editor's started
 * intent. Its uCrop step is answered by copying the input file to the output URI. The picker's own
 * result is then forwarded back to the editor, so both activities take part in the exchange. Other
 * checks work the editor's overlay bar, the link dialog and sheet, and the save-size and pro
 * dialogs, reading the results from the page or the selected text.
 */
package com.evroza.brochermaker.activity.ui;

import static com.evroza.brochermaker.activity.ui.CreateBrochureActivityTest.loadedPage;
import static com.evroza.brochermaker.activity.ui.CreateBrochureActivityTest.openColourCanvas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.BackgroundFragment;
import app.fragment.BrochureEditorFragment;
import app.links.AddLinkDialogFragment;
import app.links.LinkFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import sticker.TextSticker;

/** The editor page's background, overlay, links and the rewarded unlock. */
@RunWith(RobolectricTestRunner.class)
public class EditorPageTest extends ServerTest {
    /**
     * select_backgnd's picker, [pick] in it, its crop (the picked image as is) and its result back
     * to the editor; true once the page shows the cropped image.
     */
    private static boolean pickBackground(CreateBrochureActivity activity, Consumer<BGImageActivity> pick) throws Exception {
        // Returns false when the page never shows the cropped image in time, so each caller can
        // assert on it.
        activity.binding.select_backgnd.performClick();
        Intent start = Screens.nextStarted(5);
        BGImageActivity picker = Robolectric.buildActivity(BGImageActivity.class, start).setup().get();
        pick.accept(picker);
        // Whatever [pick] does, it must end with the picker starting uCrop, which is the next
        // started intent here.
        Intent crop = Screens.nextStarted(20);
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // uCrop does not run, so the input is copied to the expected output path to give the
        // picker a real file to read. REPLACE_EXISTING lets the same output path be reused.
        Files.copy(new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath()).toPath(),
                new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The crop's result goes to the picker, whose own result is then passed on to the editor's
        // request.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        shadowOf(activity).receiveResult(start, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        BrochureEditorFragment page = (BrochureEditorFragment) activity.currentFragment();
        // Both the stored path and a decoded BitmapDrawable must be present, since the path alone
        // does not prove the image loaded.
        return Screens.waitFor(() -> out.toString().equals(page.getBackgroundPath())
                && page.backgroundImg.getDrawable() instanceof BitmapDrawable ? true : null, 10) != null;
    }

    @Test
    public void aColourAndAnImageBackgroundEachShowOnThePage() throws Exception {
        CreateBrochureActivity activity = openColourCanvas();
        assertNotNull(loadedPage(activity));
        // Granted after the page has loaded and before the gallery is used, so no permission
        // prompt interrupts the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);

        // The picker's colour dialog, at its first colour, then a gallery photo.
        assertTrue(pickBackground(activity, picker -> {
            // The colour button opens a colour dialog, and its positive button accepts the colour
            // it starts on.
            Screens.shown(picker, BackgroundFragment.class).getFragmentBinding().colorButton.performClick();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }));

        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream png = new FileOutputStream(photo)) {
            // A new ARGB bitmap is blank, which is enough: only the path and the decoded drawable
            // are checked.
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        assertTrue(pickBackground(activity, picker -> {
            Screens.shown(picker, BackgroundFragment.class).getFragmentBinding().galleryButton.performClick();
            // The picker, not the editor, starts the gallery and receives its answer.
            Intent gallery = Screens.nextStarted(10);
            shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }));
    }

    @Test
    public void anOverlayIsSetOnThePageAtTheOpacityOfItsBar() {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);

        activity.binding.select_effect.performClick();
        // Taps the overlay at position 1. The page stores that overlay's name as its watermark
        // path.
        EditorTextTest.tap(activity, R.id.overlayRecyclerView, 1, R.id.rootRvLay);
        assertEquals(activity.getOverlayNames()[1], page.getWatermarkPath());
        assertEquals(View.VISIBLE, activity.binding.layFilter.getVisibility());
        assertNotNull(page.binding.line1.getDrawable());
        // A freshly set overlay is drawn at alpha 128.
        assertEquals(128, page.binding.line1.getImageAlpha());

        // The same bar sets both the overlay's alpha and the page's stored progress, here 60 for
        // each.
        activity.binding.seek.setProgress(60);
        assertEquals(60, page.binding.line1.getImageAlpha());
        assertEquals(60, page.getTextProgress());
    }

    @Test
    public void aUrlLinkIsSetOnAText() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = EditorTextTest.addText(activity, R.id.lay_fonts_control);

        activity.binding.btnAddLink.performClick();
        // The link grid is measured and laid out at 1000 pixels by hand so that it creates view
        // holders. Otherwise findViewHolderForAdapterPosition would return null.
        RecyclerView grid = Screens.shown(activity, AddLinkDialogFragment.class).getView().findViewById(R.id.layLink);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        // The first link type opens LinkFragment, whose text box takes the value.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layClickView).performClick();
        View sheet = Screens.shown(activity, LinkFragment.class).getView();
        ((EditText) sheet.findViewById(R.id.edtInputLink)).setText("www.example.com");
        sheet.findViewById(R.id.btnApplyLink).performClick();

        assertEquals("www.example.com", text.boundsInfo.linkValue);
        // Choosing the grid's first entry records link type 2 on the text's bounds info.
        assertEquals(2, text.boundsInfo.linkType);
    }

    @Test
    public void theProDialogsRewardedVideoWithNoAdToBeHadSaysSo() {
        CreateBrochureActivity activity = openColourCanvas();
        loadedPage(activity);
        // Save opens the size dialog.
        activity.binding.btnSave.performClick();
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // The x1.5 Pro size, unpaid: the pro-feature dialog.
        sizes.findViewById(R.id.firstRow).performClick();
        sizes.findViewById(R.id.boldText5).performClick();
        AlertDialog pro = (AlertDialog) ShadowDialog.getLatestDialog();

        // The right option asks for a rewarded video, and the looper is drained so the ad request
        // settles.
        pro.findViewById(R.id.rightLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no ad to show, the pro dialog and the loading dialog are both closed and a message
        // says so. No reward is granted.
        assertFalse(pro.isShowing());
        assertFalse(activity.getLoadingDialog().isShowing());
        AlertDialog noAds = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Video Ads for you. Please try again", ((TextView) noAds.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.getRewardEarned());
    }
}
