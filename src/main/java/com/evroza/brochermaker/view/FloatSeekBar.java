/*
 * A vertical seek bar that maps its integer progress onto a double range, 1 to 6 unless XML
 * attributes set other bounds. getValue scales progress linearly into that range, and setValue
 * converts a value back to progress, truncating to an int.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.evroza.brochermaker.R;

public class FloatSeekBar extends VerticalSeekBar
{
    private double maxValue = 6.0d;
    private double minValue = 1.0d;

    public FloatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * maxValue is the maximum and minValue the minimum. Only attributes
     * actually present are visited, so the field defaults of 1 to 6 remain otherwise.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FloatSeekBar);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.FloatSeekBar_maxValue) {
                this.maxValue = typedArray.getFloat(index, 1.0f);
            } else if (index == R.styleable.FloatSeekBar_minValue) {
                this.minValue = typedArray.getFloat(index, 0.0f);
            }
        }
        typedArray.recycle();
    }

    public double getValue() {
        // Example with the default bounds and max 100: progress 50 gives 5 × 0.5 + 1 = 3.5.
        return ((this.maxValue - this.minValue) * ((double) (((float) getProgress()) / getMax()))) + this.minValue;
    }

    public void setValue(double d) {
        // The int cast truncates, so with max 100 a value of 3.52 becomes progress 50 and reads
        // back as 3.5.
        setProgress((int) (((d - this.minValue) / (this.maxValue - this.minValue)) * ((double) getMax())));
    }
}
