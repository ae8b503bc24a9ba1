package com.evroza.brochermaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.onesignal.l2_2;

public class ColorPickerRootView extends RelativeLayout {

    public int bgColor;
    public boolean isDarkTheme = false;

    public ColorPickerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 and 1 are positions in the attribute array passed here: 0 is the background
        // color, defaulting to #eeeeee, and 1 is the dark theme flag.
        TypedArray a = context.obtainStyledAttributes(attrs, l2_2.l, 0, 0);
        try {
            isDarkTheme = a.getBoolean(1, false);
            bgColor = a.getColor(0, Color.parseColor("#eeeeee"));
            setBackgroundColor(bgColor);
        } finally {
            a.recycle();
        }
    }
}
