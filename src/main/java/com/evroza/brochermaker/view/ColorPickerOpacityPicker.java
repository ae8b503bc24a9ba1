/*
 * A SeekBar for opacity with a range of 0 to 255 that starts at 255, fully opaque. Each progress
 * change, from the user or from code, calls applyColor on the listener dialog with its opaque
 * colour and the new alpha. isUpdate decides whether that one call also rewrites the hex fields.
 * It then goes back to true.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.evroza.brochermaker.view.solidcolor.SolidColorPickerDialog;

/**
 * Opacity bar of the solid colour picker: progress is the alpha, 0..255. A move re-applies the
 * dialog's current colour with the new alpha.
 */
public class ColorPickerOpacityPicker extends ColorPickerOrientedSeekBar {

    public IFColorOpacityListener opacityListener;
    /**
     * Passed on to applyColor: whether the hex fields are rewritten for the change.
     */
    public boolean isUpdate = true;

    public ColorPickerOpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        // Set before the listener exists, so this first progress raises no callback.
        setProgress(255);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Like ColorPickerSatValPicker, the listener must be a SolidColorPickerDialog, or
                // this cast throws ClassCastException.
                if (opacityListener != null) {
                    SolidColorPickerDialog dialog = (SolidColorPickerDialog) opacityListener;
                    // fromUser is not checked, so a setProgress from code also re-applies the
                    // colour.
                    dialog.applyColor(dialog.opaqueColor, progress, isUpdate, false);
                    // The reset limits setCanUpdateHexVal(false) to the next progress change only.
                    isUpdate = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnOpacityPickedListener(IFColorOpacityListener opacityListener) {
        this.opacityListener = opacityListener;
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.isUpdate = canUpdateHexVal;
    }

    /**
     * Marker for the receiver of opacity changes, the solid colour picker dialog.
     */
    public interface IFColorOpacityListener {
    }
}
