/*
 * Mutable record of one text layer's settings: content and font, position and size, rotation,
 * colors, shadow, background, style flags, stroke, gradient, spacing and padding, plus an optional
 * StickerLink. Fields are public and read or written directly, with no validation. The no-arg
 * constructor keeps the declared defaults, while the long constructor sets its arguments and also
 * resets shadow color and the four generic fields to other values. toString covers fields only up
 * to BGTYPE; shadow offsets, gradient, stroke and later fields are left out.
 */
package sticker;

import android.graphics.Color;

public final class TextInfo {
    public int tEMPLATE_ID = 0;
    public int oRDER = 0;
    public String tEXT = "";

    public String fONT_PATH = "";
    public float minTextSizePixels = 0;
    public int fontstyle = 0;
    public int isLockUnlock = 0;

    public int opacity = 255;
    public float wIDTH = 0;
    public float hEIGHT = 0;
    public float pOS_X = 0;
    public float pOS_Y = 0;
    public float rOTATION = 0;
    public String fONT_NAME = "";
    /**
     * Color.BLACK is opaque black; sHADOW_COLOR starts at 0, fully transparent, with the no-arg
     * constructor but becomes black with the long one.
     */
    public int tEXT_COLOR = Color.BLACK;
    public int sHADOW_COLOR = 0;
    public int sHADOW_PROG = 0;
    public float letterSpacing = 1.0f;
    public float lineSpacing = 0;
    public int fontAlignment = 1;
    public int fIELD_ONE = 0;
    public String fIELD_TWO = "0,0";
    public String fIELD_THREE = "";
    public String fIELD_FOUR = "";
    public float curveRotateProg = 0;
    public int xRotateProg = 0;
    public int yRotateProg = 0;
    public int zRotateProg = 0;


    public int bG_ALPHA = 255;
    public int bG_COLOR = 0;
    public String bG_DRAWABLE = "0";
    /**
     * tEXT_ALPHA starts at 100 while opacity and bG_ALPHA start at 255.
     */
    public int tEXT_ALPHA = 100;

    public int tEXT_ID = 0;
    public String tYPE = "";
    public String flag = "";
    public boolean isChange = false;

    /*Add font Style for text*/
    public int bold = 0;
    public int italic = 0;
    public int strick = 0;
    public int underline = 0;
    public int outerColorS = 0;
    public int outerSizeS = 0;
    /**
     * Boxed Float, so it can hold null, which toString prints as "null".
     */
    public Float curveValue = 0.0f;
    public int capital = 0;

    public float currentScale = 0;
    public float leftToRight = 0;
    public float topToBottom = 0;
    public String overlayName = "";
    public int textStyle = 0;
    public String BGTYPE = "NONE";

    // Shadow position and radius
    public int shadowOffsetX = 0;
    public int shadowOffsetY = 0;
    public float shadowRadius = 0f;

    /*######## Gradient #############*/
    public int gradientType = 0;
    public int gradientStart = 0;

    public int maxLines = 3;
    public int alignmentMode = 0;
    public int lockedFlag = 0;
    /**
     * The integer horizontalPadding is a separate field from the float paddingHorizontal below;
     * setting one does not change the other.
     */
    public int horizontalPadding = 0;
    public int strokeAlpha = 255;
    public boolean hasStroke = false;
    public float strokeWidth = 1f;
    public float cornerRadius = 5f;
    public float scaleX = 1f;

    public float lineSpacingMultiplier = 0.8f;
    public float paddingHorizontal = 7f;
    public float paddingVertical = 8f;
    public float skew = 0;

    public String tag = "";

    public int animationIndex = 0;

    // Extra param for sticker
    public StickerLink stickerLink = null;


    /**
     * Leaves every field at its declared default, including a null stickerLink.
     */
    public TextInfo() {
    }

    /**
     * Argument order differs from field order: pOS_X and pOS_Y come before wIDTH and hEIGHT, and
     * lineSpacing before letterSpacing, so swapped arguments of the same type still compile.
     */
    public TextInfo(int tEMPLATE_ID, int oRDER, String tEXT, String fONT_PATH, Float minTextSizePixels,
                    int fontstyle, int isLockUnlock, int opacity, float pOS_X, float pOS_Y,
                    float wIDTH, float hEIGHT, float rOTATION, String fONT_NAME, int tEXT_COLOR,
                    float lineSpacing, float letterSpacing, int fontAlignment) {
        this.tEMPLATE_ID = tEMPLATE_ID;
        this.oRDER = oRDER;
        this.tEXT = tEXT;
        this.fONT_PATH = fONT_PATH;
        // minTextSizePixels arrives as a boxed Float; a null argument throws NullPointerException
        // when unboxed into the float field.
        this.minTextSizePixels = minTextSizePixels;
        this.fontstyle = fontstyle;
        this.isLockUnlock = isLockUnlock;
        this.opacity = opacity;
        this.pOS_X = pOS_X;
        this.pOS_Y = pOS_Y;
        this.wIDTH = wIDTH;
        this.hEIGHT = hEIGHT;
        this.rOTATION = rOTATION;
        this.fONT_NAME = fONT_NAME;
        this.tEXT_COLOR = tEXT_COLOR;
        // Not a parameter; always set to black here, with sHADOW_PROG at 0.
        this.sHADOW_COLOR = Color.BLACK;
        this.sHADOW_PROG = 0;
        this.lineSpacing = lineSpacing;
        this.letterSpacing = letterSpacing;
        this.fontAlignment = fontAlignment;
        // The generic fields become 0 and single spaces, not the declared defaults "0,0" and empty
        // strings.
        this.fIELD_ONE = 0;
        this.fIELD_TWO = " ";
        this.fIELD_THREE = " ";
        this.fIELD_FOUR = " ";
    }

    /**
     * Strings are wrapped in single quotes, and fields are concatenated in declaration order
     * except fONT_PATH, which is skipped.
     */
    @Override
    public String toString() {
        return "TextInfo{" +
                "tEMPLATE_ID=" + tEMPLATE_ID +
                ", oRDER=" + oRDER +
                ", tEXT='" + tEXT + '\'' +
                ", minTextSizePixels=" + minTextSizePixels +
                ", fontstyle=" + fontstyle +
                ", isLockUnlock=" + isLockUnlock +
                ", opacity=" + opacity +
                ", wIDTH=" + wIDTH +
                ", hEIGHT=" + hEIGHT +
                ", pOS_X=" + pOS_X +
                ", pOS_Y=" + pOS_Y +
                ", rOTATION=" + rOTATION +
                ", fONT_NAME='" + fONT_NAME + '\'' +
                ", tEXT_COLOR=" + tEXT_COLOR +
                ", sHADOW_COLOR=" + sHADOW_COLOR +
                ", sHADOW_PROG=" + sHADOW_PROG +
                ", letterSpacing=" + letterSpacing +
                ", lineSpacing=" + lineSpacing +
                ", fontAlignment=" + fontAlignment +
                ", fIELD_ONE=" + fIELD_ONE +
                ", fIELD_TWO='" + fIELD_TWO + '\'' +
                ", fIELD_THREE='" + fIELD_THREE + '\'' +
                ", fIELD_FOUR='" + fIELD_FOUR + '\'' +
                ", curveRotateProg=" + curveRotateProg +
                ", xRotateProg=" + xRotateProg +
                ", yRotateProg=" + yRotateProg +
                ", zRotateProg=" + zRotateProg +
                ", bG_ALPHA=" + bG_ALPHA +
                ", bG_COLOR=" + bG_COLOR +
                ", bG_DRAWABLE='" + bG_DRAWABLE + '\'' +
                ", tEXT_ALPHA=" + tEXT_ALPHA +
                ", tEXT_ID=" + tEXT_ID +
                ", tYPE='" + tYPE + '\'' +
                ", flag='" + flag + '\'' +
                ", isChange=" + isChange +
                ", bold=" + bold +
                ", italic=" + italic +
                ", strick=" + strick +
                ", underline=" + underline +
                ", outerColorS=" + outerColorS +
                ", outerSizeS=" + outerSizeS +
                ", curveValue=" + curveValue +
                ", capital=" + capital +
                ", currentScale=" + currentScale +
                ", leftToRight=" + leftToRight +
                ", topToBottom=" + topToBottom +
                ", overlayName='" + overlayName + '\'' +
                ", textStyle=" + textStyle +
                ", BGTYPE='" + BGTYPE + '\'' +
                '}';
    }
}
