/*
 * A seek bar that treats progress 360 as its centre and fills the track from the middle toward the
 * thumb. onDraw first paints the full track in the theme's progressStartColor. It then paints an
 * accent-coloured bar right of centre when progress is above 360, or left of centre when below.
 * The superclass draws last, so the thumb appears on top. Colours are resolved from the theme on
 * every draw.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.evroza.brochermaker.R;

public class CustomSeekBar extends AppCompatSeekBar
{
    private Rect bounds = new Rect();
    private Paint paint = new Paint();
    /**
     * Track thickness in raw pixels, with no density scaling.
     */
    private int trackHeight = 6;

    public CustomSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Full-width base track, inset by the thumb offset at both ends and centred vertically.
        this.bounds.set(getThumbOffset() + 0, (getHeight() / 2) - (this.trackHeight / 2), getWidth() - getThumbOffset(), (getHeight() / 2) + (this.trackHeight / 2));
        this.paint.setColor(resolveColor(R.attr.progressStartColor));
        canvas.drawRect(this.bounds, this.paint);
        if (getProgress() > 360) {
            // Each unit of progress away from 360 spans width/720 pixels. Example: with width 720
            // and progress 540, the bar runs from x 360 to 540 minus the thumb offset.
            float width = ((float) (getProgress() - 360)) * (((float) getWidth()) / 720.0f);
            this.bounds.set(getWidth() / 2, (getHeight() / 2) - (this.trackHeight / 2), (int) ((((float) (getWidth() / 2)) + width) - ((float) getThumbOffset())), (getHeight() / 2) + (this.trackHeight / 2));
            this.paint.setColor(resolveColor(R.attr.colorAccent));
            canvas.drawRect(this.bounds, this.paint);
        }
        // At exactly 360 neither branch runs, so only the base track shows.
        if (getProgress() < 360) {
            float width2 = ((float) (360 - getProgress())) * (((float) getWidth()) / 720.0f);
            this.bounds.set((int) ((((float) (getWidth() / 2)) - width2) + ((float) getThumbOffset())), (getHeight() / 2) - (this.trackHeight / 2), getWidth() / 2, (getHeight() / 2) + (this.trackHeight / 2));
            this.paint.setColor(resolveColor(R.attr.colorAccent));
            canvas.drawRect(this.bounds, this.paint);
        }
        super.onDraw(canvas);
    }

    private int resolveColor(int attr) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(attr, typedValue, true);
        // The data field of the resolved value is used directly as the colour.
        return typedValue.data;
    }
}
