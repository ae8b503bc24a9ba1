// Stand-in for the ruler value picker (Keval Patel's ruler-picker library, which the app kept in
// this package), not the library itself: no registry serves it. A horizontal ruler with one tick
// per value between min and max; the value under the centre mark is the current value, and a
// horizontal drag moves the ruler.
package com.evroza.brochermaker.view.rulerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerValuePicker extends View {
    /** Told of every value the ruler passes while dragged, and of the value where it stops. */
    public interface RulerValuePickerListener {
        void onValueChange(int selectedValue);

        void onIntermediateValueChange(int selectedValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private int minValue = 0;
    private int maxValue = 100;
    private int currentValue = 0;
    private float lastX;
    private float dragRemainder;
    private RulerValuePickerListener listener;

    /**
     * attrs goes only to View. The library's picker also reads its own colours, sizes and spacing
     * from layout attributes.
     */
    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = 10 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setMinMaxValue(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        selectValue(currentValue);
    }

    public void setValuePickerListener(RulerValuePickerListener listener) {
        this.listener = listener;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /** Moves the ruler to value, held within min..max. Listeners are not told. */
    public void selectValue(int value) {
        currentValue = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        float height = getHeight();
        for (int value = minValue; value <= maxValue; value++) {
            float x = centre + (value - currentValue) * tickSpacing;
            if (x < 0 || x > getWidth()) continue;
            // No value labels are drawn here, whereas the library's ruler prints numbers at its
            // long ticks.
            float tick = value % 5 == 0 ? height / 2f : height / 4f;
            canvas.drawLine(x, 0, x, tick, paint);
        }
        canvas.drawLine(centre, 0, centre, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragRemainder = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left brings higher values under the centre mark.
                dragRemainder += lastX - event.getX();
                lastX = event.getX();
                int steps = (int) (dragRemainder / tickSpacing);
                if (steps != 0) {
                    dragRemainder -= steps * tickSpacing;
                    int before = currentValue;
                    selectValue(currentValue + steps);
                    if (listener != null && currentValue != before) {
                        listener.onIntermediateValueChange(currentValue);
                    }
                }
                return true;
            // Release stops the ruler at once and reports. The library's picker lets a fling
            // scroll on and reports once the scroll stops.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onValueChange(currentValue);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
