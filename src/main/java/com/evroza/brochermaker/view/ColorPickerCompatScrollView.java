/*
 * Makes a vertical ScrollView that can stop taking touches from its children. While scrollDisabled
 * is true, onInterceptTouchEvent returns false, so each gesture stays with the child under it.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ColorPickerCompatScrollView  extends ScrollView {
    public boolean scrollDisabled=false;

    public ColorPickerCompatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Otherwise the normal interception applies.
        if (scrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);

    }
    public void setScrollDisabled(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }
}
