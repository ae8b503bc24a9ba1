/*
 * Runs a seek bar either horizontally or bottom to top by swapping width and height in onMeasure
 * and onSizeChanged, then turning the canvas in onDraw. When vertical, onTouchEvent maps the touch
 * height to progress itself. onMeasure, onSizeChanged and onDraw each read orientation on their
 * own, so a change only takes full effect after a new layout pass. Every touch first toggles
 * whichever of the four scroll fields are set.
 */
package com.evroza.brochermaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar of the colour pickers (hue and opacity bars). orientation 1 draws it horizontally; any
 * other value turns it a quarter turn so it runs bottom to top. While it is dragged, the scroll
 * views it sits in are kept from taking the gesture.
 */
public class ColorPickerOrientedSeekBar extends AppCompatSeekBar {

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    public int orientation = HORIZONTAL;
    /**
     * Scroll views around the bar. The second pair holds the outer views when the picker is nested
     * in two of them.
     */
    public ColorPickerCompatScrollView colorPickerCompatScrollView, colorPickerCompatScrollView1;
    public ColorPickerCompatHorizontalScrollView colorPickerCompatHorizontalScrollView,
            colorPickerCompatHorizontalScrollView1;

    public ColorPickerOrientedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets only the first vertical scroll view; the other three fields are assigned directly.
     */
    public void setObColorPickerCompatScrollView(ColorPickerCompatScrollView colorPickerCompatScrollView) {
        this.colorPickerCompatScrollView = colorPickerCompatScrollView;
    }

    /**
     * A vertical bar is measured with width and height swapped, so the seek bar lays itself out as
     * if it were horizontal and onDraw turns it.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (orientation == HORIZONTAL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The superclass measures the swapped specs, so its measured width is the bar's
            // length; swapping the result back gives the view its tall shape. E.g. specs 40 wide
            // by 300 tall measure the bar as 300 by 40 and the view as 40 by 300.
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (orientation == HORIZONTAL) {
            super.onSizeChanged(w, h, oldw, oldh);
        } else {
            // The superclass lays out its track and thumb for the swapped size, matching the
            // swapped measure.
            super.onSizeChanged(h, w, oldh, oldw);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (orientation != HORIZONTAL) {
            // Turned by -90 degrees: the start of the bar is at the bottom.
            canvas.rotate(-90);
            // Together with the rotation this maps a horizontal point (px, py) to (py, height -
            // px). So px = 0 lands at the bottom, px = height at the top, and the bar's thickness
            // runs across the width.
            canvas.translate(-getHeight(), 0);
        }
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Runs before the orientation check, so horizontal bars hold the scroll views still too.
        // Only DOWN and MOVE pass true, so UP, CANCEL and any other action pass false again.
        setScrollViewsDisabled(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        if (orientation == HORIZONTAL || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        // A vertical bar maps the touch height to progress itself, bottom = 0.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Height left for the track once padding is removed; with zero or less room the
                // progress stays as it is.
                int available = getHeight() - getPaddingTop() - getPaddingBottom();
                if (available > 0) {
                    // Distance above the bottom padding edge as a share of the track, clamped to
                    // 0..1. E.g. height 300, padding 10 on each side and touch y 150 give (300 -
                    // 10 - 150) / 280 = 0.5, which with max 100 sets progress 50.
                    float fraction = (getHeight() - getPaddingBottom() - event.getY()) / available;
                    fraction = Math.max(0f, Math.min(1f, fraction));
                    setProgress(Math.round(fraction * getMax()));
                }
                return true;
            // Other actions are consumed too, without changing progress, so an enabled vertical
            // bar never hands a touch to the superclass.
            default:
                return true;
        }
    }

    /**
     * Null fields are skipped, so any of the four scroll views may be left unset.
     */
    private void setScrollViewsDisabled(boolean disabled) {
        if (colorPickerCompatScrollView != null) {
            colorPickerCompatScrollView.setScrollDisabled(disabled);
        }
        if (colorPickerCompatScrollView1 != null) {
            colorPickerCompatScrollView1.setScrollDisabled(disabled);
        }
        if (colorPickerCompatHorizontalScrollView != null) {
            colorPickerCompatHorizontalScrollView.setScrollDisabled(disabled);
        }
        if (colorPickerCompatHorizontalScrollView1 != null) {
            colorPickerCompatHorizontalScrollView1.setScrollDisabled(disabled);
        }
    }
}
