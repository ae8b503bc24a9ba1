/*
 * Routes an EditText input filter to one of two static validators: type 0 uses the gradient
 * dialog's RGB filter and any other value the solid-color dialog's channel filter, each receiving
 * the InputFilter arguments unchanged.
 */
package com.evroza.brochermaker.view.gradient;

import android.text.InputFilter;
import android.text.Spanned;

import com.evroza.brochermaker.view.solidcolor.SolidColorPickerDialog;

public final class ColorInputFilter implements InputFilter {
    public final int filterType;

    public ColorInputFilter(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (this.filterType) {
            case 0:
                return GradientColorPickerDialog.filterRgbInput(source, start, end, dest, dstart, dend);
            default:
                return SolidColorPickerDialog.filterChannelValue(source, start, end, dest, dstart, dend);
        }
    }
}
