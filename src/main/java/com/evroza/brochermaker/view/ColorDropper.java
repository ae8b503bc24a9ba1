/*
 * Provides a draggable eyedropper that reads colors from a bitmap. Three stacked child views (a
 * center dot, a preview circle and a bordered ring) move together over the bitmap. After every
 * placement, pickColorAt reads the pixel under the placement point, tints the circle, and stores
 * the color as an int and as a hex string. onTouchEvent places the picker either relative to the
 * last touch or directly on the touch point, then reports to ColorPickerListener, while
 * CloseColorPickerListener receives quick taps. The bitmap must be set through setWidthAndHeight
 * before layout so that onLayout can center the picker on it.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evroza.brochermaker.R;

public class ColorDropper extends RelativeLayout {
    public ImageView imgColorPickerCenterDot;
    public ImageView imgColorPickerCircle;
    public TouchableImageView mTouchableImageView;
    public GradientDrawable mGradientDrawable;
    /**
     * The bitmap that pickColorAt samples; setWidthAndHeight replaces it and ignores null or
     * recycled input.
     */
    public Bitmap colorPickerBitmap = null;
    public Context mContext;
    public String mStringColor = "";
    public float mTouchableCalculatedWidth;
    public float mTouchableCalculatedHeight;
    /**
     * xTouchPoint and yTouchPoint hold the previous touch, so in drag mode the picker moves by the
     * delta since the last event; calculatedWidth and calculatedHeight carry that delta, or the
     * absolute target, to setDefaultColorView.
     */
    public int calculatedWidth, calculatedHeight, xTouchPoint, yTouchPoint;
    /**
     * The down position; it becomes -1 after the first accepted move, so later moves pass the
     * change check unless a coordinate is exactly -1.
     */
    public int xPoint, yPoint;
    /**
     * These are static, so the bitmap size last recorded by any instance is shared by all of them;
     * -1 means no bitmap has been recorded.
     */
    public static int mWidth = -1;
    public static int mHeight = -1;
    /**
     * When these hold a non-negative width and a positive height, onLayout centers the picker on
     * them instead of on the bitmap center.
     */
    public int lMatchParentWidth = -1;
    public int lMatchParentHeight = -1;
    public ColorPickerListener colorPickerListener = null;
    public CloseColorPickerListener closeColorPickerListener = null;
    public boolean isTouchCallBack = false;
    /**
     * The circle size value passed to ColorPickerHelper.getDensity in init; clearData changes it
     * to 285.
     */
    public int dpiValue = 170;
    public int mSelectedColor;
    public int mPadding = 5;
    public float selectorScale = 1.0f;
    /**
     * True from ACTION_DOWN until onDelay fires, so onDelay is sent at most once per gesture.
     */
    public boolean mDelayTime = false;
    public static final String TAG = "ColorDropper";
    /**
     * Selects the drag mode: true moves the picker by each touch delta, false centers it on the
     * touch point.
     */
    public boolean isMove = true;
    
    public int strokeWidth = 5;
    public int elevation = 10;
    public final int mColor = Color.parseColor("#FFFFFF");
    /**
     * The layout size recorded in onLayout, used as clamping bounds when the picker is shifted by
     * an offset.
     */
    public int gHeight;
    public int gWidth;

    /**
     * @param mContext activity
     */
    public ColorDropper(Context mContext, Bitmap mBitmap) {
        super(mContext, null, -1);

        // This runs before the child views exist and while colorPickerBitmap is still null, so the
        // bitmap is only stored and its size recorded, with no repositioning.
        setWidthAndHeight(mBitmap, false);

        this.mContext = mContext;
        if (ColorPickerHelper.isContextUsable(mContext)) {
            this.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            imgColorPickerCircle = new ImageView(mContext);
            imgColorPickerCircle.setTag("previewImage");
            imgColorPickerCircle.setImageDrawable(getDrawableFromResources(mContext, R.drawable.ob_canvas_color_picker_ic_circle));
            imgColorPickerCircle.setScaleType(ImageView.ScaleType.FIT_XY);

            imgColorPickerCenterDot = new ImageView(mContext);
            imgColorPickerCenterDot.setTag("selectorImage");
            imgColorPickerCenterDot.setImageResource(R.drawable.ob_canvas_color_picker_ic_selector);
            imgColorPickerCenterDot.setScaleType(ImageView.ScaleType.FIT_XY);

            mTouchableImageView = new TouchableImageView(mContext);
            mTouchableImageView.setTag("borderImage");
            mTouchableImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mGradientDrawable = new GradientDrawable();
            mGradientDrawable.setShape(GradientDrawable.OVAL);
            mGradientDrawable.setStroke(strokeWidth, mColor);
            mTouchableImageView.setBackground(mGradientDrawable);
            mTouchableImageView.setElevation(elevation);
            // Touches on the ring are forwarded as clicks of this layout.
            mTouchableImageView.setOnListener(new TouchableImageView.TouchCallBack() {
                @Override
                public boolean onTouch(View v) {
                    return ColorDropper.this.performClick();
                }
            });
            // Adding the views in this order draws the ring over the circle and the circle over
            // the dot; the ring's elevation raises it further.
            this.addView(imgColorPickerCenterDot);
            this.addView(imgColorPickerCircle);
            this.addView(mTouchableImageView);
            // init must follow addView, because a new ImageView has no layout params until it is
            // added and init writes into them.
            init();
        }
    }

    /**
     * Initilize Color picker
     *
     * @return ColorDropper, or null when the activity is finished
     */
    public static ColorDropper initialization(Context mContext, Bitmap mBitmap) {

        // Returns null instead of an empty layout, because with an unusable context the
        // constructor would skip creating the child views.
        if (ColorPickerHelper.isContextUsable(mContext)) {
            return new ColorDropper(mContext, mBitmap);
        } else
            return null;

    }

    /**
     * Detaches the children and drops the listener and bitmap references, after which the methods
     * guarded by null checks skip their work. Resetting the static mWidth and mHeight affects
     * every instance.
     */
    public void clearData() {
        if (imgColorPickerCenterDot != null) {
            this.removeView(imgColorPickerCenterDot);
        }

        if (imgColorPickerCircle != null) {
            this.removeView(imgColorPickerCircle);
        }

        if (mTouchableImageView != null) {
            this.removeView(mTouchableImageView);
        }

        if (colorPickerBitmap != null && !colorPickerBitmap.isRecycled()) {
            colorPickerBitmap.isRecycled();
        }

        imgColorPickerCenterDot = null;
        imgColorPickerCircle = null;
        mContext = null;
        colorPickerListener = null;
        colorPickerBitmap = null;
        mGradientDrawable = null;
        dpiValue = 285;
        mSelectedColor = -1;
        mStringColor = "";
        mWidth = -1;
        mHeight = -1;
        lMatchParentWidth = -1;
        lMatchParentHeight = -1;
    }

    public Drawable getDrawableFromResources(Context mContext, int drawableResources) {
        return mContext.getDrawable(drawableResources);
    }

    /**
     * Get Default color picker selector size
     */
    public int getSelectorSize() {
        return mPadding;
    }

    /**
     * Initial setup
     */
    public final void init() {

        // The ring is sized a little below the circle: with dpiValue 170, it gets 170 - 170*13/285
        // - 1 ≈ 161.25 before getDensity, against 170 for the circle and 5 for the dot.
        if (imgColorPickerCircle != null && imgColorPickerCenterDot != null && mTouchableImageView != null) {
            imgColorPickerCircle.getLayoutParams().width = (int) ColorPickerHelper.getDensity(dpiValue);
            imgColorPickerCircle.getLayoutParams().height = (int) ColorPickerHelper.getDensity(dpiValue);

            imgColorPickerCenterDot.getLayoutParams().width = (int) ColorPickerHelper.getDensity(mPadding);
            imgColorPickerCenterDot.getLayoutParams().height = (int) ColorPickerHelper.getDensity(mPadding);

            mTouchableImageView.getLayoutParams().width = (int) ColorPickerHelper.getDensity(((dpiValue - ((dpiValue * 13) / 285f)) - 1f));
            mTouchableImageView.getLayoutParams().height = (int) ColorPickerHelper.getDensity(((dpiValue - ((dpiValue * 13) / 285f)) - 1f));

            imgColorPickerCircle.requestLayout();
            imgColorPickerCenterDot.requestLayout();
            mTouchableImageView.requestLayout();
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so the picker is re-placed each time. Explicit coordinates
        // take priority; otherwise the picker is centered on the bitmap, for example at (200, 150)
        // for a 400x300 bitmap.
        if (lMatchParentWidth >= 0 && lMatchParentHeight > 0) {
            setDefaultColorView(lMatchParentWidth, lMatchParentHeight, false);
        } else if (mWidth > 0 && mHeight > 0) {
            lMatchParentWidth = -1;
            lMatchParentHeight = -1;
            setDefaultColorView(mWidth / 2f, mHeight / 2f, false);
        }
        // These are recorded after placement, so the first placement runs with zero bounds; that
        // placement uses absolute mode, which does not read them.
        gHeight = getHeight();
        gWidth = getWidth();
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The gesture is consumed only when the view is enabled, the context is usable and all
        // children exist; otherwise false lets the parent handle it.
        if (isEnabled() && ColorPickerHelper.isContextUsable(mContext)
                && mTouchableImageView != null && imgColorPickerCircle != null && imgColorPickerCenterDot != null) {
            int xTouchPointMove = (int) motionEvent.getX();
            int yTouchPointMove = (int) motionEvent.getY();
            // The time since ACTION_DOWN, used for the 100 ms tap and delay thresholds.
            long delayTime = motionEvent.getEventTime() - motionEvent.getDownTime();
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                mDelayTime = true;
                xTouchPoint = (int) motionEvent.getX();
                yTouchPoint = (int) motionEvent.getY();
                xPoint = (int) motionEvent.getX();
                yPoint = (int) motionEvent.getY();
                mTouchableCalculatedWidth = mTouchableImageView.getX() + mTouchableImageView.getWidth();
                mTouchableCalculatedHeight = mTouchableImageView.getY() + mTouchableImageView.getHeight();
                // With a close listener set, the down event only records positions. Without one,
                // the picker is placed now; in drag mode the offset is (0, 0), so the picker stays
                // put and the color under it is resampled and reported.
                if (closeColorPickerListener == null) {
                    if (isMove) {
                        calculatedWidth = xTouchPointMove - xTouchPoint;
                        calculatedHeight = yTouchPointMove - yTouchPoint;
                    } else {
                        calculatedWidth = xTouchPointMove;
                        calculatedHeight = yTouchPointMove;
                    }

                    this.setDefaultColorView(calculatedWidth, calculatedHeight, isMove);
                    if (colorPickerListener != null) {
                        colorPickerListener.onDown(mSelectedColor, mStringColor);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // A gesture shorter than 100 ms counts as a tap and reports the current color
                // through onSelected in either branch.
                if (closeColorPickerListener != null && delayTime < 100) {
                    if (motionEvent.getX() < mTouchableImageView.getX() || motionEvent.getY() > mTouchableImageView.getY()) {
                        closeColorPickerListener.onSelected(mSelectedColor, mStringColor);
                    } else {
                        closeColorPickerListener.onSelected(mSelectedColor, mStringColor);
                    }
                }
                // The final position is applied and reported on every up, whether or not it was a
                // tap.
                if (isMove) {
                    calculatedWidth = xTouchPointMove - xTouchPoint;
                    calculatedHeight = yTouchPointMove - yTouchPoint;
                } else {
                    calculatedWidth = xTouchPointMove;
                    calculatedHeight = yTouchPointMove;
                }
                this.setDefaultColorView(calculatedWidth, calculatedHeight, isMove);
                if (colorPickerListener != null) {
                    colorPickerListener.onUp(mSelectedColor, mStringColor);
                }
                super.performClick();
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (colorPickerListener != null) {
                    // onDelay fires on the first move that comes more than 100 ms after the down.
                    if (mDelayTime && delayTime > 100) {
                        colorPickerListener.onDelay();
                        mDelayTime = false;
                    }
                }
                // Moves are ignored until both coordinates differ from the down point. In drag
                // mode, a previous touch at (100, 100) and a current one at (110, 95) shift the
                // picker by (10, -5), and (110, 95) then becomes the previous touch.
                if (xPoint != xTouchPointMove && yPoint != yTouchPointMove) {
                    xPoint = -1;
                    yPoint = -1;
                    if (isMove) {
                        calculatedWidth = xTouchPointMove - xTouchPoint;
                        calculatedHeight = yTouchPointMove - yTouchPoint;
                    } else {
                        calculatedWidth = xTouchPointMove;
                        calculatedHeight = yTouchPointMove;
                    }

                    this.setDefaultColorView(calculatedWidth, calculatedHeight, isMove);
                    xTouchPoint = (int) motionEvent.getX();
                    yTouchPoint = (int) motionEvent.getY();
                    if (colorPickerListener != null) {
                        colorPickerListener.onMove(mSelectedColor, mStringColor);
                    }
                }
            }
            // Returning true for every action keeps the later events of the gesture arriving here.
            return true;
        } else
            return false;

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Clear all view and free all resource
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Removing all children also tears down the picker state through clearData.
        clearData();
    }

    /**
     * Places the picker views centered at (x, y), or moves them by (x, y) when
     * isAnimation is true, then samples the color under the center dot.
     */
    public final void setDefaultColorView(float x, float y, boolean isAnimation) {
        if (imgColorPickerCenterDot != null && mTouchableImageView != null && imgColorPickerCircle != null) {
            if (isAnimation) {
                float xTemp, yTemp;
                // Each view is shifted by (x, y), and x is clamped so the view's center stays
                // within 0..gWidth. For example, a 10 px dot with gWidth 500 and a target left
                // edge of 498 ends at 495.
                xTemp = imgColorPickerCenterDot.getX() + x;
                yTemp = (imgColorPickerCenterDot.getY() + y);

                if (xTemp < -(imgColorPickerCenterDot.getWidth() / 2f)) {
                    xTemp = -(imgColorPickerCenterDot.getWidth() / 2f);
                } else {
                    xTemp = Math.min(xTemp, gWidth - imgColorPickerCenterDot.getWidth() / 2f);
                }

                // The y limits are tested against the view's position before the shift, and yTemp
                // is replaced only when that position already lies past an edge.
                if (imgColorPickerCenterDot.getY() < -(imgColorPickerCenterDot.getHeight() / 2f)) {
                    yTemp = -(imgColorPickerCenterDot.getHeight() / 2f);
                } else if (imgColorPickerCenterDot.getHeight() / 2f+imgColorPickerCenterDot.getY() > gHeight) {
                    yTemp = gHeight - imgColorPickerCenterDot.getHeight() / 2f;
                }

                imgColorPickerCenterDot.setX(xTemp);
                imgColorPickerCenterDot.setY(yTemp);


                xTemp = imgColorPickerCircle.getX() + x;
                yTemp = (imgColorPickerCircle.getY() + y);

                if (xTemp < -(imgColorPickerCircle.getWidth() / 2f)) {
                    xTemp = -(imgColorPickerCircle.getWidth() / 2f);
                } else {
                    xTemp = Math.min(xTemp, gWidth - imgColorPickerCircle.getWidth() / 2f);
                }

                if (imgColorPickerCircle.getY() < -(imgColorPickerCircle.getHeight() / 2f)) {
                    yTemp = -(imgColorPickerCircle.getHeight() / 2f);
                } else if (imgColorPickerCircle.getHeight() / 2f+imgColorPickerCircle.getY() > gHeight) {
                    yTemp = gHeight - imgColorPickerCircle.getHeight() / 2f;
                }

                imgColorPickerCircle.setX(xTemp);
                imgColorPickerCircle.setY(yTemp);


                xTemp = mTouchableImageView.getX() + x;
                yTemp = (mTouchableImageView.getY() + y);


                if (xTemp < -(mTouchableImageView.getWidth() / 2f)) {
                    xTemp = -(mTouchableImageView.getWidth() / 2f);
                } else {
                    xTemp = Math.min(xTemp, gWidth - mTouchableImageView.getWidth() / 2f);
                }

                if (mTouchableImageView.getY() < -(mTouchableImageView.getHeight() / 2f)) {
                    yTemp = -(mTouchableImageView.getHeight() / 2f);
                } else if (mTouchableImageView.getHeight() / 2f+mTouchableImageView.getY() > gHeight) {
                    yTemp = gHeight - mTouchableImageView.getHeight() / 2f;
                }

                mTouchableImageView.setX(xTemp);
                mTouchableImageView.setY(yTemp);


                // The color is sampled at the dot's center after the move.
                xTemp = imgColorPickerCenterDot.getWidth() / 2f + imgColorPickerCenterDot.getX();
                yTemp = imgColorPickerCenterDot.getHeight() / 2f + imgColorPickerCenterDot.getY();

                pickColorAt(xTemp, yTemp);


            } else {
                // Absolute mode centers each view on (x, y) and samples that point directly.
                imgColorPickerCenterDot.setX(x - imgColorPickerCenterDot.getWidth() / 2f);
                imgColorPickerCenterDot.setY(y - imgColorPickerCenterDot.getHeight() / 2f);

                imgColorPickerCircle.setX(x - imgColorPickerCircle.getWidth() / 2f);
                imgColorPickerCircle.setY(y - imgColorPickerCircle.getHeight() / 2f);

                mTouchableImageView.setX(x - mTouchableImageView.getWidth() / 2f);
                mTouchableImageView.setY(y - mTouchableImageView.getHeight() / 2f);

                pickColorAt(x, y);
            }

        }
    }

    /**
     * Setup touch call back
     */
    public void setOnColorPickerListener(ColorPickerListener colorPickerListener) {
        this.colorPickerListener = colorPickerListener;
    }

    /**
     * Sets the listener notified with the selected color on a quick tap
     */
    public void setOnOutSideTouchListener(CloseColorPickerListener closeColorPickerListener) {
        this.closeColorPickerListener = closeColorPickerListener;
    }

    /**
     * Swaps the circle image. When a bitmap size is known, the picker is then shifted by half that
     * size, for example (200, 150) for 400x300, because isAnimation is true.
     */
    public void setPreviewDrawable(Drawable previewDrawable) {
        if (previewDrawable != null && imgColorPickerCircle != null) {
            imgColorPickerCircle.setImageDrawable(previewDrawable);
            if (mWidth > 0 && mHeight > 0) {
                setDefaultColorView(mWidth / 2f, mHeight / 2f, true);
            }
        }
    }

    public void setSelectorDrawableColor(int colorCode) {
        // White is skipped, so passing it leaves any earlier tint on the dot.
        if (colorCode != Color.WHITE && imgColorPickerCenterDot != null) {
            imgColorPickerCenterDot.setColorFilter(new PorterDuffColorFilter(colorCode, PorterDuff.Mode.MULTIPLY));
        }
    }

    /**
     * Scales the dot visually without changing its layout size, so placement still uses the
     * unscaled width and height.
     */
    public void setSelectorSize(float selectorScale) {
        if (imgColorPickerCenterDot != null) {
            imgColorPickerCenterDot.setScaleX(selectorScale);
            imgColorPickerCenterDot.setScaleY(selectorScale);
        }

    }

    /**
     * Null or recycled input is ignored. The picker is recentered on the new bitmap only when a
     * usable bitmap was already held and isCenterSetup is true, while the static size is updated
     * in both cases.
     */
    public void setWidthAndHeight(Bitmap mBitmap, boolean isCenterSetup) {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            if (colorPickerBitmap != null && !colorPickerBitmap.isRecycled()) {
                this.colorPickerBitmap = mBitmap;
                if (isCenterSetup) {
                    this.setDefaultColorView(colorPickerBitmap.getWidth() / 2f, colorPickerBitmap.getHeight() / 2f, false);
                }
            } else {
                this.colorPickerBitmap = mBitmap;
            }
            if (colorPickerBitmap != null && !colorPickerBitmap.isRecycled()) {
                mWidth = colorPickerBitmap.getWidth();
                mHeight = colorPickerBitmap.getHeight();
            }
        }


    }

    /**
     * Samples the bitmap pixel at (xAxis, yAxis), clamped to the bitmap, and stores it
     * as the selected color and its hex string.
     */
    public final void pickColorAt(float xAxis, float yAxis) {
        if (ColorPickerHelper.isContextUsable(mContext) && colorPickerBitmap != null && !colorPickerBitmap.isRecycled() && colorPickerBitmap.getWidth() > 0 && colorPickerBitmap.getHeight() > 0) {

            // The coordinates are clamped into the bitmap: x = 250.7 on a 200 px wide bitmap
            // becomes 199, and a negative x becomes 0.
            if (xAxis <= 0)
                xAxis = 0;
            else if (xAxis >= colorPickerBitmap.getWidth()) {
                xAxis = colorPickerBitmap.getWidth() - 1;
            }

            if (yAxis <= 0) {
                yAxis = 0;
            } else if (yAxis >= colorPickerBitmap.getHeight()) {
                yAxis = colorPickerBitmap.getHeight() - 1;
            }
            mSelectedColor = colorPickerBitmap.getPixel((int) xAxis, (int) yAxis);
            // Alpha is dropped, so the tint and the hex string ignore transparency.
            int opaqueColor = Color.rgb(Color.red(mSelectedColor), Color.green(mSelectedColor), Color.blue(mSelectedColor));
            if (imgColorPickerCircle != null) {

                if (opaqueColor != Color.WHITE) {
                    imgColorPickerCircle.setColorFilter(new PorterDuffColorFilter(opaqueColor, PorterDuff.Mode.MULTIPLY));
                } else {
                    imgColorPickerCircle.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));
                }
            }

            // Color.rgb sets alpha to 0xff, so toHexString returns eight digits; pure red gives
            // ffff0000, and mStringColor becomes #ffff0000.
            String hex = Integer.toHexString(opaqueColor);
            if (hex == null || hex.isEmpty()) {
                hex = "#ffffff";
            }

            if (hex.startsWith("#")) {
                hex = hex.substring(1);
            }
            if (hex.length() < 6) {
                StringBuilder sb = new StringBuilder(hex);
                int i = sb.length();
                for (; i < 6; i++) {
                    sb.insert(0, "f");
                }
                hex = sb.toString();
            }
            if (!hex.startsWith("#")) {
                hex = "#" + hex;
            }
            mStringColor = hex;
        }
    }

    /**
     * Receives the color on each down, accepted move and up, plus one onDelay per gesture.
     */
    public interface ColorPickerListener {
        void onUp(int color, String hexColorCode);

        void onDown(int color, String hexColorCode);

        void onMove(int color, String hexColorCode);

        void onDelay();
    }

    /**
     * Notified from ACTION_UP when the gesture lasted under 100 ms.
     */
    public interface CloseColorPickerListener {
        void onSelected(int color, String hexColorCode);
    }

}
