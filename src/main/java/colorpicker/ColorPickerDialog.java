/*
 * Builds its dialog in code. Three sliders edit one shared HSV array, each move repaints the
 * preview, and both buttons and cancelling report back with this object. The caller shows dialog
 * itself, and OK reads the colour from the array at the moment it is pressed.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The colour dialog of the background pickers: a preview swatch over hue, saturation and
 * brightness sliders, starting from the given colour. OK hands the chosen colour to the callback;
 * Cancel, back or a tap outside reports a cancel.
 */
public class ColorPickerDialog {

    public interface Callback {
        void onDialogCancel(ColorPickerDialog dialog);

        void onItemChosen(ColorPickerDialog dialog, int color);
    }

    public final AlertDialog dialog;
    /**
     * Hue is in degrees from 0 to 360, and saturation and brightness are fractions from 0 to 1,
     * the form that Color.colorToHSV fills.
     */
    private final float[] hsv = new float[3];
    private final View preview;

    public ColorPickerDialog(Context context, int color, Callback listener) {
        // The colour is split into HSV before the sliders are made, because they start from it.
        // Its alpha is not kept.
        Color.colorToHSV(color, hsv);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels: density 2.0 gives 32.
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        // Hue runs 0..360 degrees; saturation and brightness 0..100 percent.
        addSlider(context, layout, "Hue", 0, 360, Math.round(hsv[0]), 1f);
        // Saturation 0.5 starts this slider at 50, and a move to 75 writes 0.75 back through the
        // scale of 100.
        addSlider(context, layout, "Saturation", 1, 100, Math.round(hsv[1] * 100), 100f);
        addSlider(context, layout, "Brightness", 2, 100, Math.round(hsv[2] * 100), 100f);
        preview.setBackgroundColor(getColor());

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onItemChosen(this, getColor()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onDialogCancel(this))
                .setOnCancelListener(d -> listener.onDialogCancel(this))
                .create();
    }

    /** The colour the sliders show now, opaque. */
    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    private void addSlider(Context context, LinearLayout layout, String label, int index, int max,
                           int progress, float scale) {
        TextView title = new TextView(context);
        title.setText(label);
        layout.addView(title);
        SeekBar seekBar = new SeekBar(context);
        // Max is set before progress, so a hue above 100 is not clipped to the default maximum.
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        // The listener is attached after the first progress, so setting that progress does not
        // write hsv back.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // Hue uses scale 1, so slider value 240 is 240 degrees.
                hsv[index] = value / scale;
                preview.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        layout.addView(seekBar);
    }
}
