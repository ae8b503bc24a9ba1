/*
 * A ViewGroup that paints a saturation/value square for one hue and moves a selector image to
 * wherever the user touches it. setView draws an RGB_565 bitmap by multiplying a vertical
 * white-to-black gradient with a horizontal white-to-hue gradient, then sets it as the background;
 * onMeasure calls setView once the first measure pass gives a positive size. A touch is clamped to
 * the view, the selector is centred on it, and x becomes saturation and y becomes value in hsvNew.
 * setSaturationValue then pushes the color to the listener, which must be a
 * SolidColorPickerDialog. Calling setView with callBack false skips that push once, because
 * setSaturationValue consumes the flag and resets it to true.
 */
package com.evroza.brochermaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.solidcolor.SolidColorPickerDialog;

import app.util3.BrochureUtils;

public class ColorPickerSatValPicker extends ViewGroup {

    public static final String TAG = "ColorPickerSatValPicker";

    public ImageView colorPickerSatValSelector;
    public ColorPickerCompatScrollView colorPickerCompatScrollView;
    public ColorPickerCompatHorizontalScrollView colorPickerCompatHorizontalScrollView;
    public Context context;
    /**
     * isMeasure defaults to false, and the constructor sets it true until the first onMeasure.
     * isUpdate starts true, is changed through setCanUpdateHexVal and is read by the dialog when
     * it applies a color.
     */
    public boolean isMeasure, isUpdate = true;
    /**
     * -1 marks the view as not measured yet; setView draws nothing until both values are positive.
     */
    public int mWidth = -1, mHeight = -1;
    /**
     * The latest measured size, used to clamp touches and to scale between pixels and
     * saturation/value.
     */
    public int measureWidth, measureHeight;
    public Bitmap mBitmap;
    /**
     * The last clamped touch point, reused by setView so a hue change keeps the same spot and
     * recomputes its color.
     */
    public float mCurrentWidth, mCurrentHeight;
    public ComposeShader composeShader;
    public Shader mValueShader, mSaturationShader;
    public Paint paint;
    public Canvas mCanvas;
    public Drawable mDrawable;
    /**
     * When false, the next setSaturationValue skips the dialog update and sets this back to true.
     */
    public boolean isCallBack = true;
    public boolean getNeedCallBack() {
        return isCallBack;
    }
    /**
     * Index 0 is hue, 1 saturation and 2 value, in the order Color.HSVToColor takes them. This
     * class only ever writes the hue of hsvCurrent, so its other entries stay at 1.
     */
    public final float[] hsvNew ={1f,1f,1f}, hsvCurrent ={1f,1f,1f};
    public boolean isSelected = false;

    /**
     * This interface has no methods, but setSaturationValue casts the listener to
     * SolidColorPickerDialog, so only that type can be registered.
     */
    public interface SatValPicker {
    }

    public SatValPicker valPicker;

    public ColorPickerSatValPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
        // If the activity is gone, the view is left with no selector, canvas or paint; setView
        // checks for a null mCanvas and does nothing.
        if (BrochureUtils.isActivityAlive(context)) {
            this.context = context;
            isMeasure = true;
            isSelected = false;
            // The selector is inflated without a parent and added as the only child. onLayout
            // places it at the top-left padding corner, and setX/setY then move it over the touch
            // point.
            this.colorPickerSatValSelector = (ImageView) LayoutInflater.from(context)
                    .inflate(R.layout.sat_val_selector, null);
            this.addView(colorPickerSatValSelector);
            mCanvas = new Canvas();
            paint = new Paint();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        final int paddingLeft = this.getPaddingLeft();

        int childTop = this.getPaddingTop();

        final int rightEdge = this.getMeasuredWidth() - this.getPaddingRight();

        final int childWidth = (rightEdge - paddingLeft);
        final int childHeight = (this.getMeasuredHeight()
                - this.getPaddingBottom() - childTop);
        int maxHeight = 0;
        int childLeft = paddingLeft;

        // Lays children out left to right, wrapping to a new row when the right edge is reached
        for (int i = 0; i < count; i++) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Each child gets at most the content area. A child wraps to a new row even when
                // it fits exactly: with rightEdge 100, childLeft 60 and width 40, the test 100 >=
                // 100 is true.
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();
                if (childLeft + childw >= rightEdge) {
                    childLeft = paddingLeft;
                    childTop += maxHeight;
                    maxHeight = 0;
                }
                child.layout(childLeft, childTop, childLeft + childw, childTop + childh);
                if (maxHeight < childh) {
                    maxHeight = childh;
                }
                childLeft += childw;
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken whatever their mode, so the view always fills the space it is
        // offered.
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        measureWidth = this.getMeasuredWidth();
        measureHeight = this.getMeasuredHeight();

        // The stored size grows only when both sides grow: stored 300x200 with a new 400x150 stays
        // 300x200.
        if (measureWidth > mWidth && measureHeight > mHeight) {
            this.mWidth = measureWidth;
            this.mHeight = measureHeight;
        }

        // The first measure pass draws the square for the current hue and reports its color.
        if (isMeasure) {
            this.mWidth = this.getMeasuredWidth();
            this.mHeight = this.getMeasuredHeight();
            isMeasure = false;
            if (mWidth > 0 && mHeight > 0) {
                setView(hsvNew[0], true);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only DOWN and MOVE are handled. Every other action, including UP and CANCEL, re-enables
        // the scroll views and returns false.
        final int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            setColorSelectedPosition(motionEvent.getX(), motionEvent.getY());
            // The enclosing scroll views are disabled while the finger moves, so a drag moves the
            // selector instead of scrolling.
            if (null != colorPickerCompatScrollView)
                colorPickerCompatScrollView.setScrollDisabled(true);
            if (null != colorPickerCompatHorizontalScrollView)
                colorPickerCompatHorizontalScrollView.setScrollDisabled(true);
        } else {
            if (null != colorPickerCompatScrollView)
                colorPickerCompatScrollView.setScrollDisabled(false);
            if (null != colorPickerCompatHorizontalScrollView)
                colorPickerCompatHorizontalScrollView.setScrollDisabled(false);
            return false;
        }
        return true;
    }

    public final void setColorSelectedPosition(float x, float y) {
        // Nothing happens before the view is measured. The point is then clamped into [0, width]
        // by [0, height], so the selector can sit centred on an edge.
        if (measureWidth > 0 && measureHeight > 0 &&
                BrochureUtils.isActivityAlive(context)) {
            if (x < 0) {
                x = 0;
            } else if (x > measureWidth) {
                x = measureWidth;
            }

            if (y < 0) {
                y = 0;
            } else if (y > measureHeight) {
                y = measureHeight;
            }
            if (null != colorPickerSatValSelector) {
                this.colorPickerSatValSelector.setX(x - this.colorPickerSatValSelector.getWidth() / 2f);
                this.colorPickerSatValSelector.setY(y - this.colorPickerSatValSelector.getHeight() / 2f);
            }
            setSaturationValue(x, y);
        }
    }

    public final void setSaturationValue(float x, float y) {
        this.mCurrentWidth = x;
        this.mCurrentHeight = y;
        // Saturation rises to the right and value rises upward. Example: in a 200x100 view, a
        // touch at (50, 25) gives saturation 0.25 and value (100-25)/100 = 0.75.
        hsvNew[1] = mCurrentWidth / measureWidth;
        hsvNew[2] = (measureHeight-mCurrentHeight)/measureHeight;

        if (isCallBack) {
            final int color = Color.HSVToColor(new float[]{hsvNew[0], hsvNew[1], hsvNew[2]});
            if (null != valPicker) {
                SolidColorPickerDialog solidColorPickerDialog = ((SolidColorPickerDialog) valPicker);
                if (null != solidColorPickerDialog.pickerSatValPicker &&
                        null != solidColorPickerDialog.opacityBar) {
                    // The new color goes out with the opacity bar's current progress. The dialog's
                    // hex-update flag is then re-enabled, its box image is hidden, and its pending
                    // hue and change marker are cleared.
                    solidColorPickerDialog.applyColor(color, solidColorPickerDialog.opacityBar.getProgress(),
                            solidColorPickerDialog.pickerSatValPicker.isUpdate, false);
                    solidColorPickerDialog.pickerSatValPicker.setCanUpdateHexVal(true);
                    if (null != solidColorPickerDialog.imgSatValBox &&
                            solidColorPickerDialog.imgSatValBox.getVisibility() == View.VISIBLE)
                        solidColorPickerDialog.imgSatValBox.setVisibility(View.GONE);
                    solidColorPickerDialog.pendingHue = -1;
                    solidColorPickerDialog.isChange = false;
                }
            }
        } else {
            isCallBack = true;
        }
    }

    public void setOnColorSelectedListener(SatValPicker onColorSelectedListener) {
        this.valPicker = onColorSelectedListener;
    }

    public void setObColorPickerCompatScrollView(ColorPickerCompatScrollView colorPickerCompatScrollView) {
        this.colorPickerCompatScrollView = colorPickerCompatScrollView;
    }

    /**
     * Returns false, changing nothing, when the activity is gone, the canvas is missing or no
     * positive size has been measured. The bitmap, and the value gradient that depends on its
     * height, are rebuilt only when the bitmap is missing, recycled or differs from the measured
     * size. The hue gradient is rebuilt on every call.
     */
    public boolean setView(final float hue, boolean callBack) {
        if (BrochureUtils.isActivityAlive(context) && null != mCanvas && mWidth > 0 && mHeight > 0) {
            hsvNew[0] = hue;
            hsvCurrent[0] = hue;
            this.isCallBack = callBack;
            if (null == mBitmap || mBitmap.isRecycled() || mBitmap.getWidth() != getMeasuredWidth() || mBitmap.getHeight() != getMeasuredHeight()) {
                if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                    mBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.RGB_565);
                    mCanvas.setBitmap(mBitmap);

                    mValueShader = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                            0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP);
                    mDrawable = new BitmapDrawable(context.getResources(), mBitmap);

                }
            }

            if (null != mValueShader && null != mBitmap && !mBitmap.isRecycled()) {
                mSaturationShader = new LinearGradient(0, 0, mBitmap.getWidth(), 0,
                        0xFFFFFFFF, Color.HSVToColor(hsvCurrent), Shader.TileMode.CLAMP);

                // MULTIPLY makes the top-left corner white, the top-right corner the pure hue
                // (hsvCurrent keeps saturation and value at 1) and the bottom edge black. With hue
                // 0 the top-right corner is red.
                composeShader = new ComposeShader(mValueShader, mSaturationShader, PorterDuff.Mode.MULTIPLY);

                paint.setShader(composeShader);
                mCanvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), paint);
                mDrawable = new BitmapDrawable(context.getResources(), mBitmap);
                setBackground(mDrawable);
            }
            // When isSelected is set before the call, the selector is placed from the stored
            // saturation and value: 0.5 and 0.25 in a 200x100 view give x = 100 and y = 75.
            // Otherwise the color is recomputed at the last touch point.
            if (isSelected) {
                setColorSelectedPosition(hsvNew[1] * measureWidth, measureHeight - (hsvNew[2]*measureHeight));
                isSelected = false;
            } else {
                setSaturationValue(mCurrentWidth, mCurrentHeight);
            }
            return true;
        }
        return false;
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.isUpdate = canUpdateHexVal;
    }

    public void setColorPickerCompatHorizontalScrollView
            (ColorPickerCompatHorizontalScrollView colorPickerCompatHorizontalScrollView) {
        this.colorPickerCompatHorizontalScrollView = colorPickerCompatHorizontalScrollView;
    }
}
