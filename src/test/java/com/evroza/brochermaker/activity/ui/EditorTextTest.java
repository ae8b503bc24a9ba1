/*
 * Robolectric tests that drive the brochure editor's text tools on a page of a colour canvas
 * opened through CreateBrochureActivityTest's helpers. addText adds a "Summer sale" sticker
 * through the add-text dialog and opens one tool tab. tap lays out a tool list so that a row's
 * view holder exists, then clicks a view in that row. Both helpers idle the main looper, so posted
 * work runs before the caller checks the sticker. Most tests assert on public fields of the
 * returned TextSticker; two tests read pixels that EditorImageTest.drawn renders from the sticker
 * view.
 */
package com.evroza.brochermaker.activity.ui;

import static com.evroza.brochermaker.activity.ui.CreateBrochureActivityTest.loadedPage;
import static com.evroza.brochermaker.activity.ui.CreateBrochureActivityTest.openColourCanvas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import com.evroza.brochermaker.ServerTest;
import java.io.File;
import java.time.Duration;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.BrochureEditorFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.view.gradient.GradientColorPickerDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import sticker.TextSticker;

/** The editor's text tools, each on a text of a colour canvas's page. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextTest extends ServerTest {
    /** Types [text] into the add-text dialog and adds it; the panel tab [tab] is then opened. */
    static TextSticker addText(CreateBrochureActivity activity, int tab) {
        // The page is fetched first so that the new sticker can be read from its sticker view once
        // the dialog is confirmed.
        BrochureEditorFragment page = loadedPage(activity);
        activity.binding.add_text.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Summer sale");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The tab click shows that tool's panel; idling the looper runs whatever the click posts
        // before the sticker is returned.
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text just added is the sticker view's current sticker, so later taps in the open tab
        // apply to it.
        return (TextSticker) page.getStickerView().getCurrentSticker();
    }

    /** Taps the view [id] of row [position] of the list [list]. */
    static void tap(CreateBrochureActivity activity, int list, int position, int id) {
        RecyclerView recycler = activity.findViewById(list);
        // Rows have to be laid out before findViewHolderForAdapterPosition can return them.
        // Measuring with up to 4000 px of width and no height limit, then laying out at that
        // width, lets enough rows bind that positions as far as 6 are found.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        recycler.layout(0, 0, 4000, recycler.getMeasuredHeight());
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTextDialogAddsItsTextToThePageAndKeepsABlankOneOpen() {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);

        activity.binding.add_text.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the field still empty, the positive button keeps the dialog open and shows the
        // textMsg toast instead of adding a sticker.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.textMsg), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.editText)).setText("Summer sale");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        TextSticker text = (TextSticker) page.getStickerView().getCurrentSticker();
        assertEquals("Summer sale", text.getText());
        assertEquals(View.VISIBLE, activity.binding.layTextEdit.getVisibility());
    }

    @Test
    public void theStripsEditOpensTheTextInTheEditorDialog() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = addText(activity, R.id.lay_fonts_control);

        activity.findViewById(R.id.lay_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog's EditText has no id of its own and is reached as the first child of the
        // AlertDialog's custom frame.
        EditText field = (EditText) ((android.widget.FrameLayout) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("Summer sale", field.getText().toString());
        field.setText("Winter sale");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Winter sale", text.getText());
    }

    @Test
    public void aFontOfTheListOrFromMoreFontsGoesToTheText() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = addText(activity, R.id.lay_fonts_control);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fontsShow).getVisibility());

        // The label field holds the font's file name, so row 2 is checked by the name
        // Montserrat-Medium.ttf.
        tap(activity, R.id.font_gridview, 2, R.id.parentView);
        assertEquals("Montserrat-Medium.ttf", text.label);

        // The list's first row, Download Font, opens the font screen; its font comes back to the text.
        tap(activity, R.id.font_gridview, 0, R.id.parentView);
        // getNextStartedActivityForResult takes the font screen's intent from the queue;
        // receiveResult then hands a "font" extra back as that screen's result.
        Intent fonts = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FontActivity.class.getName(), fonts.getComponent().getClassName());
        shadowOf(activity).receiveResult(fonts, Activity.RESULT_OK, new Intent().putExtra("font", "Default.ttf"));
        assertEquals("Default.ttf", text.label);
    }

    @Test
    public void aFontTappedOnTheFontScreenIsDownloadedAndGoesToTheText() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = addText(activity, R.id.lay_fonts_control);
        tap(activity, R.id.font_gridview, 0, R.id.parentView);
        Intent start = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The font screen is built from the exact intent the editor started, so its result can
        // later be fed back under the matching request.
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class, start).setup().get();

        // The content server's one category, Sans Serif, lists DejaVuSans; its row is tapped.
        RecyclerView category = Screens.waitFor(() -> {
            RecyclerView.ViewHolder row = fonts.recyclerView.findViewHolderForAdapterPosition(0);
            return row == null ? null : (RecyclerView) row.itemView.findViewById(R.id.fontList);
        }, 10);
        category.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Polls until the font screen is finishing, then returns the result intent it set after
        // the download.
        Intent result = Screens.waitFor(() -> fonts.isFinishing() ? shadowOf(fonts).getResultIntent() : null, 10);
        shadowOf(activity).receiveResult(start, shadowOf(fonts).getResultCode(), result);

        // The downloaded file is expected under font/ in the app's external files directory.
        File font = new File(activity.getExternalFilesDir(null), "font/DejaVuSans.ttf");
        assertTrue(font.length() > 0);
        // Each load is a new Typeface: the text's measures as the downloaded font does.
        Paint downloaded = new Paint();
        downloaded.setTypeface(Typeface.createFromFile(font));
        Paint shown = new Paint();
        shown.setTypeface(text.typeface);
        // Each load yields a new Typeface object, so the two are compared by the width they give
        // "Brochure", within 0.01.
        assertEquals(downloaded.measureText("Brochure"), shown.measureText("Brochure"), 0.01f);
    }

    @Test
    public void aColourOfTheListColoursTheTextAndPickOpensTheDropper() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = addText(activity, R.id.lay_colors_control);

        // Row 6 sets #F44336; row 0 holds the picker card, which creates the colour dropper and
        // sets colour mode 1.
        tap(activity, R.id.text_color_recycler, 6, R.id.layColor);
        assertEquals(Color.parseColor("#F44336"), text.textPaint.getColor());
        tap(activity, R.id.text_color_recycler, 0, R.id.cardCanvasColorPicker);
        assertNotNull(activity.getColorDropper());
        assertEquals(1, activity.getColorMode());
    }

    @Test
    public void aGradientOrATextureFillsTheText() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = addText(activity, R.id.layTextTexture);

        // Gradient row 1 sets gradientType 1; texture row 0 then switches it to 2 and sets
        // shaderName to the first entry of the texture list.
        tap(activity, R.id.text_texture_gradient_recycler, 1, R.id.laySelectItemGradient);
        assertEquals(1, text.gradientType);
        tap(activity, R.id.text_texture_recycler, 0, R.id.rootRvLay);
        assertEquals(2, text.gradientType);
        assertEquals(activity.getTextureList().get(0), text.shaderName);
    }

    @Test
    public void theGradientListsPlusCardOpensTheGradientDialog() {
        CreateBrochureActivity activity = openColourCanvas();
        addText(activity, R.id.layTextTexture);

        // Row 0 of the gradient list is the plus card, which shows a GradientColorPickerDialog.
        tap(activity, R.id.text_texture_gradient_recycler, 0, R.id.cardPlus);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GradientColorPickerDialog);
        GradientColorPickerDialog gradient = (GradientColorPickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(gradient.isShowing());

        // The angle row offers the preset angles; the one picked is shown on the row.
        gradient.layRotationDegree.performClick();
        AlertDialog angles = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(angles.isShowing());
        // Clicking item 2 of the angle list sets the linear degree label to 90°.
        angles.getListView().performItemClick(null, 2, 2);
        assertEquals("90\u00B0", gradient.txtLinearDegree.getText().toString());
    }

    @Test
    public void aStylePresetRestylesTheText() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = addText(activity, R.id.layTextStyle);

        // Style preset 1 draws white text on a #1E88E5 background.
        tap(activity, R.id.text_style_recycler, 1, R.id.ivImage);
        assertEquals(Color.WHITE, text.textPaint.getColor());
        assertEquals(Color.parseColor("#1E88E5"), text.backgroundColor);
    }

    @Test
    public void theEffectsSeekBarsAndButtonsChangeTheText() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = addText(activity, R.id.lay_fonts_Curve);

        // The bullet button opens the bullet choices; btnBullet15 sets the numbered "1." symbol.
        activity.binding.btnTextBullet.performClick();
        activity.binding.btnBullet15.performClick();
        // (The prefix itself needs a text layout, which the host's legacy graphics do not measure.)
        assertEquals("1.", text.bulletSymbol);
        // Progress 75 on the curve bar gives a curve angle of 90.
        activity.binding.CurveTRoteSeekBar.setProgress(75);
        assertEquals(90f, text.curveAngle, 0.01f);
        activity.findViewById(R.id.btnBoldFont).performClick();
        activity.findViewById(R.id.btnItalicFont).performClick();
        // Bold followed by italic gives fontStyle 3, the value of Typeface.BOLD_ITALIC.
        assertEquals(3, text.fontStyle);
        // The shadow switch, toggled on and off, clears the shadow; it reports each state once its
        // slide has run.
        activity.findViewById(R.id.lay_shadow_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.switch1.toggle();
        // Idling for a second lets the switch's slide finish, so its listener reports the new
        // state before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A radius set by hand between the two toggles shows that switching off clears it to 0.
        text.shadowRadius = 8;
        activity.binding.switch1.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, text.shadowRadius);
    }

    /** The commonest alpha of the black pixels drawn on [page], above the page edge's faint shading. */
    private static int commonBlackAlpha(BrochureEditorFragment page) {
        Bitmap shot = EditorImageTest.drawn(page.getStickerView());
        // A histogram over alpha values that counts only pure black pixels (RGB zero) with alpha
        // above 100, so the page edge's faint shading is left out.
        int[] counts = new int[256];
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                int pixel = shot.getPixel(x, y);
                if ((pixel & 0xFFFFFF) == 0 && Color.alpha(pixel) > 100) counts[Color.alpha(pixel)]++;
            }
        }
        // counts[0] stays 0 because of the alpha filter, so the scan returns 0 when nothing is
        // counted. Ties keep the lower alpha; for example, 500 pixels at 127 against 40 at 255
        // gives 127.
        int commonest = 0;
        for (int alpha = 1; alpha < 256; alpha++) {
            if (counts[alpha] > counts[commonest]) commonest = alpha;
        }
        return commonest;
    }

    @Test
    public void theOpacityBarFadesTheTextOnceAndItsOutlineWithIt() {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        addText(activity, R.id.lay_colors_control);
        // At progress 50 the fill is expected at 127, about half of 255. A fill drawn twice at
        // that alpha would stack to a darker value near 191, so 127 shows it was drawn only once.
        activity.getVerticalSeekBar().setProgress(50);
        // The black fill is drawn once, at half alpha.
        assertEquals(127, commonBlackAlpha(page));
        // The black outline fades with it.
        activity.getSeekOutlineSize().setProgress(100);
        // At full outline size the commonest black alpha is still 127, so the outline is drawn at
        // the text's reduced alpha.
        assertEquals(127, commonBlackAlpha(page));
    }

    @Test
    public void theEmbossLightBarsLightTheTextFromAnotherSide() {
        CreateBrochureActivity activity = openColourCanvas();
        BrochureEditorFragment page = loadedPage(activity);
        addText(activity, R.id.lay_colors_control);
        // A red text: on black, the light's side shows no difference.
        tap(activity, R.id.text_color_recycler, 6, R.id.layColor);
        activity.findViewById(R.id.layTextEmboss).performClick();
        // Switching emboss on reveals the angle controls after the switch's slide has run.
        activity.binding.includedTextEmboss.switchButton.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.binding.includedTextEmboss.rlTexEffectAngle.getVisibility());

        activity.binding.includedTextEmboss.xSeekBar.setProgress(100);
        // Renders the page with the light bar at 100, then again at 0; sameAs returning false
        // shows that the light's position changed the pixels.
        Bitmap fromTheRight = EditorImageTest.drawn(page.getStickerView());
        activity.binding.includedTextEmboss.xSeekBar.setProgress(0);
        assertFalse(fromTheRight.sameAs(EditorImageTest.drawn(page.getStickerView())));
    }

    @Test
    public void aDirectionButtonPutsTheTextsShadowOnItsSide() {
        CreateBrochureActivity activity = openColourCanvas();
        TextSticker text = addText(activity, R.id.lay_shadow_control);
        activity.binding.switch1.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.txtShadowDirection).performClick();
        assertEquals(View.VISIBLE, activity.binding.sadowShowAlgin.getVisibility());

        // With blur 50 the left button gives dx -10 and dy 0, and blur 100 gives dx -20: the
        // offset scales with the bar while the chosen side is kept.
        activity.binding.seekShadowBlur.setProgress(50);
        activity.findViewById(R.id.btnShadowLeft).performClick();
        assertEquals(-10f, text.shadowDx, 0.01f);
        assertEquals(0f, text.shadowDy, 0.01f);
        // The bar keeps the side; another tab hides the Direction panel.
        activity.binding.seekShadowBlur.setProgress(100);
        assertEquals(-20f, text.shadowDx, 0.01f);
        activity.findViewById(R.id.lay_fonts_control).performClick();
        assertEquals(View.GONE, activity.binding.sadowShowAlgin.getVisibility());
    }
}
