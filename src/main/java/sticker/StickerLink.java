/*
 * Mutable holder for a link attached to a sticker: geometry as boxed values that stay null until
 * assigned, plus a prefix, an integer type and a value; toString prints all eight fields, quoting
 * the strings and the type.
 */
package sticker;

public final class StickerLink {
    public Float width;

    public Float height;

    public Float xPos;

    public Float yPos;

    public Double angle;

    public String linkPrefix;

    public int linkType;

    public String linkValue;

    public StickerLink() {
    }

    @Override
    public String toString() {
        return "StickerLink{" +
                "width=" + width +
                ", height=" + height +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", angle=" + angle +
                ", linkPrefix='" + linkPrefix + '\'' +
                ", linkType='" + linkType + '\'' +
                ", linkValue='" + linkValue + '\'' +
                '}';
    }

    /**
     * Sets only the link fields; width, height, position and angle stay null.
     */
    public StickerLink(String linkPrefix, int linkType, String linkValue) {
        this.linkPrefix = linkPrefix;
        this.linkType = linkType;
        this.linkValue = linkValue;
    }
}
