/*
 * Lays out, measures and paints one block of styled text as a movable sticker, either flat through
 * a StaticLayout or bent around a circle with drawTextOnPath. Nearly all state lives in public
 * fields that the measuring, layout and drawing methods share. curveType picks the drawing path:
 * setCurveAngle sets it from the sign of the angle, applyFixedWidth sets it to 3, and the size
 * methods read it to return a flat, curved or fixed width. draw saves and transforms the canvas,
 * paints the background box, then hands off to drawFilledText, drawCurvedUp or drawCurvedDown,
 * which end by restoring it. Text changes go through setText, which reapplies font style and case;
 * buildLayout must run before a flat draw, and toProperties copies the current look and geometry
 * into a TextInfo record.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;

/**
 * Stickers sort by ascending shape value through compareTo. Every size this class reports is
 * measured with textPaint, so any change to its size, typeface or letter spacing also changes the
 * width and height returned by getWidth and getHeight.
 */
public final class TextSticker extends BaseSticker implements Comparable {

    /**
     * Final and fixed at 3, so loadShader always takes its 1.1 scaling branch and never its other
     * four scale factors.
     */
    public final int shaderScale = 3;

    /**
     * List marker chosen for applyListPrefix; null or empty means no prefixing. It is exported as
     * the tag of a TextInfo.
     */
    public String bulletSymbol;

    /**
     * Signed bend in degrees. setCurveAngle keeps the sign here: positive selects curveType 1,
     * negative selects 2 and zero selects 3.
     */
    public float curveAngle;
    /**
     * Radius in pixels of the circle that curved text follows. setCurveAngle derives it from the
     * measured text length, and computeTextHeight resets it to 0.
     */
    public float arcRadius;
    /**
     * Text that is laid out and drawn, after the case mode is applied. originalText keeps the last
     * value passed to setText, so case mode 0 and mode 3 start from it. rawText is the source that
     * applyListPrefix numbers, so re-running the prefixing never stacks markers.
     */
    public String text;
    public String originalText;
    public String rawText;
    public String label = "";
    public String shaderName = "";

    /**
     * Typeface style index passed to Typeface.create: 0 normal, 1 bold, 2 italic, 3 bold italic.
     * setFontStyle stores 0 for any other value.
     */
    public int fontStyle = 0;
    /**
     * 0 restores originalText, 1 lowercases, 2 uppercases and 3 capitalizes the first character.
     * Other values leave the text as it is.
     */
    public int textCaseMode = 0;
    public int textAlpha = 255;
    public int strokeColor = Color.BLACK;
    /**
     * Stroke width in pixels; a value of 1 or more adds the outline pass in drawFilledText and
     * drawOnPath.
     */
    public int outlineWidth = 0;
    /**
     * Shadow blur radius; a value above 0 adds the shadow pass. It starts at 1, so a new sticker
     * draws with a shadow.
     */
    public int shadowRadius = 1;
    public int shadowColor = Color.BLACK;
    public int fillColor = Color.WHITE;
    /**
     * Stroke width of the border that drawBackground draws when borderColor is not 0.
     */
    public int borderWidth = 3;
    /**
     * computeWidth sets this to 2 whenever a fixed width is active on flat text; it is exported as
     * animationIndex.
     */
    public int arcAngle;
    public int layoutMode;
    /**
     * 0 flat (the default), 1 curved upward, 2 curved downward, 3 flat with a possible fixed
     * width. draw sends only 1 and 2 to the arc drawers; every other value is drawn flat.
     */
    public int curveType;

    /**
     * -1 means the radial gradient picks its own radius. Any other value is a percentage of the
     * shorter side, so 50 on a 400 by 100 box gives a radius of 50.
     */
    public float radialRadius = -1.0f;
    /**
     * Fixed-width percentage. Above 0, computeWidth measures flat text through computeTextHeight.
     * computeTextWidth resets it to 0, so the fixed width lasts only until that path runs.
     */
    public float maxWidth;
    /**
     * Gradient shape used when gradientType is 1: 0 linear, 1 radial, 2 sweep.
     */
    public int fillType;

    /**
     * Height of the curved text's box: the arc's sag plus the text height. computeArc and both
     * curved drawers recompute it, and computeHeight returns it for curveTypes 1 and 2, so it is
     * stale until one of them runs after a change.
     */
    public double arcLength;
    /**
     * Width of the widest line as measured by computeTextHeight. Empty text leaves the previous
     * value in place.
     */
    public int measuredWidth;
    /**
     * Pixels taken off the measured width for a fixed width, set by applyFixedWidth. 0 means no
     * reduction.
     */
    public float extraSpace;

    public int strokeAlpha = 255;

    /**
     * Colours for the linear, radial and sweep gradients. linearGradient returns null unless there
     * are at least two.
     */
    public int gradientColors[];
    public TextInfo textInfo;

    public StickerLink boundsInfo;

    /**
     * Divisor that turns the fixed-width value into a fraction, so maxWidth is read as a
     * percentage of the widest line.
     */
    public final float referenceWidth = 100.0f;
    public boolean isBoldFont = false;
    public boolean isItalicFont = false;
    public boolean embossEnabled = false;

    public Typeface typeface;

    public float embossLightX = 1.0F;
    public float embossLightY = 5.0F;
    public float embossLightZ = 1.0F;

    /**
     * Used only when gradientAngle is -1: 1 runs the linear gradient left to right, and any other
     * value runs it top to bottom.
     */
    public int gradientDirection;
    /**
     * Fill mode shared by both drawers: 1 gradient, 2 pattern image, anything else a solid
     * fillColor.
     */
    public int gradientType;

    public Layout.Alignment alignment;

    public int backgroundColor = 0;
    public int borderColor = 0;
    public int backgroundAlpha = 255;

    /**
     * Scratch matrix shared by sweepGradient, linearGradient and loadShader; each of them resets
     * it before building its shader.
     */
    public final Matrix gradientMatrix;

    /**
     * Starts at 1, which drawBackground treats as no background at all.
     */
    public int shaderType;

    /**
     * Emboss lighting settings. Every setter below stores its value and then calls refreshEmboss
     * to rebuild the mask filter on textPaint.
     */
    public float embossAmbient = 0.8F;
    public float embossSpecular = 7.0F;
    public float embossRadius = 8.0F;

    /**
     * Extra pixels between lines, passed to the StaticLayout together with the fixed 1.0
     * multiplier.
     */
    public float lineSpacingExtra;
    public final float lineSpacingMult;
    /**
     * Value as the user set it. setLetterSpacing gives the paints 0.02 times this, in ems.
     */
    public float letterSpacing;

    public float shadowDx = 0.0F;
    public float shadowDy = 0.0F;
    public int gradientStartColor = 0;
    public int gradientEndColor = 0;
    public float gradientAngle = 0.0F;
    /**
     * X and Y tilt the sticker through a Camera in draw. Z is only stored and exported.
     */
    public int rotationX = 0;
    public int rotationY = 0;
    public int rotationZ = 0;
    public boolean underlined = false;
    /**
     * Its intrinsic size is the fallback width and height when text is null or empty. release sets
     * it to null, so it must stay set for as long as the sticker may be measured with no text.
     */
    public Drawable backgroundDrawable;
    /**
     * Reset to the current computed size at each draw; drawBackground pads the box around it.
     */
    public final Rect boundsRect;
    /**
     * In this class only the constructor sizes it. buildLayout needs both of its sides above 0,
     * and draw uses its centre as the pivot for the camera tilt.
     */
    public final Rect viewRect;
    public final Context context;
    /**
     * Null until buildLayout succeeds. drawFilledText and the texture background need it, and once
     * it exists computeTextWidth and computeLineHeight measure from it instead of from the paint.
     */
    public StaticLayout layout;
    /**
     * The main paint used for every measurement and for flat drawing. The secondary and stroke
     * paints are kept in step for typeface, letter spacing and underline, and arcPaint is copied
     * from it before each curved draw.
     */
    public final TextPaint textPaint;
    public final TextPaint secondaryPaint;
    public final TextPaint strokePaint;
    public TextPaint arcPaint;
    public float textSize;
    /**
     * Reused by the curve computations to hold the text's bounds, avoiding a new Rect on every
     * frame.
     */
    public final Rect textBounds;
    public float textLength;
    public final Paint bgPaint;

    /**
     * The paints must exist before computeWidth and computeHeight run further down, because both
     * measure the default "text here" with textPaint. backgroundDrawable is loaded first as well,
     * since empty text would fall back to its size.
     */
    public TextSticker(@NonNull Context context) {
        this.lineSpacingMult = 1.0F;
        this.lineSpacingExtra = 0.0F;
        this.letterSpacing = 0.0F;
        this.arcRadius = 0.0F;
        this.text = "text here";
        new Rect();
        this.outlineWidth = 0;
        this.shadowDx = 0.0F;
        this.shadowDy = 0.0F;
        this.strokeColor = Color.BLACK;
        this.curveAngle = 0.0F;
        this.textLength = 0.0F;
        this.maxWidth = 0.0F;
        this.measuredWidth = 0;
        this.extraSpace = 0.0F;
        this.arcLength = 0.0;
        this.context = context;
        this.backgroundDrawable = null;
        this.backgroundDrawable = ContextCompat.getDrawable(context, com.evroza.brochermaker.R.drawable.sticker_transparent_background);
        this.textPaint = new TextPaint(1);
        this.textPaint.setAntiAlias(true);
        this.secondaryPaint = new TextPaint(1);
        this.secondaryPaint.setAntiAlias(true);
        this.strokePaint = new TextPaint(1);
        this.strokePaint.setAntiAlias(true);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Default size is 128 scaled pixels; at a scaledDensity of 2.0 that is 256 px, copied into
        // all three paints.
        float initialSize = this.textSize = context.getResources().getDisplayMetrics().scaledDensity * 128.0F;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(initialSize);
        this.secondaryPaint.setTextSize(this.textSize);
        this.strokePaint.setTextSize(this.textSize);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.outlineWidth);
        this.strokePaint.setDither(true);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setAntiAlias(true);
        BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.INNER;
        this.arcPaint = new TextPaint(this.textPaint);
        new TextPaint(this.secondaryPaint);
        // Both rectangles take the size of the default text at the default size. computeWidth runs
        // here with curveType 0 and no fixed width, so it goes through computeTextWidth, which
        // also sets maxWidth to 0.
        this.boundsRect = new Rect(0, 0, this.computeWidth(), this.computeHeight());
        this.viewRect = new Rect(0, 0, this.computeWidth(), this.computeHeight());
        new Rect(0, 0, this.computeWidth(), this.computeHeight());
        Paint paint = new TextPaint(1);
        paint.setAntiAlias(true);
        paint.setColor(0);
        this.textBounds = new Rect();
        this.backgroundColor = 0;
        this.backgroundAlpha = 255;
        this.gradientStartColor = 0;
        this.gradientEndColor = 0;
        this.gradientAngle = 0.0F;
        this.bgPaint = new Paint();
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setColor(backgroundColor);
        this.shaderType = 1;
        this.embossEnabled = false;
        this.embossLightX = 1.0F;
        this.embossLightY = 5.0F;
        this.embossLightZ = 1.0F;
        this.embossAmbient = 0.8F;
        this.embossSpecular = 7.0F;
        this.embossRadius = 8.0F;
        this.gradientType = 0;
        this.gradientMatrix = new Matrix();
        this.radialRadius = -1.0F;
    }

    /**
     * Null counts as having no line break.
     */
    public static boolean containsNewline(String value) {
        if (value != null) {
            return value.contains("\n");
        }
        return false;
    }

    /**
     * Clamps a colour's alpha to at most maxPercent percent and keeps its RGB. The alpha is first
     * truncated to a whole percent: with maxPercent 50.2 (textAlpha 128), an alpha of 64 becomes
     * 25 percent and is rebuilt as round(63.75) = 64, while an alpha of 255 becomes 100 percent,
     * so the cap applies and gives round(50.2 × 2.55) = 128.
     */
    public static int withAlphaCap(float maxPercent, int color) {
        int alphaPercent = (int) (Color.alpha(color) / 2.55);
        return Color.argb((int) (alphaPercent < maxPercent ? Math.round(alphaPercent * 2.55) : Math.round(maxPercent * 2.55)),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The sweep is centred on the sticker's computed box and turned by angle degrees about that
     * same centre through the shared gradientMatrix.
     */
    public final SweepGradient sweepGradient(float angle, int[] colors) {
        Matrix matrix = this.gradientMatrix;
        matrix.reset();
        SweepGradient gradient = new SweepGradient((float) this.computeWidth() / 2.0F, (float) this.computeHeight() / 2.0F, colors, (float[]) null);
        matrix.postRotate(angle, (float) this.computeWidth() / 2.0F, (float) this.computeHeight() / 2.0F);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    /**
     * Snapshot of the sticker for saving. The position is the first two values of getCornerPoints,
     * and the width and height are scaled by the current matrix. textInfo must already be set,
     * because its background drawable is copied across.
     */
    public final TextInfo toProperties() {
        TextInfo info = new TextInfo();
        info.pOS_X = this.getCornerPoints()[0];
        info.pOS_Y = this.getCornerPoints()[1];
        info.pOS_X = this.getCornerPoints()[0];
        info.pOS_Y = this.getCornerPoints()[1];
        Matrix m = this.matrix;
        info.wIDTH = scaleOf(m) * this.getWidth();
        info.hEIGHT = scaleOf(m) * this.getHeight();
        info.currentScale = this.getScale();
        info.isChange = true;
        info.textStyle = this.fontStyle;
        info.fontstyle = this.textCaseMode;
        info.tEXT = this.text;
        info.fONT_PATH = this.rawText;
        info.fONT_NAME = this.label;
        info.tEXT_COLOR = this.fillColor;
        info.tEXT_ALPHA = this.textAlpha;
        info.outerSizeS = this.outlineWidth;
        info.outerColorS = this.strokeColor;
        info.sHADOW_COLOR = this.shadowColor;
        info.sHADOW_PROG = this.shadowRadius;
        info.leftToRight = this.shadowDx;
        info.topToBottom = this.shadowDy;
        info.bG_COLOR = this.backgroundColor;
        info.bG_DRAWABLE = this.textInfo.bG_DRAWABLE;
        info.bG_ALPHA = this.backgroundAlpha;
        this.getRotation();
        info.rOTATION = this.getRotation();
        info.curveRotateProg = this.arcRadius;
        // Alignment is saved as a number: centre 1, normal 0, opposite 2. Any other or null
        // alignment is saved as centre.
        Layout.Alignment alignment = this.alignment;
        if (alignment == Layout.Alignment.ALIGN_CENTER) {
            info.fontAlignment = 1;
        } else if (alignment == Layout.Alignment.ALIGN_NORMAL) {
            info.fontAlignment = 0;
        } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            info.fontAlignment = 2;
        } else {
            info.fontAlignment = 1;
        }

        info.underline = this.underlined ? 1 : 0;
        info.overlayName = this.shaderName;
        info.isLockUnlock = this.isLocked ? 1 : 0;
        info.minTextSizePixels = this.getTextSize();
        info.letterSpacing = this.letterSpacing;
        info.lineSpacing = this.lineSpacingExtra;
        info.curveValue = this.curveAngle;
        info.xRotateProg = this.rotationX;
        info.yRotateProg = this.rotationY;
        info.zRotateProg = this.rotationZ;
        info.oRDER = this.currentIndex;
        info.shadowOffsetX = this.gradientStartColor;
        info.shadowOffsetY = this.gradientEndColor;
        info.shadowRadius = this.gradientAngle;
        info.gradientType = this.borderColor;
        info.maxLines = this.borderWidth;
        info.gradientStart = this.borderAlpha;
        info.alignmentMode = this.paddingX;
        info.lockedFlag = this.paddingY;
        info.hasStroke = this.embossEnabled;
        info.strokeWidth = this.embossLightX;
        info.cornerRadius = this.embossLightY;
        info.scaleX = this.embossLightZ;
        info.lineSpacingMultiplier = this.embossAmbient;
        info.paddingHorizontal = this.embossSpecular;
        info.paddingVertical = this.embossRadius;
        info.tEXT_ID = this.layoutMode;
        info.tag = this.bulletSymbol;
        info.strokeAlpha = this.strokeAlpha;
        info.skew = Float.valueOf(this.maxWidth);
        info.animationIndex = this.arcAngle;
        // When a link record exists, it is updated in place and attached to the result with the
        // scaled size, the rotation and a corner of the on-screen box.
        StickerLink link = this.boundsInfo;
        if (link != null) {
            float[] corners = this.getMappedCorners();
            double rotation = this.getRotation();
            // getMappedCorners holds four x,y pairs, so even indexes are x and odd indexes are y.
            // For corners at x 10, 90, 90, 10 and y 5, 5, 45, 45, the result is a left edge of 10
            // and a lowest y of 45.
            float minX = Math.min(Math.min(corners[0], corners[2]), Math.min(corners[4], corners[6]));
            float maxY = Math.max(Math.max(corners[1], corners[3]), Math.max(corners[5], corners[7]));
            float scaledWidth = this.getScale() * (float) this.computeWidth();
            float scaledHeight = this.getScale() * (float) this.computeHeight();
            link.width = scaledWidth;
            link.height = scaledHeight;
            link.xPos = minX;
            link.yPos = maxY;
            link.angle = rotation;
            link.toString();
            info.stickerLink = link;
        }

        return info;
    }

    public final float getTextSize() {
        return this.textPaint.getTextSize();
    }

    /**
     * Measures each line on its own and keeps the widest, rounding each width to whole pixels. For
     * "ab\ncdef" it returns the width of "cdef". Null or empty text gives 0, and trailing empty
     * lines are dropped by split.
     */
    public final float measureMaxLineWidth() {
        String text = this.text;
        float widest = 0.0F;
        if (text != null && !text.isEmpty()) {
            for (String line : text.split("\n")) {
                float lineWidth = Math.abs(Math.round(this.textPaint.measureText(line)));
                if (lineWidth > widest) {
                    widest = lineWidth;
                }
            }
        }

        return widest;
    }

    /**
     * Curved text (types 1 and 2) reports the truncated arcLength. Every other type reports one
     * laid-out block through computeLineHeight. Empty text falls back to the background drawable's
     * height.
     */
    public final int computeHeight() {
        int type = this.curveType;
        int lineHeight;
        int rounded;
        if (type == 0) {
            lineHeight = this.computeLineHeight();
            rounded = Math.round(0.0F);
        } else {
            if (type == 1) {
                String text = this.text;
                return text != null && text.length() > 0 ? (int) this.arcLength : this.backgroundDrawable.getIntrinsicHeight();
            }
            if (type == 2) {
                String text = this.text;
                return text != null && text.length() > 0 ? (int) this.arcLength : this.backgroundDrawable.getIntrinsicHeight();
            }
            lineHeight = this.computeLineHeight();
            rounded = Math.round(0.0F);
        }

        return rounded + lineHeight;
    }

    /**
     * Type 1 and 2 measure the text as one flattened line, type 3 uses the reduced fixed width
     * from computeTextHeight, and type 0 uses it too while maxWidth is above 0. This is not a pure
     * getter: computeTextHeight sets arcRadius to 0, and computeTextWidth sets maxWidth to 0.
     */
    public final int computeWidth() {
        int type = this.curveType;
        int contentWidth;
        int rounded;
        if (type != 0) {
            if (type == 1) {
                return this.computeSingleLineWidth();
            }
            if (type == 2) {
                return this.computeSingleLineWidth();
            }
            contentWidth = type != 3 ? this.computeTextWidth() : this.computeTextHeight();
            rounded = Math.round(0.0F);
        } else if (this.maxWidth > 0.0F) {
            this.setArcAngle(2);
            contentWidth = this.computeTextHeight();
            rounded = Math.round(0.0F);
        } else {
            contentWidth = this.computeTextWidth();
            rounded = Math.round(0.0F);
        }

        return rounded + contentWidth;
    }

    /**
     * Draws up to three passes of the laid-out text: shadow, outline, then fill. The layout was
     * built with textPaint and draws with it, so each paint change below shows up in the next
     * layout.draw. The layout must already exist, and the closing restore pairs with the save in
     * draw.
     */
    public final void drawFilledText(@NonNull Canvas canvas) {
        int outline = this.outlineWidth;
        Paint paint = this.textPaint;
        Shader shader = null;

        // With both outline and shadow, the first pass fills and strokes at the outline width in
        // the current colour to cast a shadow shaped like the outlined text. The second pass,
        // without the shadow, strokes the outline in strokeColor.
        if (outline >= 1 && this.shadowRadius > 0) {
            paint.setShader((Shader) null);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth((float) this.outlineWidth);
            paint.setShadowLayer((float) this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            this.layout.draw(canvas);
            paint.setShader((Shader) null);
            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setPathEffect(null);
            int color = this.strokeColor;
            // The outline never looks more opaque than the text: textAlpha 128 is 50.2 percent, so
            // a fully opaque black stroke is drawn at alpha 128.
            paint.setColor(withAlphaCap(this.textAlpha / 2.55F, color));
            paint.setStrokeWidth((float) this.outlineWidth);
            paint.setShader((Shader) null);
            this.layout.draw(canvas);
        } else if (outline >= 1) {
            paint.setShader((Shader) null);
            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setPathEffect(null);
            int color = this.strokeColor;
            paint.setColor(withAlphaCap(this.textAlpha / 2.55F, color));
            paint.setStrokeWidth((float) this.outlineWidth);
            paint.setShader((Shader) null);
            this.layout.draw(canvas);
        } else if (this.shadowRadius > 0) {
            paint.setShader((Shader) null);
            paint.setPathEffect(null);
            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer((float) this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            paint.setShader((Shader) null);
            this.layout.draw(canvas);
        }

        // Picks the fill for the last pass. Only the local shader variable is set here; it is
        // attached to the paint just before the final draw.
        int gradient = this.gradientType;
        if (gradient == 1) {
            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.FILL);
            int type = this.fillType;
            Shader fillShader;
            if (type == 0) {
                float angle = this.gradientAngle;
                // An angle of -1 bypasses linearGradient: the gradient then spans the full width
                // or the full height, depending on gradientDirection.
                fillShader = angle != -1.0F
                        ? this.linearGradient(angle, this.gradientColors)
                        : (this.gradientDirection == 1
                        ? new LinearGradient(0.0F, 0.0F, (float) this.computeWidth(), 0.0F, this.gradientColors, (float[]) null, Shader.TileMode.CLAMP)
                        : new LinearGradient(0.0F, 0.0F, 0.0F, (float) this.computeHeight(), this.gradientColors, (float[]) null, Shader.TileMode.CLAMP));
                shader = fillShader;
            } else if (type != 1) {
                if (type == 2) {
                    shader = this.sweepGradient(this.gradientAngle, this.gradientColors);
                }
                paint.setAlpha(this.textAlpha);
                this.layout.draw(canvas);
            } else {
                // The centre and ratio use integer division. Without a set radius, a box more than
                // three times as wide as tall uses (width - height) / 2: 400 by 100 gives 150,
                // while 300 by 100 gives 50 and a tall box gives half its width.
                if (this.radialRadius != -1.0F) {
                    fillShader = new RadialGradient(this.computeWidth() / 2, this.computeHeight() / 2, (this.computeWidth() > this.computeHeight() ? this.computeHeight() : this.computeWidth()) * this.radialRadius / 100.0F, this.gradientColors, (float[]) null, Shader.TileMode.CLAMP);
                } else {
                    fillShader = new RadialGradient(this.computeWidth() / 2, this.computeHeight() / 2, (this.computeWidth() > this.computeHeight() ? (this.computeWidth() / this.computeHeight() > 3 ? this.computeWidth() - this.computeHeight() : this.computeHeight()) : this.computeWidth()) / 2, this.gradientColors, (float[]) null, Shader.TileMode.CLAMP);
                }
                shader = fillShader;
            }

            paint.setAlpha(this.textAlpha);
            this.layout.draw(canvas);
        } else if (gradient == 2) {
            // A pattern is used only when a name is set. If loadShader returns null, the final
            // draw keeps the paint's current colour and shader.
            String name = this.shaderName;
            if (name != null && !name.isEmpty()) {
                paint.setShader((Shader) null);
                paint.clearShadowLayer();
                paint.setStyle(Paint.Style.FILL);
                shader = this.loadShader(this.shaderName);
            }

            paint.setAlpha(this.textAlpha);
        } else {
            paint.setShader((Shader) null);
            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setARGB(Color.alpha(this.fillColor), Color.red(this.fillColor), Color.green(this.fillColor), Color.blue(this.fillColor));
            paint.setAlpha(this.textAlpha);
        }

        // The shader is attached only after the passes above, so only the final draw below shows
        // the gradient or pattern. A solid fill is drawn by that final draw alone.
        if (shader != null) {
            paint.setShader(shader);
        }

        this.layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Rebuilds the StaticLayout only when there is text, a positive text size and a non-empty
     * viewRect; otherwise any previous layout is kept. The wrap width is computeWidth, with its
     * side effects. Both branches use the same alignment, spacing and top and bottom padding.
     */
    @NonNull
    public final void buildLayout() {
        Rect viewRect = this.viewRect;
        int width = viewRect.width();
        int height = viewRect.height();
        String text = this.text;
        if (text != null && text.length() > 0 && height > 0 && width > 0 && this.textSize > 0.0F) {
            int sdk = Build.VERSION.SDK_INT;
            TextPaint paint = this.textPaint;
            if (sdk >= 26) {
                String current = this.text;
                if (current != null) {
                    StaticLayout.Builder builder = StaticLayout.Builder.obtain(current, 0, current.length(), paint, this.computeWidth());
                    builder.setAlignment(this.alignment);
                    builder.setLineSpacing(this.lineSpacingExtra, this.lineSpacingMult);
                    builder.setIncludePad(true);
                    this.layout = builder.build();
                    return;
                }
            }

            this.layout = new StaticLayout(this.text, paint, this.computeWidth(), this.alignment, this.lineSpacingMult, this.lineSpacingExtra, true);
        }
    }

    /**
     * Changing the ambient light rebuilds the emboss filter right away.
     */
    public final void setEmbossAmbient(float embossAmbient) {
        this.embossAmbient = embossAmbient;
        this.refreshEmboss();
    }

    public final void setEmbossSpecular(float embossSpecular) {
        this.embossSpecular = embossSpecular;
        this.refreshEmboss();
    }

    /**
     * Rebuilds the text as a list from rawText, one marker per line. It needs an existing layout,
     * a non-empty bulletSymbol and a non-null rawText; otherwise nothing changes. For
     * "Milk\n\nEggs" with "A)", the result is "A) Milk\n\nB) Eggs": empty lines stay empty and do
     * not use up a letter.
     */
    public final void applyListPrefix() {
        if (this.layout != null) {
            String symbol = this.bulletSymbol;
            if (symbol != null && !symbol.isEmpty()) {
                String result = this.rawText;
                if (result != null) {
                    String currentSymbol = this.bulletSymbol;
                    if (currentSymbol != null && !currentSymbol.isEmpty()) {
                        String[] lines = result.split("\n");
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // These are the character codes of 'A' and 'a'. Each counter moves to the
                        // next letter only after a non-empty line gets its prefix.
                        int upperLetter = 65;
                        int lowerLetter = 97;
                        int number = 1;

                        for (int index = 0; index < lines.length; index++) {
                            String line = lines[index];
                            switch (this.bulletSymbol) {
                                case "*":
                                case "-":
                                case "\u00bb":
                                case "\u2022":
                                case "\u25aa":
                                case "\u25e6":
                                case "\u2713":
                                case "\u2726":
                                case "\u274f":
                                case "\u2756":
                                case "\u279d":
                                case "\u27a0":
                                case "\u27a3":
                                    // Symbol markers take no counter. The first line has no
                                    // leading break; each later line starts with "\n", so the line
                                    // structure is kept.
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(this.bulletSymbol).append(" ").append(line);
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (!line.isEmpty()) {
                                        builder.append("\n" + this.bulletSymbol + " " + line);
                                        continue;
                                    }
                                    builder.append("\n");
                                    continue;
                                // These two cases leave the switch with break, so number is raised
                                // after the switch rather than inside the case.
                                case "1)":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(String.valueOf(number)).append(") ").append(line);
                                            break;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n").append(String.valueOf(number)).append(") ").append(line);
                                    break;
                                case "1.":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(String.valueOf(number)).append(". ").append(line);
                                            break;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n").append(String.valueOf(number)).append(". ").append(line);
                                    break;
                                case "A)":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(String.valueOf((char) upperLetter)).append(") ").append(line);
                                            upperLetter++;
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n" + (char) upperLetter + ") " + line);
                                    upperLetter++;
                                    continue;
                                case "A.":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(String.valueOf((char) upperLetter)).append(". ").append(line);
                                            upperLetter++;
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n" + (char) upperLetter + ". " + line);
                                    upperLetter++;
                                    continue;
                                // Roman markers share number with the numeric ones, but they raise
                                // it inside the case and skip the increment after the switch.
                                case "I)":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(RomanNumerals.toUpperRoman(number)).append(") ").append(line);
                                            number++;
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n" + RomanNumerals.toUpperRoman(number) + ") " + line);
                                    number++;
                                    continue;
                                case "I.":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(RomanNumerals.toUpperRoman(number)).append(". ").append(line);
                                            number++;
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n" + RomanNumerals.toUpperRoman(number) + ". " + line);
                                    number++;
                                    continue;
                                case "a)":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(String.valueOf((char) lowerLetter)).append(") ").append(line);
                                            lowerLetter++;
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n" + (char) lowerLetter + ") " + line);
                                    lowerLetter++;
                                    continue;
                                case "a.":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(String.valueOf((char) lowerLetter)).append(". ").append(line);
                                            lowerLetter++;
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n" + (char) lowerLetter + ". " + line);
                                    lowerLetter++;
                                    continue;
                                case "i)":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(RomanNumerals.toLowerRoman(number)).append(") ").append(line);
                                            number++;
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n" + RomanNumerals.toLowerRoman(number) + ") " + line);
                                    number++;
                                    continue;
                                case "i.":
                                    if (index == 0) {
                                        if (!line.isEmpty()) {
                                            builder.append(RomanNumerals.toLowerRoman(number)).append(". ").append(line);
                                            number++;
                                            continue;
                                        }
                                        builder.append("\n");
                                        continue;
                                    }
                                    if (line.isEmpty()) {
                                        builder.append("\n");
                                        continue;
                                    }
                                    builder.append("\n" + RomanNumerals.toLowerRoman(number) + ". " + line);
                                    number++;
                                    continue;
                                default:
                                    continue;
                            }
                            // numeric prefixes advance only after a non-empty line
                            number++;
                        }

                        result = builder.toString();
                    }

                    // setText stores the result as both text and originalText and reapplies style
                    // and case. rawText is left alone, so a later call numbers the same source
                    // again.
                    this.setText(result);
                }
            }
        }
    }

    /**
     * Takes a boxed Integer, so a null argument fails on unboxing.
     */
    public final void setArcAngle(Integer arcAngle) {
        this.arcAngle = arcAngle;
    }

    /**
     * The sign of the angle picks the curve direction. Only its size sets the radius, through arc
     * length = radius × angle: 314 px of text over 90° (1.5708 rad) gives a radius of about 200.
     * Multi-line text is measured with its breaks turned into spaces, and an angle of 0 keeps the
     * old radius.
     */
    public final void setCurveAngle(float curveAngle) {
        this.curveAngle = curveAngle;
        if (curveAngle > 0.0F) {
            this.curveType = 1;
        } else if (curveAngle < 0.0F) {
            this.curveType = 2;
            curveAngle = Math.abs(curveAngle);
        } else {
            this.curveType = 3;
        }

        float radians = (float) (curveAngle * 0.0174532925199444);
        if (radians != 0.0) {
            boolean multiline = containsNewline(this.text);
            Paint paint = this.textPaint;
            if (!multiline) {
                this.textLength = Math.round(paint.measureText(this.text));
            } else {
                this.textLength = Math.round(paint.measureText(String.copyValueOf(this.text.toCharArray()).replace("\n", " ")));
            }

            this.arcRadius = this.textLength / radians;
        }
    }

    public final void setEmbossLightX(float embossLightX) {
        this.embossLightX = embossLightX;
        this.refreshEmboss();
    }

    public final void setEmbossLightY(float embossLightY) {
        this.embossLightY = embossLightY;
        this.refreshEmboss();
    }

    public final void setEmbossLightZ(float embossLightZ) {
        this.embossLightZ = embossLightZ;
        this.refreshEmboss();
    }

    public final void setEmbossEnabled(boolean embossEnabled) {
        this.embossEnabled = embossEnabled;
        this.refreshEmboss();
    }

    /**
     * The filter exists only on textPaint. The curved drawers copy textPaint into arcPaint, so
     * embossing reaches curved text as well.
     */
    public final void refreshEmboss() {
        boolean enabled = this.embossEnabled;
        Paint paint = this.textPaint;
        if (enabled) {
            paint.setMaskFilter(new EmbossMaskFilter(new float[]{this.embossLightX, this.embossLightY, this.embossLightZ}, this.embossAmbient, this.embossRadius, this.embossSpecular));
        } else {
            paint.setMaskFilter(null);
        }
    }

    /**
     * The float is truncated to an int and compared with the GradientDrawable.Orientation
     * ordinals. Each orientation maps to a multiple of 45 degrees, starting at 0 for LEFT_RIGHT and
     * turning clockwise on screen, as linearGradient draws them.
     * Any other value keeps the previous angle. This always selects the linear fill type.
     */
    public final void setLinearGradient(float orientation, int startColor, int endColor) {
        this.fillType = 0;
        this.gradientColors = new int[]{startColor, endColor};
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
        int ordinal = (int) orientation;
        if (ordinal == GradientDrawable.Orientation.LEFT_RIGHT.ordinal()) {
            this.gradientAngle = 0.0F;
        } else if (ordinal == GradientDrawable.Orientation.BL_TR.ordinal()) {
            this.gradientAngle = 315.0F;
        } else if (ordinal == GradientDrawable.Orientation.BOTTOM_TOP.ordinal()) {
            this.gradientAngle = 270.0F;
        } else if (ordinal == GradientDrawable.Orientation.BR_TL.ordinal()) {
            this.gradientAngle = 225.0F;
        } else if (ordinal == GradientDrawable.Orientation.RIGHT_LEFT.ordinal()) {
            this.gradientAngle = 180.0F;
        } else if (ordinal == GradientDrawable.Orientation.TR_BL.ordinal()) {
            this.gradientAngle = 135.0F;
        } else if (ordinal == GradientDrawable.Orientation.TOP_BOTTOM.ordinal()) {
            this.gradientAngle = 90.0F;
        } else if (ordinal == GradientDrawable.Orientation.TL_BR.ordinal()) {
            this.gradientAngle = 45.0F;
        }
    }

    /**
     * Paint letter spacing is in ems, so a slider value of 10 becomes 0.2 em on all three paints.
     */
    public final void setLetterSpacing(float letterSpacing) {
        Paint paint = this.textPaint;
        float spacing = 0.02F * letterSpacing;
        paint.setLetterSpacing(spacing);
        this.secondaryPaint.setLetterSpacing(spacing);
        this.strokePaint.setLetterSpacing(spacing);
        this.letterSpacing = letterSpacing;
    }

    /**
     * Only textPaint gets the new size, and textSize is read back from it. A fixed width on flat
     * text is worked out again from the new measurements, and a curve gets a new radius; with
     * neither, only the size changes.
     */
    @NonNull
    public final void setTextSize(@Dimension(unit = 2) float size) {
        Paint paint = this.textPaint;
        paint.setTextSize(size);
        paint.getTextSize();
        this.textSize = paint.getTextSize();
        float fixedWidth = this.maxWidth;
        if (!(fixedWidth <= 0.0F) && this.curveAngle == 0.0F) {
            this.applyFixedWidth(fixedWidth);
        } else {
            float angle = this.curveAngle;
            if (angle != 0.0F) {
                this.setCurveAngle(angle);
            }
        }
    }

    /**
     * Works out the box height for curved text. Bounds width × 360 divided by the circumference
     * gives the degrees the text covers. With width 314 and radius 200 that is about 90°, so the
     * sag is 200 × (1 - cos 45°) ≈ 58.6, and with a text height of 60 arcLength ≈ 118.6. Past
     * 180°, extra height grows in line with the excess angle.
     */
    public final void computeArc() {
        int type = this.curveType;
        if (type == 1 || type == 2) {
            Paint paint = this.textPaint;
            String text = this.text;
            int length = text.length();
            Rect rect = this.textBounds;
            paint.getTextBounds(text, 0, length, rect);
            double arcDegrees = Math.round(rect.width() * 360);
            double radius = this.arcRadius;
            double sweep = arcDegrees / (radius * 6.283185307179586);
            double halfAngle = Math.toRadians(sweep) / 2.0;
            double cos = Math.cos(halfAngle);
            Math.sin(halfAngle);
            double textHeight = rect.height();
            double overflow = sweep > 180.0 ? textHeight / 180.0 * (sweep - 180.0) : 0.0;
            double height = rect.height() + 0;
            double padding = 0;
            double rounded = Math.round(0.0F);
            double currentRadius = this.arcRadius;
            this.arcLength = (1.0 - cos) * currentRadius + (height + overflow + padding + rounded);
            if (!(sweep <= 180.0)) {
                rect.height();
            }
            if (sweep >= 180.0) {
                Math.sin(Math.toRadians(180.0) / 2.0);
            }
        }
    }

    /**
     * Changing the blur radius rebuilds the emboss filter right away.
     */
    public final void setEmbossRadius(float embossRadius) {
        this.embossRadius = embossRadius;
        this.refreshEmboss();
    }

    /**
     * Order matters: the new text first becomes originalText, then the font style is reapplied,
     * and the case mode rewrites text from it. A null text is stored, and the case step is
     * skipped.
     */
    @NonNull
    public final void setText(@Nullable String text) {
        this.text = text;
        this.originalText = text;
        this.setFontStyle(this.fontStyle);
        this.setTextCase(this.textCaseMode);
    }

    /**
     * Switches to fixed-width mode and turns a percentage into pixels to remove. A widest line of
     * 500 px with percent 20 gives extraSpace 500 / 100 × 20 = 100. For empty text, only curveType
     * changes; maxWidth and extraSpace keep their old values.
     */
    public final void applyFixedWidth(float percent) {
        this.curveType = 3;
        String text = this.text;
        if (text != null && !text.isEmpty()) {
            float space = (containsNewline(this.text) ? this.measureMaxLineWidth() : Math.abs(Math.round(this.textPaint.measureText(this.text)))) / this.referenceWidth * percent;
            if (percent > 0.0F) {
                this.extraSpace = space;
            } else {
                this.extraSpace = 0.0F;
            }
            this.maxWidth = percent;
        }
    }

    /**
     * Modes 1 and 2 convert the current text, while modes 0 and 3 start again from originalText.
     * Lower and upper case follow the default locale, and capitalize changes only the first
     * character.
     */
    @NonNull
    public final void setTextCase(@Nullable int mode) {
        this.textCaseMode = mode;
        String current = this.text;

        /**
         * here setting text which apply text case mode
         * */

        if (current != null) {
            if (mode == 0) {
                this.text = this.originalText;
            } else if (mode == 1) {
                this.text = current.toLowerCase();
            } else if (mode == 2) {
                this.text = current.toUpperCase();
            } else if (mode == 3) {
                this.text = StringUtils.capitalize(this.originalText);
            }
        }

    }

    /**
     * setColor also replaces the paint's alpha with the colour's own alpha, so textAlpha is
     * applied again afterwards.
     */
    @NonNull
    public final void setTextColor(@ColorInt int color) {
        this.fillColor = color;
        Paint paint = this.textPaint;
        paint.setColor(color);
        paint.setAlpha(this.textAlpha);
    }

    /**
     * All three paints get the same family in the chosen style, so outline and text stay matched.
     * A null family gives the default family. Any value other than 1 to 3 is stored as 0 and drawn
     * normal.
     */
    @NonNull
    public final void setFontStyle(@Nullable int style) {
        this.fontStyle = style;
        Paint stroke = this.strokePaint;
        Paint secondary = this.secondaryPaint;
        Paint primary = this.textPaint;
        if (style == 3) {
            primary.setTypeface(Typeface.create(this.typeface, 3));
            secondary.setTypeface(Typeface.create(this.typeface, 3));
            stroke.setTypeface(Typeface.create(this.typeface, 3));
        } else if (style == 2) {
            primary.setTypeface(Typeface.create(this.typeface, 0));
            secondary.setTypeface(Typeface.create(this.typeface, 0));
            stroke.setTypeface(Typeface.create(this.typeface, 0));
            primary.setTypeface(Typeface.create(this.typeface, 2));
            secondary.setTypeface(Typeface.create(this.typeface, 2));
            stroke.setTypeface(Typeface.create(this.typeface, 2));
        } else if (style == 1) {
            primary.setTypeface(Typeface.create(this.typeface, 0));
            secondary.setTypeface(Typeface.create(this.typeface, 0));
            stroke.setTypeface(Typeface.create(this.typeface, 0));
            primary.setTypeface(Typeface.create(this.typeface, 1));
            secondary.setTypeface(Typeface.create(this.typeface, 1));
            stroke.setTypeface(Typeface.create(this.typeface, 1));
        } else {
            this.fontStyle = 0;
            primary.setTypeface(Typeface.create(this.typeface, 0));
            secondary.setTypeface(Typeface.create(this.typeface, 0));
            stroke.setTypeface(Typeface.create(this.typeface, 0));
        }

    }

    /**
     * Orders by the difference of the shape values, so lower shapes sort first. The argument must
     * be a BaseSticker.
     */
    @Override
    public final int compareTo(@NonNull Object other) {
        return this.shape - ((BaseSticker) other).shape;
    }

    /**
     * The matrix is concatenated inside a save(). The text drawers end with restore(). Any failure
     * while drawing is printed, the rest of this sticker's frame is skipped and the canvas is
     * restored to its count before the save, so later stickers keep their own transform.
     */
    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect viewRect = this.viewRect;
        int saveCount = canvas.getSaveCount();
        try {
            Matrix m = this.matrix;
            canvas.save();
            canvas.concat(m);
            // Recomputed on every frame because the size depends on the current text, size and
            // curve settings.
            this.boundsRect.set(0, 0, this.computeWidth(), this.computeHeight());
            // The camera tilt pivots on the centre of viewRect: move the origin to the centre,
            // apply the rotation, then move back.
            if (this.rotationX != 0.0F || this.rotationY != 0.0F) {
                Camera camera = new Camera();
                camera.save();
                camera.rotate(this.rotationX, this.rotationY, 0.0F);
                canvas.translate(viewRect.width() >> 1, viewRect.height() >> 1);
                camera.applyToCanvas(canvas);
                canvas.translate(-viewRect.width() >> 1, -viewRect.height() >> 1);
                camera.restore();
            }

            this.drawBackground(canvas);
            // curveType 1 goes to the upward arc and 2 to the downward arc; 0, 3 and any other
            // value are drawn flat from the layout.
            int type = this.curveType;
            if (type != 1) {
                if (type != 2) {
                    this.drawFilledText(canvas);
                } else {
                    this.drawCurvedDown(canvas);
                }
            } else {
                this.drawCurvedUp(canvas);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * The underline flag is set on all three paints, so outline and fill stay in step.
     */
    @NonNull
    public final void setUnderline(@Nullable boolean underlined) {
        this.underlined = underlined;

        /**
         * here setting underline which apply flag and which text will underline
         * */
        Paint stroke = this.strokePaint;
        Paint secondary = this.secondaryPaint;
        Paint primary = this.textPaint;
        if (underlined) {
            primary.setUnderlineText(true);
            secondary.setUnderlineText(true);
            stroke.setUnderlineText(true);
        } else {
            primary.setUnderlineText(false);
            secondary.setUnderlineText(false);
            stroke.setUnderlineText(false);
        }
    }

    /**
     * Re-derives the fixed width when one is set and arcRadius is 0. Otherwise it reruns
     * setCurveAngle with the stored curveAngle, which measures the text again for arcRadius.
     * Nothing happens when both are 0.
     */
    public final void refreshCurve() {
        // Reads the fields as they are at the time of the call; computeWidth and computeTextHeight
        // may already have reset maxWidth or arcRadius to 0.
        float fixedWidth = this.maxWidth;
        if (!(fixedWidth <= 0.0F) && this.arcRadius == 0.0F) {
            this.applyFixedWidth(fixedWidth);
        } else {
            float radius = this.arcRadius;
            if (radius != 0.0F) {
                this.setCurveAngle(this.curveAngle);
            }
        }

    }

    /**
     * Installs the family as it is, in its own style. The stored fontStyle is applied again only
     * at the next setFontStyle or setText.
     */
    @NonNull
    public final void setTypeface(@Nullable Typeface typeface) {
        this.typeface = typeface;
        this.textPaint.setTypeface(typeface);
        this.secondaryPaint.setTypeface(typeface);
        this.strokePaint.setTypeface(typeface);
    }

    /**
     * Before a layout exists, the width is the sum of the per-character widths, each raised by 0.5
     * and rounded. Widths of 10.2 and 10.7 give 11 + 11 = 22. Once a layout exists, the widest
     * line is used. Either way maxWidth is reset to 0, which ends any fixed width, and empty text
     * returns the drawable's width.
     */
    public final int computeTextWidth() {
        String text = this.text;
        if (text != null && text.length() > 0) {
            Rect rect = new Rect();
            int length = this.text.length();
            float[] widths = new float[length];
            String current = this.text;
            Paint paint = this.textPaint;
            int count = paint.getTextWidths(current, 0, length, widths);
            String measured = this.text;
            paint.getTextBounds(measured, 0, measured.length(), rect);
            rect.height();
            rect.width();
            int width;
            if (this.layout != null) {
                width = (int) this.measureMaxLineWidth();
            } else {
                int sum = 0;
                for (int index = 0; index < count; index++) {
                    sum += Math.round(widths[index] + 0.5F);
                }
                width = 0 + sum;
            }

            this.measureTextWidth();
            this.maxWidth = 0.0F;
            return width;
        }
        return this.backgroundDrawable.getIntrinsicWidth();
    }

    /**
     * Returns the reduced width for fixed-width mode, and sets arcRadius to 0 as it goes. With a
     * widest line of 500, extraSpace 100 gives 400, and extraSpace 0 gives 500. If the reduction
     * leaves no more than half the text's bounds height, the result is that half height:
     * extraSpace 490 leaves 10, and a 60 px tall text returns 30 instead.
     */
    public final int computeTextHeight() {
        this.arcRadius = 0.0F;
        Paint paint = this.textPaint;
        paint.setSubpixelText(true);
        Rect rect = new Rect();
        String text = this.text;
        int result = 0;

        if (text != null && !text.isEmpty()) {
            String current = this.text;
            paint.getTextBounds(current, 0, current.length(), rect);
            result = rect.height() / 2;
            if (!containsNewline(this.text)) {
                this.measuredWidth = Math.abs(Math.round(paint.measureText(this.text)));
            } else {
                this.measuredWidth = (int) this.measureMaxLineWidth();
            }
        }

        int reduced = Math.round(this.measuredWidth - this.extraSpace);
        float space = this.extraSpace;
        if (!(space <= 0.0F) && reduced <= this.measuredWidth && reduced > result) {
            result = reduced;
        } else if (space == 0.0F) {
            result = this.measuredWidth;
        }

        return result;
    }

    /**
     * A built layout gives its full height, counting every line and the padding. Without one, this
     * is a single line's font-metric height from top to bottom plus leading. Empty text returns
     * the drawable's height.
     */
    public final int computeLineHeight() {
        String text = this.text;
        if (text != null && text.length() > 0) {
            Rect rect = new Rect();
            String current = this.text;
            int length = current.length();
            Paint paint = this.textPaint;
            paint.getTextBounds(current, 0, length, rect);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            int lineHeight = (int) (metrics.bottom - metrics.top + metrics.leading);
            paint.measureText(this.text);
            Layout layout = this.layout;
            if (layout != null) {
                return layout.getHeight();
            }
            return lineHeight + 0;
        }
        return this.backgroundDrawable.getIntrinsicHeight();
    }

    /**
     * getHeight and getWidth always report the live computed size, so they follow each text or
     * style change.
     */
    @Override
    public final int getHeight() {
        return this.computeHeight();
    }

    /**
     * Breaks are replaced by spaces, matching how setCurveAngle measures the text for the radius,
     * so the width and the arc agree.
     */
    public final int computeSingleLineWidth() {
        String text = this.text;
        if (text != null && text.length() > 0) {
            boolean multiline = containsNewline(this.text);
            Paint paint = this.textPaint;
            if (!multiline) {
                return Math.round(paint.measureText(this.text));
            }
            String flattened = String.copyValueOf(this.text.toCharArray());
            flattened = flattened.replace("\n", " ");
            return Math.round(paint.measureText(flattened));
        }
        return this.backgroundDrawable.getIntrinsicWidth();
    }

    /**
     * Draws text on the downward arc. It works out arcLength the same way as computeArc, moves the
     * canvas up so the arc sits in the box, turns it 270° about the centre and runs a
     * counter-clockwise circle. drawOnPath runs the shadow and outline passes and sets the fill;
     * the drawTextOnPath after it is the fill pass, and restore pairs with draw's save.
     */
    public final void drawCurvedDown(Canvas canvas) {
        PointF center = new PointF();
        center.set(this.getWidth() * 1.0F / 2.0F, this.getHeight() * 1.0F / 2.0F);
        Path path = new Path();
        Paint paint;
        this.arcPaint = new TextPaint(paint = this.textPaint);
        String text = this.text;
        int length = text.length();
        Rect rect = this.textBounds;
        paint.getTextBounds(text, 0, length, rect);
        double sweep = Math.round(rect.width() * 360) / (this.arcRadius * 6.283185307179586);
        double halfAngle = Math.toRadians(sweep) / 2.0;
        double cos = Math.cos(halfAngle);
        Math.sin(halfAngle);
        double textHeight = rect.height();
        double overflow = sweep > 180.0 ? textHeight / 180.0 * (sweep - 180.0) : 0.0;
        double height = rect.height() + 0 + overflow + 0 + Math.round(0.0F);
        double sag = 1.0 - cos;
        this.arcLength = this.arcRadius * sag + height;
        rect.height();
        if (!(sweep <= 180.0)) {
            rect.height();
        }
        if (Double.compare(sweep, 180.0) >= 0) {
            Math.sin(Math.toRadians(180.0) / 2.0);
        }
        rect.width();
        float radius = this.arcRadius;
        float centerY = center.y;
        // When the centre y is not 0, the shift is radius - centreY + text height. A radius of
        // 200, centre y 59 and text height 60 move the canvas up 201 px.
        canvas.translate(0.0F,
                -(centerY == 0.0 ? radius - (float) this.arcLength / 2.0F + rect.height() - (float) (radius * sag) / 2.0F : radius - centerY + rect.height()));
        canvas.rotate(270.0F, center.x, center.y);
        path.addCircle(center.x, center.y, this.arcRadius, Path.Direction.CCW);
        this.arcPaint.setTextAlign(Paint.Align.CENTER);
        if (this.text != null) {
            this.drawOnPath(canvas, path, rect.height() / 2.0F);
            canvas.drawTextOnPath(this.text, path, 0.0F, rect.height() / 2.0F, this.arcPaint);
            canvas.restore();
        }
    }

    @Override
    public final int getWidth() {
        return this.computeWidth();
    }

    /**
     * Only drops the drawable reference; the paints and layout stay as they are.
     */
    @Override
    public final void release() {
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable = null;
        }

    }

    /**
     * Sets the fill opacity and returns this sticker for chaining. The outline's alpha cap is
     * derived from the same textAlpha at the next draw.
     */
    @Override
    @NonNull
    public final BaseSticker withAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
        this.textAlpha = alpha;
        this.textPaint.setAlpha(alpha);
        return this;
    }

    /**
     * Draws the box behind the text in the sticker's own coordinates, before the text. Only mode 1
     * (colour) and mode 2 (texture) draw anything; every other value returns at once.
     */
    public final void drawBackground(Canvas canvas) {
        // shaderType holds the background kind's ordinal plus one: 1 none, 2 a colour box, 3 a
        // texture.
        int mode = this.shaderType - 1;
        Paint paint = this.bgPaint;
        if (mode != 1) {
            if (mode != 2) {
                return;
            }
            int saved = canvas.saveLayer((RectF) null, (Paint) null, Canvas.ALL_SAVE_FLAG);
            Shader.TileMode tileMode;
            paint.setShader(new BitmapShader((Bitmap) null, tileMode = Shader.TileMode.REPEAT, tileMode));
            paint.setAntiAlias(true);
            paint.setAlpha(this.backgroundAlpha);
            canvas.drawRect(new Rect(0, 0, this.layout.getWidth(), this.layout.getHeight()), paint);
            canvas.restoreToCount(saved);
            return;
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader((Shader) null);
        paint.setColor(this.backgroundColor);
        int color = this.backgroundColor;
        Rect bounds = this.boundsRect;
        // A transparent colour draws no fill, and without a border the padding goes back to 0.
        // With a colour, the padding is at least 10, and the box grows by padding - 5 on each
        // side: padding 10 reaches 5 px past the text bounds.
        if (color == 0) {
            paint.setAlpha(0);
            if (this.borderColor == 0) {
                this.paddingX = 0;
                this.paddingY = 0;
            }
        } else {
            paint.setAlpha(this.backgroundAlpha);
            if (this.paddingX < 10) {
                this.paddingX = 10;
            }
            if (this.paddingY < 10) {
                this.paddingY = 10;
            }
            // borderAlpha serves here as the corner radius: 0 draws square corners and any other
            // value rounds them by that many pixels.
            if (this.borderAlpha == 0) {
                int left = bounds.left;
                int insetX = this.paddingX - 5;
                int top = bounds.top;
                int insetY = this.paddingY - 5;
                canvas.drawRect(left - insetX, top - insetY, insetX + bounds.right, insetY + bounds.bottom, paint);
            } else {
                int insetX;
                int insetY;
                RectF rect = new RectF(bounds.left - (insetX = this.paddingX - 5), bounds.top - (insetY = this.paddingY - 5), insetX + bounds.right, insetY + bounds.bottom);
                float radius = this.borderAlpha;
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
        // The border is stroked after the fill with its own colour, width and strokeAlpha. It
        // raises the padding to at least 10, just as the colour fill does.
        if (this.borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setShader((Shader) null);
            paint.setColor(this.borderColor);
            paint.setStrokeWidth(this.borderWidth);
            paint.setAlpha(this.strokeAlpha);
            if (this.paddingX < 10) {
                this.paddingX = 10;
            }
            if (this.paddingY < 10) {
                this.paddingY = 10;
            }
            if (this.borderAlpha == 0) {
                int left = bounds.left;
                int insetX = this.paddingX - 5;
                int top = bounds.top;
                int insetY = this.paddingY - 5;
                canvas.drawRect(left - insetX, top - insetY, insetX + bounds.right, insetY + bounds.bottom, paint);
            } else {
                int insetX;
                int insetY;
                RectF rect = new RectF(bounds.left - (insetX = this.paddingX - 5), bounds.top - (insetY = this.paddingY - 5), insetX + bounds.right, insetY + bounds.bottom);
                float radius = this.borderAlpha;
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
    }

    /**
     * Draws text on the upward arc: it computes arcLength as computeArc does, shifts the canvas
     * down by radius - centreY + text height, turns it 90° about the centre and runs a clockwise
     * circle. The glyphs sit on the path with no vertical offset, and restore pairs with draw's
     * save.
     */
    public final void drawCurvedUp(Canvas canvas) {
        PointF center = new PointF();
        center.set(this.getWidth() * 1.0F / 2.0F, this.getHeight() * 1.0F / 2.0F);
        Path path = new Path();
        Paint paint = this.textPaint;
        this.arcPaint = new TextPaint(paint);
        this.arcPaint.setStyle(Paint.Style.FILL);
        String text = this.text;
        int length = text.length();
        Rect rect = this.textBounds;
        paint.getTextBounds(text, 0, length, rect);
        double sweep = Math.round(rect.width() * 360) / (this.arcRadius * 6.283185307179586);
        double halfAngle = Math.toRadians(sweep) / 2.0;
        double cos = Math.cos(halfAngle);
        Math.sin(halfAngle);
        double textHeight = rect.height();
        double overflow = sweep > 180.0 ? textHeight / 180.0 * (sweep - 180.0) : 0.0;
        double height = rect.height() + 0 + overflow + 0 + Math.round(0.0F);
        this.arcLength = (1.0 - cos) * this.arcRadius + height;
        rect.height();
        if (!(sweep <= 180.0)) {
            rect.height();
        }
        if (Double.compare(sweep, 180.0) >= 0) {
            Math.sin(Math.toRadians(180.0) / 2.0);
        }
        rect.width();
        rect.height();
        canvas.translate(0.0F, this.arcRadius - center.y + rect.height());
        canvas.rotate(90.0F, center.x, center.y);
        path.addCircle(center.x, center.y, this.arcRadius, Path.Direction.CW);
        this.arcPaint.setTextAlign(Paint.Align.CENTER);

        /**
         * here draw text on path
         * */
        if (this.text != null) {
            this.drawOnPath(canvas, path, 0.0F);
            canvas.drawTextOnPath(this.text, path, 0.0F, 0.0F, this.arcPaint);
            canvas.restore();
        }
    }

    /**
     * The curved version of drawFilledText's passes, drawn with drawTextOnPath on arcPaint and
     * offset by vOffset. A null text is drawn as an empty string.
     */
    public final void drawOnPath(Canvas canvas, Path path, float vOffset) {
        int outline = this.outlineWidth;
        String fallback = "";
        Shader shader = null;
        if (outline >= 1 && this.shadowRadius > 0) {
            arcPaint.setShader((Shader) null);
            arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            arcPaint.setStrokeJoin(Paint.Join.ROUND);
            arcPaint.setStrokeWidth((float) this.outlineWidth);
            arcPaint.setShadowLayer((float) this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            String current = this.text;
            canvas.drawTextOnPath(current != null ? current : "", path, 0.0F, vOffset, arcPaint);
            arcPaint.setShader((Shader) null);
            arcPaint.clearShadowLayer();
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeJoin(Paint.Join.ROUND);
            arcPaint.setPathEffect(null);
            Paint strokeTarget = arcPaint;
            int color = this.strokeColor;
            strokeTarget.setColor(withAlphaCap(this.textAlpha / 2.55F, color));
            arcPaint.setStrokeWidth((float) this.outlineWidth);
            arcPaint.setShader((Shader) null);
            String again = this.text;
            canvas.drawTextOnPath(again != null ? again : "", path, 0.0F, vOffset, arcPaint);
        } else if (outline >= 1) {
            arcPaint.setShader((Shader) null);
            arcPaint.clearShadowLayer();
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeJoin(Paint.Join.ROUND);
            arcPaint.setPathEffect(null);
            Paint strokeTarget = arcPaint;
            int color = this.strokeColor;
            strokeTarget.setColor(withAlphaCap(this.textAlpha / 2.55F, color));
            arcPaint.setStrokeWidth((float) this.outlineWidth);
            arcPaint.setShader((Shader) null);
            String current = this.text;
            canvas.drawTextOnPath(current != null ? current : "", path, 0.0F, vOffset, arcPaint);
        } else if (this.shadowRadius > 0) {
            arcPaint.setShader((Shader) null);
            int type = this.curveType;
            if (type == 1) {
                arcPaint.setShadowLayer((float) this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            } else if (type == 2) {
                arcPaint.setShadowLayer((float) this.shadowRadius, this.shadowDy, this.shadowDx, this.shadowColor);
            }

            String current = this.text;
            canvas.drawTextOnPath(current != null ? current : "", path, 0.0F, vOffset, this.arcPaint);
        }

        int gradient = this.gradientType;
        if (gradient == 1) {
            arcPaint.clearShadowLayer();
            arcPaint.setStyle(Paint.Style.FILL);
            int type = this.fillType;
            Shader fillShader;
            if (type == 0) {
                float angle = this.gradientAngle;
                fillShader = angle != -1.0F ? this.linearGradient(angle, this.gradientColors) : (this.gradientDirection == 1 ? new LinearGradient(0.0F, 0.0F, (float) this.computeWidth(), 0.0F, this.gradientColors, (float[]) null, Shader.TileMode.CLAMP) : new LinearGradient(0.0F, 0.0F, 0.0F, (float) this.computeHeight(), this.gradientColors, (float[]) null, Shader.TileMode.CLAMP));
                shader = fillShader;
            } else if (type != 1) {
                if (type == 2) {
                    shader = this.sweepGradient(this.gradientAngle, this.gradientColors);
                }
                arcPaint.setAlpha(this.textAlpha);
                String current = this.text;
                if (current != null) {
                    fallback = current;
                }
                canvas.drawTextOnPath(fallback, path, 0.0F, vOffset, arcPaint);
            } else if (this.radialRadius != -1.0F) {
                shader = new RadialGradient((float) this.computeWidth() / 2.0F, (float) this.computeHeight() / 2.0F, Math.min(this.computeWidth(), this.computeHeight()) * this.radialRadius / 100.0F, this.gradientColors, (float[]) null, Shader.TileMode.CLAMP);
            } else {
                // Here the width-to-height ratio uses float division, so a 350 by 100 box gives
                // 3.5, which is more than 3, and a radius of (350 - 100) / 2 = 125.
                fillShader = new RadialGradient((float) this.computeWidth() / 2.0F, (float) this.computeHeight() / 2.0F, (this.computeWidth() > this.computeHeight() ? ((float) this.computeWidth() / this.computeHeight() > 3.0F ? this.computeWidth() - this.computeHeight() : this.computeHeight()) : this.computeWidth()) / 2.0F, this.gradientColors, (float[]) null, Shader.TileMode.CLAMP);
                shader = fillShader;
            }

            arcPaint.setAlpha(this.textAlpha);
            String current = this.text;
            canvas.drawTextOnPath(current != null ? current : fallback, path, 0.0F, vOffset, arcPaint);
        } else if (gradient == 2) {
            String name = this.shaderName;
            if (name != null && !name.isEmpty()) {
                arcPaint.clearShadowLayer();
                arcPaint.setStyle(Paint.Style.FILL);
                shader = this.loadShader(this.shaderName);
            }

            arcPaint.setAlpha(this.textAlpha);
            String current = this.text;
            canvas.drawTextOnPath(current != null ? current : "", path, 0.0F, vOffset, arcPaint);
        } else {
            arcPaint.clearShadowLayer();
            arcPaint.setShader((Shader) null);
            arcPaint.setStyle(Paint.Style.FILL);
            Paint fillTarget = arcPaint;
            int alpha = Color.alpha(this.fillColor);
            int red = Color.red(this.fillColor);
            int green = Color.green(this.fillColor);
            int blue = Color.blue(this.fillColor);
            fillTarget.setARGB(alpha, red, green, blue);
            arcPaint.setAlpha(this.textAlpha);
        }

        // This must be the last step. The caller's drawTextOnPath right after this call is the
        // pass that uses the gradient or pattern, and the only one of a solid fill. A null shader
        // clears any earlier one.
        arcPaint.setShader(shader);
    }

    /**
     * Width of the text as it would be drawn: the rounded width of a single line, or the widest of
     * several lines. Null or empty text gives 0.
     */
    public final float measureTextWidth() {
        String text = this.text;
        if (text != null && !text.isEmpty()) {

            /**
             * here text which set to check text width
             * */
            if (!containsNewline(this.text)) {
                String current = this.text;
                return Math.abs(Math.round(this.textPaint.measureText(current)));
            }
            return this.measureMaxLineWidth();
        }
        return 0.0F;
    }

    public final BitmapShader loadShader(String path) {
        Bitmap decodedShader = null;
        if (path.startsWith("file://")) {
            try {
                decodedShader = BitmapFactory.decodeFile(path.replace("file://", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
                decodedShader = null;
            }
        } else {
            InputStream stream = null;
            try {
                stream = context.getAssets().open("shader/".concat(path));
                decodedShader = BitmapFactory.decodeStream(stream);
            } catch (Throwable t) {
                decodedShader = null;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (decodedShader == null) {
            return null;
        }
        Matrix gradientMatrix = this.gradientMatrix;
        gradientMatrix.reset();
        int scale = this.shaderScale;
        if (scale == 1) {
            gradientMatrix.postScale(0.7F, 0.7F);
        } else if (scale == 2) {
            gradientMatrix.postScale(0.9F, 0.9F);
        } else if (scale == 3) {
            gradientMatrix.postScale(1.1F, 1.1F);
        } else if (scale == 4) {
            gradientMatrix.postScale(1.3F, 1.3F);
        } else if (scale == 5) {
            gradientMatrix.postScale(1.6F, 1.6F);
        }

        Shader.TileMode mode = Shader.TileMode.REPEAT;
        BitmapShader bitmapShader = new BitmapShader(decodedShader, mode, mode);
        bitmapShader.setLocalMatrix(gradientMatrix);
        return bitmapShader;
    }

    /**
     * The eight multiples of 45° map to fixed start and end points on the box's edges or corners.
     * For example, 0 runs left to right, 90 top to bottom and 225 from the bottom-right corner to
     * the top-left. Fewer than two colours returns null, which leaves the calling drawer without a
     * gradient.
     */
    public final LinearGradient linearGradient(float angle, int[] colors) {
        if (colors != null && colors.length > 1) {
            Matrix gradientMatrix = this.gradientMatrix;
            gradientMatrix.reset();
            if (angle == 0.0F) {
                return new LinearGradient(0.0F, 0.0F, (float) this.computeWidth(), 0.0F, colors, (float[]) null, Shader.TileMode.CLAMP);
            }
            if (angle == 45.0F) {
                return new LinearGradient(0.0F, 0.0F, (float) this.computeWidth(), (float) this.computeHeight(), colors, (float[]) null, Shader.TileMode.CLAMP);
            }
            if (angle == 90.0F) {
                return new LinearGradient(0.0F, 0.0F, 0.0F, (float) this.computeHeight(), colors, (float[]) null, Shader.TileMode.CLAMP);
            }
            if (angle == 135.0F) {
                return new LinearGradient((float) this.computeWidth(), 0.0F, 0.0F, (float) this.computeHeight(), colors, (float[]) null, Shader.TileMode.CLAMP);
            }
            if (angle == 180.0F) {
                return new LinearGradient((float) this.computeWidth(), 0.0F, 0.0F, 0.0F, colors, (float[]) null, Shader.TileMode.CLAMP);
            }
            if (angle == 225.0F) {
                return new LinearGradient((float) this.computeWidth(), (float) this.computeHeight(), 0.0F, 0.0F, colors, (float[]) null, Shader.TileMode.CLAMP);
            }
            if (angle == 270.0F) {
                return new LinearGradient(0.0F, (float) this.computeHeight(), 0.0F, 0.0F, colors, (float[]) null, Shader.TileMode.CLAMP);
            }
            if (angle == 315.0F) {
                return new LinearGradient(0.0F, (float) this.computeHeight(), (float) this.computeWidth(), 0.0F, colors, (float[]) null, Shader.TileMode.CLAMP);
            }
            // Any other angle uses the top-left to bottom-right gradient rotated by the full angle
            // about the box centre, through the shared matrix.
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, (float) this.computeWidth(), (float) this.computeHeight(), colors, (float[]) null, Shader.TileMode.CLAMP);
            gradientMatrix.postRotate(angle, (float) (this.computeWidth() / 2), (float) (this.computeHeight() / 2));
            gradient.setLocalMatrix(gradientMatrix);
            return gradient;
        }

        return null;
    }

}
