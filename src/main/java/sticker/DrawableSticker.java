/*
 * Draws a bitmap sticker with an optional drop shadow built from the image's own alpha. applyInfo
 * loads saved styling from an ElementInfo, and toElementInfo writes it back, including the
 * prepared flag and opacity cap as text in fieldThree and fieldFour so they survive the round
 * trip. A shadow appears only after buildMask has made the scaled alpha mask and the shadow paint;
 * setOpacity, setShadowColor and setBlurRadius then keep that paint in step through updateAlpha
 * and updateBlur. draw applies the sticker matrix, an optional 3D camera rotation about the
 * centre, the offset shadow and then the image, while the static alphaMask, innerMask and addGlow
 * helpers work on bitmaps alone.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.evroza.brochermaker.R;

import app.ui.adapter.MultiActionClickListener;

import java.util.Arrays;
import java.util.List;

public class DrawableSticker extends BaseSticker {
    /**
     * Fixed at "Normal", so buildMask always takes the Normal branch: SRC_OVER blending on API 29
     * and above, and no xfermode below that.
     */
    public final String blendMode = "Normal";
    public Drawable drawable;
    public int width;
    public int height;
    public Camera camera;
    /**
     * Runs from (0,0) to the width and height resolved at construction. It serves as the
     * drawable's bounds, the size the mask is first scaled to and the pivot for 3D rotation, and
     * it is not recomputed if width or height change later.
     */
    public Rect bounds2;
    /**
     * Percentage from 0 to 100, turned into 0 to 255 alpha by multiplying by 2.55 and truncating,
     * so 50 gives 127.
     */
    public int opacity = 100;
    /**
     * Shadow paint, null until buildMask reaches its assignment; updateAlpha, updateBlur and
     * setShadowColor skip their paint work while it is null.
     */
    public Paint paint;
    /**
     * Alpha-only copy of the image at getWidth by getHeight, drawn in the shadow colour as the
     * shadow.
     */
    public Bitmap mask = null;
    public int shadowColor = Color.BLACK;
    public int tintColor = 0;
    public int outerSize = 0;
    public int outerColor = Color.WHITE;
    /**
     * Caps only the shadow paint's alpha, never the drawable's, and is restored from fieldFour.
     */
    public int maxOpacity = 100;
    /**
     * The shadow is drawn only when this is true and mask exists; buildMask sets it even when it
     * then returns early.
     */
    public boolean prepared = false;
    public int xRotate = 0;
    public int yRotate = 0;
    public int zRotate = 0;
    public int compId;
    /**
     * Shared rather than copied: toElementInfo writes size, position and angle into this same
     * object and hands it to the ElementInfo.
     */
    public StickerLink curve;

    public final float getTopBottomShadow() {
        return this.topBottomShadow;
    }

    public final int getTintColor() {
        return this.tintColor;
    }

    public final String getStickerPath() {
        return this.stickerPath;
    }

    public final int getOuterColor() {
        return this.outerColor;
    }

    public final int getOuterSize() {
        return this.outerSize;
    }

    /**
     * Takes a percentage, as the opacity bar gives it. Applies alpha to the drawable directly, and
     * to the shadow paint through updateAlpha's cap.
     */
    public final void setOpacity(@IntRange(from = 0, to = 100) int opacity) {
        this.opacity = opacity;
        // The drawable gets the uncapped value; only the shadow paint goes through maxOpacity.
        this.drawable.setAlpha((int) (opacity * 2.55));
        updateAlpha();
    }

    public final void setDrawable(@NonNull BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public int hue = 0;
    public int blurRadius = 5;
    public float leftRightShadow = 4.0f;
    public float topBottomShadow = 0.0f;
    public String stickerPath = "";
    public String resId = "";

    public ElementInfo info;

    public final int getHue() {
        return this.hue;
    }

    public final int getBlurRadius() {
        return this.blurRadius;
    }

    public final int getShadowColor() {
        return this.shadowColor;
    }

    public final float getLeftRightShadow() {
        return this.leftRightShadow;
    }

    /**
     * Copies saved styling into the fields without touching the drawable, paint or mask, so a
     * loaded shadow still needs buildMask before it draws. It also keeps elementInfo, which
     * toElementInfo later reads type and fieldTwo from.
     */
    public final void applyInfo(ElementInfo elementInfo) {
        this.info = elementInfo;
        this.tintColor = elementInfo.stcColor;
        this.stickerPath = elementInfo.stkrPath;
        this.resId = elementInfo.resId;
        this.hue = elementInfo.stcHue;
        this.shadowColor = elementInfo.shadowColor;
        this.blurRadius = elementInfo.shadowProgress;
        this.leftRightShadow = elementInfo.leftRightShadow;
        this.topBottomShadow = elementInfo.topBottomShadow;
        this.outerSize = elementInfo.outerSize;
        this.outerColor = elementInfo.outerColor;
        this.xRotate = elementInfo.xRotateProg;
        this.yRotate = elementInfo.yRotateProg;
        this.zRotate = elementInfo.zRotateProg;
        this.isLocked = (elementInfo.lockUnlock == 1);
        // fieldThree and fieldFour must be non-null text. An empty fieldThree means false, and
        // otherwise only a case-insensitive "true" sets prepared; an empty fieldFour means 100,
        // and otherwise it must parse as an integer or Integer.parseInt throws.
        this.prepared = (!elementInfo.fieldThree.equals("") && Boolean.parseBoolean(elementInfo.fieldThree));
        this.maxOpacity = !elementInfo.fieldFour.equals("") ? Integer.parseInt(elementInfo.fieldFour) : 100;
    }

    public final void setHue(int hue) {
        this.hue = hue;
    }

    public final void setResId(String resId) {
        this.resId = resId;
    }

    public final void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        updateBlur();
    }

    public final void setShadowColor(int color) {
        this.shadowColor = color;
        // Paint.setColor also replaces the alpha with the colour's own, so updateAlpha runs after
        // it to put the opacity back.
        if (this.paint != null) {
            this.paint.setColor(color);
            updateAlpha();
        }
    }

    public final void setLeftRightShadow(float leftRightShadow) {
        this.leftRightShadow = leftRightShadow;
    }

    public final void setTopBottomShadow(float topBottomShadow) {
        this.topBottomShadow = topBottomShadow;
    }

    public final void setTintColor(int color) {
        this.tintColor = color;
    }

    public final void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }

    public final void setOuterColor(int color) {
        this.outerColor = color;
    }

    public final void setOuterSize(int size) {
        this.outerSize = size;
    }

    // Returns an alpha-only copy of the bitmap with its alpha scaled by alphaScale
    public static Bitmap alphaMask(Bitmap source, Paint paint, float alphaScale) {
        // Only the flags of the given paint are used, so its colour, filters and xfermode neither
        // affect the result nor get changed.
        Paint maskPaint = new Paint(paint.getFlags());
        Bitmap result = Bitmap.createBitmap(((source.getWidth())), ((source.getHeight())), Bitmap.Config.ALPHA_8);
        Bitmap copy = Bitmap.createBitmap(((source.getWidth())), ((source.getHeight())), Bitmap.Config.ARGB_8888);
        new Canvas(copy).drawBitmap(source, 0.0f, 0.0f, maskPaint);
        // The matrix keeps red, green and blue and multiplies alpha by alphaScale, clamped to 255:
        // a scale of 255 makes any non-zero alpha fully opaque, and a scale of 0 makes everything
        // transparent.
        maskPaint.setColorFilter(new ColorMatrixColorFilter(new float[]{1, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, alphaScale, 0.0f}));
        // Drawing into the ALPHA_8 bitmap keeps only the alpha channel.
        new Canvas(result).drawBitmap(copy, 0.0f, 0.0f, maskPaint);
        return result;
    }

    /**
     * Builds an ALPHA_8 bitmap the size of source. It first draws the fully opaque alpha of
     * source, then draws that same mask again with CLEAR through an outer blur of radius 255,
     * using only the given paint's flags.
     */
    public static Bitmap innerMask(Bitmap source, Paint paint) {
        Bitmap result = Bitmap.createBitmap((source.getWidth()),(source.getHeight()),Bitmap.Config.ALPHA_8);
        Paint maskPaint = new Paint(paint.getFlags());
        Canvas canvas = new Canvas(result);
        Bitmap alpha = alphaMask(source, maskPaint, 255.0f);
        canvas.drawBitmap(alpha, 0.0f, 0.0f, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setMaskFilter(new BlurMaskFilter(255.0f, BlurMaskFilter.Blur.OUTER));
        canvas.drawBitmap(alpha, 0.0f, 0.0f, maskPaint);
        return result;
    }

    // Pads the bitmap by 10px on each side and draws a blurred outline of the given color around it
    public static Bitmap addGlow(Bitmap source, float radius, int color) {
        Paint blurPaint;
        Bitmap outline;
        Canvas blurCanvas;
        RectF dest;
        float offsetX;
        float offsetY;
        RectF bounds;
        Paint colorPaint;
        Bitmap scratch;
        Bitmap blurred;
        Canvas canvas;
        RectF shifted;
        Bitmap padded = Bitmap.createBitmap((source.getWidth()) + 20 , (source.getHeight()) + 20, Bitmap.Config.ARGB_8888);
        Canvas padCanvas = new Canvas(padded);
        padCanvas.drawColor(0);
        padCanvas.drawBitmap(source, 10f, 10f, new Paint(Paint.FILTER_BITMAP_FLAG));
        Canvas paddedCanvas = new Canvas(padded);
        Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF(0.0f, 0.0f, (padded.getWidth()), (padded.getHeight()));
        // Because bounds starts at 0, both offsets equal -radius; negating them shifts the image
        // right and down by radius, which leaves room for the blur on every side.
        offsetX = bounds.left - radius;
        offsetY = bounds.top - radius;
        colorPaint = new Paint(basePaint.getFlags());
        canvas = new Canvas();
        colorPaint.setColor(color);
        blurPaint = new Paint(colorPaint.getFlags());
        // Sizes work out as the padded size plus twice the radius each way. For example, a 100×50
        // source with radius 5 pads to 120×70, and both this bitmap and the returned one are
        // 130×80.
        blurred = Bitmap.createBitmap((int) Math.ceil((bounds.width()) + (2.0f * radius)), (int) Math.ceil((bounds.height()) + (radius * 2.0f)), Bitmap.Config.ALPHA_8);
        // With radius 0 the blur step is skipped and blurred stays transparent, so the result is
        // just the padded image.
        if (radius > 0.0f) {
            blurPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            blurCanvas = new Canvas(blurred);

            scratch = alphaMask(padded, blurPaint, 255.0f);
            shifted = new RectF(bounds);
            shifted.offset(-offsetX, -offsetY);
            blurCanvas.drawBitmap(scratch, null, shifted, blurPaint);
        }
        outline = Bitmap.createBitmap(((blurred.getWidth())), ((blurred.getHeight())), Bitmap.Config.ALPHA_8);
        canvas.setBitmap(outline);
        canvas.drawBitmap(alphaMask(blurred, colorPaint, 255.0f), 0.0f, 0.0f, colorPaint);
        colorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawBitmap(alphaMask((innerMask(blurred, colorPaint)), colorPaint, 0.0f), 0.0f, 0.0f, colorPaint);
        colorPaint.setXfermode(null);

        scratch = Bitmap.createBitmap(((outline.getWidth())), ((outline.getHeight())), padded.getConfig());
        canvas.setBitmap(scratch);
        dest = new RectF(bounds);
        dest.offset(-offsetX, -offsetY);
        RectF outlineRect = new RectF(dest);
        outlineRect.inset(-radius, -radius);
        // The ALPHA_8 outline is painted in colorPaint's colour. outlineRect grows dest by radius
        // on each side and so covers the whole scratch bitmap; the padded image then goes on top
        // at dest.
        canvas.drawBitmap(outline, null, outlineRect, colorPaint);
        canvas.drawBitmap(padded, null, dest, colorPaint);
        canvas.drawBitmap(alphaMask((innerMask(padded, colorPaint)), colorPaint, 0.0f), null, dest, colorPaint);
        paddedCanvas.drawBitmap(scratch, offsetX, offsetY, basePaint);
        return scratch;
    }

    public final void setXRotate(int xRotate) {
        this.xRotate = xRotate;
    }

    public final void setYRotate(int yRotate) {
        this.yRotate = yRotate;
    }

    public final void setZRotate(int zRotate) {
        this.zRotate = zRotate;
    }

    /**
     * Builds the shadow mask and shadow paint. The drawable must be a BitmapDrawable, because it
     * is cast to one.
     */
    public final void buildMask() {
        // This is set before the size check, so even a zero-size sticker is marked prepared; draw
        // still skips its shadow because mask is null.
        this.prepared = true;
        if (getWidth() <= 0 || getHeight() <= 0) {
            this.mask = null;
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (this.blendMode == null || this.blendMode.isEmpty()) {
            paint.setXfermode(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (this.blendMode.equals("Normal")) {
                paint.setBlendMode(BlendMode.SRC_OVER);
            } else {
                paint.setBlendMode(BlendMode.SRC);
            }
        } else if (this.blendMode.equals("Normal")) {
            paint.setXfermode(null);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        // The bitmap is first scaled to bounds2, then its alpha is extracted and scaled again,
        // with filtering, to getWidth by getHeight. The two sizes match unless width or height
        // changed after construction.
        Bitmap scaled = Bitmap.createScaledBitmap(((BitmapDrawable) this.drawable).getBitmap(), this.bounds2.width(), this.bounds2.height(), false);
        Bitmap alpha = scaled.extractAlpha();

        if (!scaled.isRecycled() && (alpha != null && !alpha.isRecycled())) {
            int targetWidth = getWidth();
            int targetHeight = getHeight();
            int alphaWidth = alpha.getWidth();
            int alphaHeight = alpha.getHeight();
            if (alphaWidth > 0 && alphaHeight > 0) {
                Matrix matrix = new Matrix();
                matrix.postScale(((float) targetWidth) / ((float) alphaWidth), ((float) targetHeight) / ((float) alphaHeight));
                this.mask = Bitmap.createBitmap(alpha, 0, 0, alphaWidth, alphaHeight, matrix, true);
                // Only the intermediate alpha is recycled. If its width or height is 0, the
                // earlier mask is left in place.
                alpha.recycle();
            }
            paint.setFilterBitmap(true);
            this.paint = paint;
            // Order matters: setColor resets alpha, so updateAlpha must follow it, and updateBlur
            // then installs the blur for blurRadius.
            paint.setColor(this.shadowColor);
            updateAlpha();
            updateBlur();
        }
    }

    /**
     * Shadow alpha uses the smaller of opacity and maxOpacity, as 0 to 255; for example, opacity
     * 80 with maxOpacity 50 gives 127.
     */
    public final void updateAlpha() {
        if (this.paint != null) {
            if (this.opacity < this.maxOpacity) {
                this.paint.setAlpha((int) (this.opacity * 2.55));
            } else {
                this.paint.setAlpha((int) (this.maxOpacity * 2.55));
            }
        }
    }

    /**
     * The filter is cleared first, so a radius of 0 or less removes the blur instead of leaving
     * the previous one in place.
     */
    public final void updateBlur() {
        if (this.paint != null) {
            this.paint.setMaskFilter(null);
            if (this.blurRadius > 0) {
                this.paint.setMaskFilter(new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL));
            }
        }
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        // save and restore bracket everything, so the matrix and camera transforms do not carry
        // over to later drawing on the canvas.
        canvas.save();

        canvas.concat(this.matrix);
        // Rotations are applied about the centre of bounds2 by translating to the centre, applying
        // the camera and translating back; a 200×100 sticker pivots at (100, 50). A new Camera is
        // created for each such draw.
        if (xRotate != 0 || yRotate != 0 || zRotate != 0) {
            this.camera = new Camera();

            camera.save();
            camera.rotate(xRotate, yRotate, zRotate);
            canvas.translate(((this.bounds2.width() >> 1)), ((this.bounds2.height() >> 1)));
            camera.applyToCanvas(canvas);
            canvas.translate(-(this.bounds2.width() >> 1), -(this.bounds2.height() >> 1));
            camera.restore();
        }
        if (this.drawable != null) {
            this.drawable.setBounds(this.bounds2);
        }
        // The mask goes first, offset by leftRightShadow and topBottomShadow, so the image paints
        // over it.
        if (this.prepared && this.mask != null) {
            canvas.drawBitmap(this.mask, this.leftRightShadow, this.topBottomShadow, this.paint);
        }
        if (this.drawable != null) {
            this.drawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public final int getHeight() {
        // A positive stored height wins; 0 or less falls back to the drawable's intrinsic height,
        // which needs the drawable to be set. getWidth follows the same rule.
        return this.height > 0 ? this.height : this.drawable.getIntrinsicHeight();
    }

    @Override
    public final int getWidth() {
        return this.width > 0 ? this.width : this.drawable.getIntrinsicWidth();
    }

    @Override
    public final void release() {
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    @Override
    @NonNull
    public final BaseSticker withAlpha(@IntRange(from = 0, to = 100) int alpha) {
        // Same as setOpacity, but returns this so calls can be chained.
        setOpacity(alpha);
        return this;
    }

    @NonNull
    public final Drawable getDrawable() {
        return this.drawable;
    }

    /**
     * Builds a snapshot for saving. info must already be set through applyInfo, because type and
     * fieldTwo are copied from it.
     */
    public final ElementInfo toElementInfo() {
        ElementInfo elementInfo = new ElementInfo();
        elementInfo.posX = getMappedCorners()[0];
        elementInfo.posY = getMappedCorners()[1];
        elementInfo.isChange = true;
        elementInfo.order = this.currentIndex;
        elementInfo.lockUnlock = this.isLocked ? 1 : 0;
        elementInfo.type = info.type;
        elementInfo.currentScale = getScale();
        // Width and height are the unscaled size times scaleOf(matrix), truncated to int.
        elementInfo.width = (int) ((scaleOf(this.matrix) * getWidth()));
        elementInfo.height = (int) ((scaleOf(this.matrix) * getHeight()));
        elementInfo.stcColor = this.tintColor;
        elementInfo.stkrPath = this.stickerPath;
        elementInfo.resId = this.resId;
        elementInfo.stcHue = this.hue;
        elementInfo.shadowColor = this.shadowColor;
        elementInfo.shadowProgress = this.blurRadius;
        elementInfo.leftRightShadow = this.leftRightShadow;
        elementInfo.topBottomShadow = this.topBottomShadow;
        elementInfo.rotation = getRotation();
        elementInfo.outerSize = this.outerSize;
        elementInfo.outerColor = this.outerColor;
        elementInfo.xRotateProg = this.xRotate;
        elementInfo.yRotateProg = this.yRotate;
        elementInfo.zRotateProg = this.zRotate;
        elementInfo.fieldTwo = info.fieldTwo;
        // Stored as text in the form applyInfo parses back: "true" or "false", and a decimal
        // integer.
        elementInfo.fieldThree = String.valueOf(this.prepared);
        elementInfo.fieldFour = String.valueOf(this.maxOpacity);
        elementInfo.compId = compId;
        if(curve != null) {
            curve.toString();
            double rotation = getRotation();

            float leftmostX = getMappedCorners()[0];
            float topmostY = getMappedCorners()[1];
            float rightmostX = getMappedCorners()[2];
            float bottommostY = getMappedCorners()[3];

            float leftmostX2 = getMappedCorners()[4];
            float topmostY2 = getMappedCorners()[5];
            float rightmostX2 = getMappedCorners()[6];
            float bottommostY2 = getMappedCorners()[7];

            // The curve's x is the minimum of mapped-corner values 0, 2, 4 and 6, and its y is the
            // maximum of values 1, 3, 5 and 7; its size is the unscaled size times getScale.
            float minX = Math.min(Math.min(leftmostX, rightmostX), Math.min(leftmostX2, rightmostX2));
            float maxY = Math.max(Math.max(topmostY, bottommostY), Math.max(topmostY2, bottommostY2));

            float width = getWidth() * getScale();
            float height = getHeight() * getScale();
            curve.width = width;
            curve.height = height;
            curve.xPos = minX;
            curve.yPos = maxY;
            curve.angle = rotation;
            elementInfo.curve = curve;
        }

        // Return the constructed ElementInfo object
        return elementInfo;
    }

    /**
     * Sets size and bounds, then builds a quick-action popup with CHANGE_IMAGE and RESET entries,
     * each wired to a MultiActionClickListener for this sticker. Passing 0 for width or height
     * uses the drawable's intrinsic size.
     */
    public DrawableSticker(@NonNull Context context, BitmapDrawable bitmapDrawable, int width, int height) {
        this.drawable = bitmapDrawable;
        this.width = width;
        this.height = height;
        this.opacity = 100;
        this.bounds2 = new Rect(0, 0, getWidth(), getHeight());
        ActionType[] actionTypes = {ActionType.CHANGE_IMAGE, ActionType.RESET};
        List<ActionType> actions = Arrays.asList(actionTypes);
        if (popup != null) {
            popup = null;
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_quick_action, null);
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup = popupWindow;

        for (ActionType action :
                actions) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_action_item, null);
            View view2 = textView.getRootView();
            // Each item is 35 dp high, converted to pixels by densityDpi / 160; at 480 dpi that is
            // 105 px.
            view2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (35 * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT))));
            String label;
            // Any exception from getString drops to the enum's fixed label.
            try {
                label = context.getResources().getString(action.labelRes);
            } catch (Exception e) {
                label = action.label;
            }
            textView.setText(label);
            view.addView(view2);
            textView.setOnClickListener(new MultiActionClickListener(this, action, 4));
        }
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
    }
    /** A link sticker's image, a page background, a mask: set by whoever adds the sticker. */
    public boolean isLinkImage, isBg, isMask;

    public void setIsLinkImage(boolean isLinkImage) {
        this.isLinkImage = isLinkImage;
    }

    public void setIsBg(boolean isBg) {
        this.isBg = isBg;
    }

    public void setIsMask(boolean isMask) {
        this.isMask = isMask;
    }

    /**
     * This constructor builds no popup and leaves width and height at 0, so getWidth and getHeight
     * report the drawable's intrinsic size.
     */
    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        bounds2 = new Rect(0, 0, getWidth(), getHeight());
    }
}
