/*
 * Holds one link or sticker entry, with Gson mapping each field to a JSON key and Java
 * serialization allowed through Serializable. Instances come from Gson through the empty
 * constructor or from the nine-argument constructor, are read only through getters, can be
 * duplicated field by field with clone, and print every field through toString.
 */
package app.links;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Each field carries a SerializedName annotation whose value matches the field's snake_case name.
 */
public final class Link implements Serializable {

    @SerializedName("link_id")
    private int linkId;

    @SerializedName("link_placeholder")
    private String linkPlaceholder;

    @SerializedName("link_prefix")
    private String linkPrefix;

    @SerializedName("link_type")
    private String linkType;

    @SerializedName("link_icon")
    private String linkIcon;

    @SerializedName("link_value")
    private String linkValue;

    /**
     * StickerLinkAdapter hands this value to Glide as the image to load.
     */
    @SerializedName("sticker_img")
    private String stickerImg;

    @SerializedName("sticker_text")
    private String stickerText;

    /**
     * StickerLinkAdapter shows value 1 as an underlined text sticker and any other value as an
     * image sticker.
     */
    @SerializedName("sticker_type")
    private int stickerType;

    public Link() {
    }

    /**
     * Argument order differs from field order: linkType comes before linkPrefix, and stickerType
     * before stickerText.
     */
    public Link(int linkId, String linkType, String linkPrefix, String linkPlaceholder, String linkIcon, String linkValue, int stickerType, String stickerText, String stickerImg) {
        this.linkId = linkId;
        this.linkType = linkType;
        this.linkPrefix = linkPrefix;
        this.linkPlaceholder = linkPlaceholder;
        this.linkIcon = linkIcon;
        this.linkValue = linkValue;
        this.stickerType = stickerType;
        this.stickerText = stickerText;
        this.stickerImg = stickerImg;
    }

    public String getLinkIcon() {
        return linkIcon;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getLinkId() {
        return linkId;
    }

    public String getLinkPrefix() {
        return linkPrefix;
    }

    @NonNull
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Builds the copy from a new instance instead of Object.clone, so it never throws the
        // declared exception; String fields share the same immutable values.
        Link copy = new Link();
        copy.linkValue = this.linkValue;
        copy.linkId = this.linkId;
        copy.linkPlaceholder = this.linkPlaceholder;
        copy.linkPrefix = this.linkPrefix;
        copy.linkType = this.linkType;
        copy.linkIcon = this.linkIcon;
        copy.stickerType = this.stickerType;
        copy.stickerText = this.stickerText;
        copy.stickerImg = this.stickerImg;
        return copy;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getStickerImg() {
        return stickerImg;
    }

    public String getStickerText() {
        return stickerText;
    }

    public int getStickerType() {
        return stickerType;
    }

    @Override
    public String toString() {
        return "si0{" +
                "linkIcon='" + linkIcon + '\'' +
                ", linkId=" + linkId +
                ", linkPlaceholder='" + linkPlaceholder + '\'' +
                ", linkPrefix='" + linkPrefix + '\'' +
                ", linkType='" + linkType + '\'' +
                ", linkValue='" + linkValue + '\'' +
                ", stickerImg='" + stickerImg + '\'' +
                ", stickerText='" + stickerText + '\'' +
                ", stickerType=" + stickerType +
                '}';
    }
}
