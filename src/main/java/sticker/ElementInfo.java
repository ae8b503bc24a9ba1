/*
 * Holds one placed element's position, size, rotation and styling as a mutable record.
 * DrawableSticker.toElementInfo fills it and applyInfo reads it back. The two constructors give
 * different defaults: the positional one marks the element as a STICKER with opacity 255, a
 * transparent colour and colorType "colored", while the no-argument one leaves type and colorType
 * empty and stcOpacity at 0. Several values travel as text, so readers must parse them.
 */
package sticker;

import android.graphics.Color;
import android.net.Uri;

public final class ElementInfo {
    public int templateId;
    public float posX;
    public float posY;
    public int width;
    public int height;
    public float rotation;
    public float y_ROTATION;
    public String resId;
    public String type;
    /**
     * toElementInfo writes this from the sticker's currentIndex.
     */
    public int order;
    /**
     * Tint colour, copied to and from DrawableSticker.tintColor.
     */
    public int stcColor;
    public int stcOpacity;
    public int xRotateProg;
    public int yRotateProg;
    public int zRotateProg;
    public int scaleProg;
    public String stkrPath;
    public String colorType;
    public int stcHue;
    /**
     * Holds the sticker's maxOpacity as decimal text; applyInfo treats an empty value as 100.
     */
    public String fieldFour;
    public int fieldOne;
    /**
     * Holds the prepared flag as "true" or "false"; applyInfo treats an empty value as false.
     */
    public String fieldThree;
    public String fieldTwo;
    public Uri resUri;
    /**
     * Only 1 marks the sticker as locked on load; any other value leaves it unlocked.
     */
    public int lockUnlock;
    public int compId;
    public int shadowColor;
    /**
     * Carries DrawableSticker's blurRadius for the shadow.
     */
    public int shadowProgress;
    /**
     * These two values are the x and y offsets at which draw places the shadow mask.
     */
    public float leftRightShadow;
    public float topBottomShadow;
    public int outerSize;
    public int outerColor;
    public String flag;
    public float currentScale;
    public boolean isChange;

    /**
     * After toElementInfo runs, this is the sticker's own curve object, not a copy.
     */
    public StickerLink curve;

    /**
     * Unlike the positional constructor, this leaves fieldTwo empty, so a sticker loaded from it
     * writes an empty fieldTwo back.
     */
    public ElementInfo() {
        this.templateId = 0;
        this.posX = 0.0f;
        this.posY = 0.0f;
        this.width = 0;
        this.height = 0;
        this.rotation = 0.0f;
        this.y_ROTATION = 0.0f;
        this.resId = "";
        this.type = "";
        this.order = 0;
        this.stcColor = 0;
        this.stcOpacity = 0;
        this.xRotateProg = 0;
        this.yRotateProg = 0;
        this.zRotateProg = 0;
        this.scaleProg = 0;
        this.stkrPath = "";
        this.colorType = "";
        this.stcHue = 0;
        this.fieldFour = "";
        this.fieldOne = 0;
        this.fieldThree = "";
        this.fieldTwo = "";
        this.resUri = null;
        this.lockUnlock = 0;
        this.compId = 0;
        this.shadowColor = Color.BLACK;
        this.shadowProgress = 0;
        this.leftRightShadow = 0.0f;
        this.topBottomShadow = 0.0f;
        this.outerSize = 0;
        this.outerColor = Color.WHITE;
        this.flag = null;
        this.currentScale = 0.0f;
        this.isChange = false;
        this.curve = null;
    }

    public ElementInfo(int templateId, float posX, float posY, int width, int height,
                       float rotation, int order, String stkrPath, String fieldTwo,
                       int lockUnlock) {
        this.templateId = templateId;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.y_ROTATION = 0.0f;
        this.resId = "";
        this.type = "STICKER";
        this.order = order;
        this.stcColor = Color.TRANSPARENT;
        this.stcOpacity = 255;
        this.xRotateProg = 0;
        this.yRotateProg = 0;
        this.zRotateProg = 0;
        this.scaleProg = 0;
        this.stkrPath = stkrPath;
        this.colorType = "colored";
        this.stcHue = 0;
        this.fieldOne = 0;
        this.fieldTwo = fieldTwo;
        this.fieldThree = "";
        this.fieldFour = "";
        this.resUri = null;
        this.lockUnlock = lockUnlock;
        this.compId = 0;
        this.shadowColor = Color.BLACK;
        this.shadowProgress = 0;
        this.leftRightShadow = 0.0f;
        this.topBottomShadow = 0.0f;
        this.outerSize = 0;
        this.outerColor = Color.WHITE;
        this.flag = null;
        this.currentScale = 0.0f;
        this.isChange = false;
        this.curve = null;
    }

    /**
     * Lists every field except curve, and always prints drawable as the literal text null.
     */
    @Override
    public String toString() {
        return "ElementInfo{" +
                "tEMPLATE_ID=" + templateId +
                ", pOS_X=" + posX +
                ", pOS_Y=" + posY +
                ", wIDTH=" + width +
                ", hEIGHT=" + height +
                ", rOTATION=" + rotation +
                ", y_ROTATION=" + y_ROTATION +
                ", rES_ID='" + resId + '\'' +
                ", tYPE='" + type + '\'' +
                ", oRDER=" + order +
                ", sTC_COLOR=" + stcColor +
                ", sTC_OPACITY=" + stcOpacity +
                ", xRotateProg=" + xRotateProg +
                ", yRotateProg=" + yRotateProg +
                ", zRotateProg=" + zRotateProg +
                ", scaleProg=" + scaleProg +
                ", sTKR_PATH='" + stkrPath + '\'' +
                ", cOLORTYPE='" + colorType + '\'' +
                ", sTC_HUE=" + stcHue +
                ", fIELD_FOUR='" + fieldFour + '\'' +
                ", fIELD_ONE=" + fieldOne +
                ", fIELD_THREE='" + fieldThree + '\'' +
                ", fIELD_TWO='" + fieldTwo + '\'' +
                ", rES_URI=" + resUri +
                ", lockUnlock=" + lockUnlock +
                ", cOMP_ID=" + compId +
                ", shadowColor=" + shadowColor +
                ", shadowProgress=" + shadowProgress +
                ", leftRightShadow=" + leftRightShadow +
                ", topBottomShadow=" + topBottomShadow +
                ", outersize=" + outerSize +
                ", outercolor=" + outerColor +
                ", flag='" + flag + '\'' +
                ", drawable=null" +
                ", currentScale=" + currentScale +
                ", isChange=" + isChange + '}';
    }
}
