/*
 * A custom View that draws a rounded gradient bar through an array of colours, with a ring-shaped
 * thumb over it. The thumb's place is a position from 0 to 100 that maps linearly across the bar,
 * inset by the thumb radius at both ends. Touches and onBarTouch set the position. setColor swaps
 * the colours and drops the cached shader, so the next onDraw rebuilds it. getColor works out the
 * colour under the thumb by linear interpolation per ARGB channel, and notifyColor sends that
 * colour, the position and the thumb's pixel x to the listener.
 */
package com.evroza.brochermaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shade bar of the gradient picker: a horizontal strip through the given colours (black, the
 * swatch colour, white) with a thumb. The thumb position runs 0..100; 50 is the middle colour.
 * Every change of colours or of a touched position reports the colour under the thumb.
 */
public class ColorPickerGradientSeekBar extends View {

    public static final int MAX_POSITION = 100;

    /**
     * Always at least two entries, since getColor reads a pair of neighbours and LinearGradient
     * needs two colours.
     */
    private int[] colors = {Color.BLACK, Color.WHITE};
    private int position = 50;
    private OnColorChangeListener onColorChangeListener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float density;

    public ColorPickerGradientSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    /**
     * Replaces the bar's colours and reports the colour now under the thumb.
     */
    public void setColor(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        // One colour is doubled into a plain bar; the copy keeps later edits to the caller's array
        // out of the bar.
        this.colors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors.clone();
        // The shader holds the old colours, so clearing it makes onDraw build a new one.
        barPaint.setShader(null);
        invalidate();
        notifyColor();
    }

    /**
     * Moves the thumb to position (clamped to 0..100); notify reports the colour under it.
     */
    public void onBarTouch(int position, boolean notify) {
        // Out-of-range values are clamped, so a drag past either end stops the thumb at 0 or 100.
        this.position = Math.max(0, Math.min(MAX_POSITION, position));
        invalidate();
        if (notify) {
            notifyColor();
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * The colour at the thumb, interpolated between the two neighbouring colours of the bar.
     */
    public int getColor() {
        // Maps the position onto the colour pairs; with black, red and white, position 75 gives
        // 1.5, so index 1 and fraction 0.5 make the colour halfway from red to white.
        float scaled = position / (float) MAX_POSITION * (colors.length - 1);
        // At position 100, scaled equals the last index, so this keeps index on the last pair,
        // with fraction 1 giving the last colour.
        int index = Math.min((int) scaled, colors.length - 2);
        float fraction = scaled - index;
        int from = colors[index];
        int to = colors[index + 1];
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    private void notifyColor() {
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(position, (int) thumbX(), getColor());
        }
    }

    private float thumbRadius() {
        // Half the height less a 2 dp margin, never under 1 px, so the ring fits the view's
        // height.
        return Math.max(1f, getHeight() / 2f - 2 * density);
    }

    private float thumbX() {
        float radius = thumbRadius();
        float start = getPaddingLeft() + radius;
        float end = getWidth() - getPaddingRight() - radius;
        // The track is inset by the radius on both sides so the whole ring stays inside; e.g.
        // start 20 and end 220 put position 25 at 70.
        return start + (end - start) * position / MAX_POSITION;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's ends are in pixels, so a size change needs a new shader.
        barPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        // The bar is as tall as the thumb's radius, half the thumb's diameter, and its corner
        // radius makes the ends round.
        float barHalfHeight = radius / 2f;
        float centerY = getHeight() / 2f;
        barRect.set(getPaddingLeft() + radius, centerY - barHalfHeight,
                getWidth() - getPaddingRight() - radius, centerY + barHalfHeight);
        if (barPaint.getShader() == null) {
            barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, colors, null,
                    Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(barRect, barHalfHeight, barHalfHeight, barPaint);
        // The stroke width is taken off the radius so the ring's stroke stays inside the thumb
        // area.
        canvas.drawCircle(thumbX(), centerY, radius - thumbPaint.getStrokeWidth(), thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The parent is kept from scrolling while the thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
                float radius = thumbRadius();
                float start = getPaddingLeft() + radius;
                float width = getWidth() - getPaddingRight() - radius - start;
                // Width is zero or less before layout, so touches are ignored then rather than
                // divided by zero.
                if (width > 0) {
                    // Inverse of thumbX: with start 20 and width 200, a touch at x 70 gives
                    // position 25; values off the bar are clamped in onBarTouch.
                    onBarTouch(Math.round((event.getX() - start) / width * MAX_POSITION), true);
                }
                return true;
            default:
                // Other actions, such as a cancel, give scrolling back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }

    /**
     * position is 0..100 along the bar, coordinate the thumb's centre in pixels and color the
     * colour under the thumb.
     */
    public interface OnColorChangeListener {
        void onColorChange(int position, int coordinate, int color);
    }
}
