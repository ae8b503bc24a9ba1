/*
 * Drives the whole save flow on CreateBrochureActivity. It builds a 1080:1620 colour page with a
 * PNG image sticker and a text sticker that has a font and, optionally, a link. It presses Save,
 * picks a format and confirms in the sizes dialog, then waits for ShareImageActivity to start. The
 * exported files, read back through ShareImageActivity.imageUris, are checked for PNG size, the
 * JPEG header or the PDF link annotation. Other tests open the My Design tab of NewHomeMain to
 * check the saved row, reopening in the editor, and the share and preview actions; the fields
 * carry state from save and myDesign into these assertions.
 */
package com.evroza.brochermaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.BrochureEditorFragment;
import app.fragment.DesignListFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity;
import com.evroza.brochermaker.activity.ui.NewHomeMain;
import com.evroza.brochermaker.activity.ui.ShareImageActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;
import sticker.BaseSticker;
import sticker.DrawableSticker;
import sticker.TextInfo;
import sticker.TextSticker;

/** Save from the editor through SaveDialog; the saved design on My Design. */
@RunWith(RobolectricTestRunner.class)
public class SaveDialogTest extends ServerTest {
    /**
     * Set by save and used afterwards to open the exported files through its content resolver.
     */
    private CreateBrochureActivity editor;
    /**
     * Kept so that the reopened design's text position can be compared with the saved one.
     */
    private TextSticker text;
    /**
     * Captured during the wait in save under the "SimpleDialog" tag; it stays null if that
     * fragment is never found.
     */
    private SaveDialog export;

    /**
     * A colour page with an image sticker and a text (linked to example.com when [link]), saved
     * with Save in the save dialog's [format]; returns the files the share screen opens with.
     */
    private List<Uri> save(int format, boolean link) throws Exception {
        // The extras give an empty profile, the 1080:1620 ratio, the background hex colour and
        // "loadUserFrame".
        editor = Robolectric.buildActivity(CreateBrochureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class).putExtra("profile", "")
                        .putExtra("ratio", "1080:1620").putExtra("hex", "#3366CC").putExtra("loadUserFrame", true)).setup().get();
        // The device's shared storage, which a PDF goes to.
        shadowOf(editor.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                editor.getFilesDir(), "Storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        // Polls, with a bound of 5, until the current page fragment has a view and a non-empty
        // undo stack, before any sticker is added.
        BrochureEditorFragment page = Screens.waitFor(() -> {
            BrochureEditorFragment shown = (BrochureEditorFragment) editor.currentFragment();
            return shown.getView() != null && !shown.getUndoStack().isEmpty() ? shown : null;
        }, 5);
        // A 60 by 60 solid orange PNG is written to the cache and becomes the image sticker
        // through its path.
        File image = new File(editor.getCacheDir(), "sticker.png");
        Bitmap orange = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        orange.eraseColor(Color.rgb(255, 136, 0));
        try (FileOutputStream out = new FileOutputStream(image)) {
            orange.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.onImageSelected(image.getPath());
        // The image sticker is added asynchronously; a non-null current sticker shows it is on the
        // page.
        Screens.waitFor(() -> page.getStickerView().getCurrentSticker(), 5);
        text = new TextSticker(editor);
        text.textInfo = new TextInfo();
        text.setText("Summer sale");
        page.getStickerView().addSticker(text);
        // The font file has to exist in the external files' font folder before applyFont is called
        // with its name.
        File fonts = new File(editor.getExternalFilesDir(null), "font");
        fonts.mkdirs();
        Files.copy(Paths.get("stubs/server/data/files/font/DejaVuSans.ttf"), fonts.toPath().resolve("DejaVuSans.ttf"),
                StandardCopyOption.REPLACE_EXISTING);
        editor.applyFont("DejaVuSans.ttf");
        if (link) editor.applyTextLink("example.com", "https://", 1);

        // Save opens the sizes dialog; format selects the output type by its radio id, and
        // boldText5 confirms.
        editor.binding.btnSave.performClick();
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        sizes.findViewById(format).performClick();
        sizes.findViewById(R.id.boldText5).performClick();
        // Polls, with a bound of 20, for the started share intent, and picks up the SaveDialog
        // fragment on the first pass that finds it so its watermark bitmap can be read later.
        Intent share = Screens.waitFor(() -> {
            if (export == null) export = (SaveDialog) editor.getSupportFragmentManager().findFragmentByTag("SimpleDialog");
            return shadowOf(editor).getNextStartedActivity();
        }, 20);
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // The static imageUris holds the exported files the share screen opens with, so it is
        // returned instead of being read from the intent.
        return ShareImageActivity.imageUris;
    }

    @Test
    public void saveExportsThePageAsAPngWithTheWatermarkWhileUnpaid() throws Exception {
        List<Uri> files = save(R.id.radioButton3, false);
        assertEquals(1, files.size());
        Bitmap png = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(files.get(0)));
        // The x1 size of the 1080:1620 page, with the watermark a tenth of its height.
        assertEquals(1080, png.getWidth());
        assertEquals(1620, png.getHeight());
        // 162 is a tenth of the 1620 height.
        assertEquals(162, export.getWaterResize().getHeight());
    }

    @Test
    public void aJpegSaveWritesAJpegAndOpensTheShareScreen() throws Exception {
        List<Uri> files = save(R.id.radioButton1, false);
        try (InputStream in = editor.getContentResolver().openInputStream(files.get(0))) {
            // A JPEG file begins with the bytes FF D8; the two reads are combined high byte first.
            assertEquals(0xFFD8, (in.read() << 8) | in.read());
        }
    }

    @Test
    public void aPdfExportLinksTheLinkedText() throws Exception {
        List<Uri> files = save(R.id.radioButton2, true);
        try (PDDocument pdf = PDDocument.load(editor.getContentResolver().openInputStream(files.get(0)))) {
            assertEquals(1, pdf.getNumberOfPages());
            // The linked text becomes the first annotation on the single page, carrying a URI
            // action.
            PDAnnotationLink link = (PDAnnotationLink) pdf.getPage(0).getAnnotations().get(0);
            assertEquals("https://example.com", ((PDActionURI) link.getAction()).getURI());
        }
    }

    /**
     * Set by myDesign so the home screen stays referenced while its rows are used.
     */
    private NewHomeMain home;

    /** My Design's row of the saved design. */
    private View myDesign() throws Exception {
        // Tab 3 is My Design; the first child of its list is the saved design's row, awaited with
        // a bound of 10.
        home = (NewHomeMain) Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewHomeMain.class));
        home.mTabs.getTabAt(3).select();
        RecyclerView list = ((DesignListFragment) home.getPagerAdapter().getItem(3)).requireView().findViewById(R.id.rv);
        return Screens.waitFor(() -> list.getChildAt(0), 10);
    }

    @Test
    public void theSavedDesignIsListedOnMyDesignAndReopensWithItsTextAndSticker() throws Exception {
        save(R.id.radioButton3, false);
        // Corners are taken before leaving the editor, to compare with the reopened text sticker
        // within one pixel.
        float[] textAt = text.getMappedCorners();
        View row = myDesign();
        // A single-page design is labelled "1 OF 1".
        assertEquals("1 OF 1", ((TextView) row.findViewById(R.id.txtPage)).getText().toString());
        assertNotNull(Screens.waitFor(() -> ((android.widget.ImageView) row.findViewById(R.id.iv_image)).getDrawable(), 10));

        row.findViewById(R.id.cost_main).performClick();
        CreateBrochureActivity reopened = (CreateBrochureActivity) Screens.open(Screens.nextStarted(5));
        // Polls until both stickers are restored: the image first and the text second, the order
        // in which they were added.
        List<BaseSticker> stickers = Screens.waitFor(() -> {
            List<BaseSticker> shown = ((BrochureEditorFragment) reopened.currentFragment()).getStickerView().getStickers();
            return shown.size() == 2 ? shown : null;
        }, 10);
        assertEquals(DrawableSticker.class, stickers.get(0).getClass());
        TextSticker restored = (TextSticker) stickers.get(1);
        assertEquals("Summer sale", restored.getText());
        assertEquals(textAt[0], restored.getMappedCorners()[0], 1f);
        assertEquals(textAt[1], restored.getMappedCorners()[1], 1f);
    }

    @Test
    public void shareAndPreviewOfTheSavedDesignHandOnItsExportedFiles() throws Exception {
        // Copied so the expected list keeps the saved files whatever later happens to imageUris.
        List<Uri> files = new ArrayList<>(save(R.id.radioButton3, false));
        View row = myDesign();
        row.findViewById(R.id.btnMenu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnShare).performClick();
        // The sheet's share is read from the application's shadow rather than an activity's. It
        // sends all the files with SEND_MULTIPLE, and the same sheet is still the latest dialog,
        // so sharing opens no other dialog.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertSame(sheet, ShadowDialog.getLatestDialog());

        row.findViewById(R.id.btnMenu).performClick();
        // The menu is opened again for Preview, which must hand the share screen the same files
        // the save produced.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPreview).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(files, ShareImageActivity.imageUris);
    }
}
