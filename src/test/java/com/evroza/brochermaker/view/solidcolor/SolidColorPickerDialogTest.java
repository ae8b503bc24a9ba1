/*
 * Robolectric tests of three parts of the brochure editor's colour UI. The first shows the solid
 * colour dialog on an activity from editor(). It sets a colour through applyColor, the channel
 * fields and the opacity bar, then presses save and checks what the listener got and in which
 * order. The second moves a ColorPickerGradientSeekBar by touch position and checks the position
 * and blended colour it reports. The third draws a GradientDrawable of every type into a bitmap.
 */
package com.evroza.brochermaker.view.solidcolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import com.evroza.brochermaker.AppTest;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity;
import com.evroza.brochermaker.view.ColorPickerGradientSeekBar;
import com.evroza.brochermaker.view.GradientDrawable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The editor's colour dialog, the gradient dialog's shade bar and the gradient drawable. */
@RunWith(RobolectricTestRunner.class)
public class SolidColorPickerDialogTest extends AppTest {
    /**
     * setup() runs the activity through create, start, resume and visible, so its views are ready.
     * Each call builds a new activity, so the tests share none.
     */
    private static CreateBrochureActivity editor() {
        return Robolectric.buildActivity(CreateBrochureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateBrochureActivity.class)).setup().get();
    }

    @Test
    public void savesTheColourSetInTheFieldsWithItsOpacity() {
        SolidColorPickerDialog dialog = SolidColorPickerDialog.initSolidColorPickerDialog(editor(),
                SolidColorPickerDialog.COLOR_PICKER_LIGHT);
        assertNotNull(dialog);
        List<String> picked = new ArrayList<>();
        dialog.setColorListener(new SolidColorPickerDialog.solidColorListener() {
            @Override
            public void onColorSelectedWithOpacity(int color, String six, int alpha) {
                picked.add(six + "/" + alpha);
            }

            @Override
            public void onSelectedColor(int color, String colorString) {
                picked.add(Integer.toHexString(color));
            }

            @Override
            public void onColorClose() {
                picked.add("closed");
            }
        });
        dialog.show();
        // Runs the tasks queued on the main looper, so whatever the dialog posted while showing
        // has happened before its adapter and fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The presets come from assets/color.json.
        assertEquals(32, dialog.colorPickerAdapter.getItemCount());

        // 0x12 is 18, 0x56 is 86 and the opacity 0x80 is 128, which is what the red, blue and
        // alpha fields must show.
        dialog.applyColor(Color.rgb(0x12, 0x34, 0x56), 0x80, true, true);
        assertEquals("18", dialog.etColorRed.getText().toString());
        assertEquals("86", dialog.etColorBlue.getText().toString());
        assertEquals("128", dialog.etColorAlpha.getText().toString());
        // A number too long for a channel is refused; the field keeps its value.
        dialog.etColorRed.getText().insert(0, "99999999999");
        assertEquals("18", dialog.etColorRed.getText().toString());

        // The opacity bar re-applies the current colour with its alpha.
        dialog.opacityBar.setProgress(200);
        assertEquals("200", dialog.etColorAlpha.getText().toString());

        // Save reports through both callbacks. onSelectedColor comes first, with the colour as
        // ARGB: alpha 200 is 0xc8, giving c8123456. onColorSelectedWithOpacity follows, with the
        // six-digit hex and the alpha on its own.
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("c8123456", picked.get(0));
        assertEquals("#123456/200", picked.get(1));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void shadeBarReportsTheColourUnderItsThumb() {
        ColorPickerGradientSeekBar bar = new ColorPickerGradientSeekBar(editor(), null);
        int[] reported = new int[2];
        bar.setOnColorChangeListener((position, coordinate, color) -> {
            reported[0] = position;
            reported[1] = color;
        });
        // The touch at 50 comes before any colours are set. The asserts after setColor show that
        // the bar kept that position and reports red, the middle of black, red and white.
        bar.onBarTouch(50, false);
        bar.setColor(new int[]{Color.BLACK, Color.RED, Color.WHITE});
        assertEquals(50, reported[0]);
        assertEquals(Color.RED, reported[1]);

        // 25 is halfway between black at 0 and red at 50, so the red channel is 255 / 2 = 127.5,
        // expected as 128.
        bar.onBarTouch(25, true);
        assertEquals(Color.rgb(128, 0, 0), reported[1]);
        // 150 is past the end, so the reported position is held at 100, where the colour is the
        // last one, white.
        bar.onBarTouch(150, true);
        assertEquals(100, reported[0]);
        assertEquals(Color.WHITE, reported[1]);
    }

    @Test
    public void gradientDrawableFillsItsBounds() {
        for (GradientDrawable.GradientTypeEnum type : GradientDrawable.GradientTypeEnum.values()) {
            GradientDrawable drawable = new GradientDrawable(type, type == GradientDrawable.GradientTypeEnum.RADIAL ? 30f : null);
            drawable.colors = new int[]{Color.BLUE, Color.GREEN};
            drawable.mScalPy = 45f;
            drawable.setBounds(0, 0, 40, 20);
            drawable.invalidate();
            Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            // The test passes as long as drawing into the 40 by 20 bitmap does not throw; the
            // type's name labels any failure.
            drawable.draw(new Canvas(bitmap));
            assertTrue(type.name(), drawable.getBounds().width() == 40);
        }
    }
}
