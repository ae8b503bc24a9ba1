/*
 * Acts as a RelativeLayout root for the picker that reads a dark-theme flag and a background color
 * from its XML attributes. It applies that color to itself at construction.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evroza.brochermaker.R;

public class ColorPickerRootView extends RelativeLayout {

    public int bgColor;
    public boolean isDarkTheme = false;

    public ColorPickerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background color defaults to #eeeeee; the dark theme flag to false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerRootView, 0, 0);
        try {
            isDarkTheme = a.getBoolean(R.styleable.ColorPickerRootView_pickerDarkTheme, false);
            bgColor = a.getColor(R.styleable.ColorPickerRootView_pickerBackgroundColor, Color.parseColor("#eeeeee"));
            setBackgroundColor(bgColor);
        } finally {
            // Done in finally so the TypedArray is recycled even when reading an attribute throws.
            a.recycle();
        }
    }
}
