/*
 * Shows a seek bar whose track is a rainbow hue gradient and reports the user's hue choice to a
 * single listener. The gradient bitmap is built once, after the first layout pass gives the view
 * its measured size. The isProgress flag, set through setRefreshOnStopProgress, picks the
 * reporting mode. When it is false, every progress change is sent as onHueValueSelected and
 * releasing the thumb sends nothing. When it is true, changes go to onHueProgressChanged and the
 * final value goes to onHueValueSelected only when tracking stops.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

public class ColorPickerHuePicker extends ColorPickerOrientedSeekBar {

    public HueColorPickerListener hueColorPickerListener;
    public boolean isProgress = false;

    //Hue Color PickerView
    public ColorPickerHuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the bitmap is built only once; leaving the listener attached
                // would rebuild it on every later layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // With orientation 1, width and height are passed unchanged; otherwise they are
                // swapped. The hue runs along the longer side, so a 360 by 20 track gives hue = x
                // and is cyan (hue 180) at x = 180.
                if (orientation == 1) {
                    setProgressDrawable(new BitmapDrawable(getResources(), ColorPickerHelper.createBitmapDrawable(getMeasuredWidth(), getMeasuredHeight())));
                } else {
                    setProgressDrawable(new BitmapDrawable(getResources(), ColorPickerHelper.createBitmapDrawable(getMeasuredHeight(), getMeasuredWidth())));
                }
            }
        });
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            // The final value is sent here only in refresh-on-stop mode; in the other mode
            // onProgressChanged has already reported it.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isProgress) {
                    int progress = seekBar.getProgress();
                    if (hueColorPickerListener != null) {
                        hueColorPickerListener.onHueValueSelected(progress);
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                if (hueColorPickerListener != null) {
                    hueColorPickerListener.onHueTrackingStarted();
                }
            }

            // The int progress is widened to float when it is passed to onHueValueSelected.
            public void onProgressChanged(SeekBar seekBar, int hue, boolean fromUser) {
                if (hueColorPickerListener != null) {
                    if (isProgress) {
                        hueColorPickerListener.onHueProgressChanged(hue);
                    } else {
                        hueColorPickerListener.onHueValueSelected(hue);
                    }
                }
            }
        });
    }

    public void setOnHuePickedListener(HueColorPickerListener hueColorPickerListener) {
        this.hueColorPickerListener = hueColorPickerListener;
    }

    public void setRefreshOnStopProgress(boolean isProgress) {
        this.isProgress = isProgress;
    }

    /**
     * The callback interface for the hue color picker.
     */
    public interface HueColorPickerListener {
        /**
         * Called when the user starts touching the {@link SeekBar}.
         */
        void onHueTrackingStarted();

        void onHueValueSelected(float newHue);

        /**
         * Called while the hue changes when refreshing on stop is enabled.
         */
        void onHueProgressChanged(int hue);
    }
}
