/*
 * Holds one link type as Gson reads it from the type list JSON: id, type text, icon asset path,
 * placeholder, prefix and stored value, plus position, size and angle. The no-argument constructor
 * sets the text fields to empty and the position and angle to zero, and Gson keeps those defaults
 * for keys the JSON leaves out; height and width stay null when absent. LinkFragment compares
 * entries by id and reads the prefix and value to build previews and state codes.
 */
package app.links;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class LinkType implements Serializable, Cloneable
{
    /**
     * The geometry fields have no accessors here; they are carried only through serialization,
     * clone and toString.
     */
    @SerializedName("angle") private Double angle;
    @SerializedName("height") private Float height;
    @SerializedName("link_icon") private String linkIcon;
    /**
     * Matched by value in scrollToLink, updateInputType and the adapter's selectedId; in
     * scrollToLink the first entry with a given id wins.
     */
    @SerializedName("link_id") private int linkId;
    @SerializedName("link_placeholder") private String linkPlaceholder;
    @SerializedName("link_prefix") private String linkPrefix;
    @SerializedName("link_type") private String linkType;
    @SerializedName("link_value") private String linkValue;
    @SerializedName("width") private Float width;
    @SerializedName("xPos") private Float xPos;
    @SerializedName("yPos") private Float yPos;

    public LinkType()
    {
        linkType = "";
        linkPrefix = "";
        linkPlaceholder = "";
        linkValue = "";
        linkIcon = "";
        xPos = yPos = 0.0F;
        angle = 0.0;
    }

    public String getLinkIcon()
    {
        return linkIcon;
    }

    public int getLinkId()
    {
        return linkId;
    }

    /**
     * Object.clone already copies every field; the assignments repeat that, and because the fields
     * are an int, Strings or boxed numbers, none of which can change, the copy shares nothing
     * mutable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        LinkType cloned = (LinkType) super.clone();

        cloned.linkId = this.linkId;
        cloned.linkType = this.linkType;
        cloned.linkValue = this.linkValue;
        cloned.linkIcon = this.linkIcon;
        cloned.linkPrefix = this.linkPrefix;
        cloned.linkPlaceholder = this.linkPlaceholder;
        cloned.height = this.height;
        cloned.width = this.width;
        cloned.xPos = this.xPos;
        cloned.yPos = this.yPos;
        cloned.angle = this.angle;

        return cloned;
    }

    public String getLinkPlaceholder()
    {
        return linkPlaceholder;
    }

    public String getLinkPrefix()
    {
        return linkPrefix;
    }

    public String getLinkType()
    {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    /**
     * Setters exist only for icon, id, prefix, type and value; the placeholder and geometry come
     * from JSON or clone.
     */
    public void setLinkIcon(String linkIcon)
    {
        this.linkIcon = linkIcon;
    }

    public void setLinkId(int linkId)
    {
        this.linkId = linkId;
    }

    public void setLinkPrefix(String linkPrefix)
    {
        this.linkPrefix = linkPrefix;
    }

    public void setLinkType(String linkType)
    {
        this.linkType = linkType;
    }

    public void setLinkValue(String linkValue)
    {
        this.linkValue = linkValue;
    }

    /**
     * The label ui0 is fixed text, not taken from the class name.
     */
    @Override
    public String toString() {
        return "ui0{angle=" + this.angle + ", height=" + this.height + ", linkIcon=\'" + this.linkIcon + '\'' + ", linkId=" + this.linkId + ", linkPlaceholder=\'" + this.linkPlaceholder + '\'' + ", linkPrefix=\'" + this.linkPrefix + '\'' + ", linkType=\'" + this.linkType + '\'' + ", linkValue=\'" + this.linkValue + '\'' + ", width=" + this.width + ", xPos=" + this.xPos + ", yPos=" + this.yPos + '}';
    }
}
