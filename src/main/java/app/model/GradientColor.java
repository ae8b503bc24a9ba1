/*
 * Gson-mapped, cloneable description of one gradient: string colors, optional int stop locations,
 * angle, radius, start and end points, a type and two integer flags. Most fields are boxed, so any
 * field the no-argument constructor does not set stays null until deserialization or a setter
 * fills it. Equality, hashing and toString all treat null as an ordinary value. equals and
 * hashCode cover the same eleven fields, and both compare the two arrays by content, so the two
 * methods stay consistent with each other.
 */
package app.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class GradientColor implements Serializable, Cloneable {

    @SerializedName("angle")
    private Float angle;

    @SerializedName("colors")
    private String[] colorList;

    @SerializedName("endPointX")
    private Float endPointX;

    @SerializedName("endPointY")
    private Float endPointY;

    @SerializedName("isFree")
    private Integer isFree;

    @SerializedName("isLinerHorizontal")
    private Integer isLinerHorizontal;

    @SerializedName("gradientRadius")
    private Float gradientRadius;

    @SerializedName("gradientType")
    private Integer gradientType;

    @SerializedName("location")
    private int[] location;

    @SerializedName("startPointX")
    private Float startPointX;

    @SerializedName("startPointY")
    private Float startPointY;

    /**
     * Both flags start at 1 and angle and radius start at -1. Gson runs this constructor before it
     * fills fields, so these values remain whenever the JSON omits those keys.
     */
    public GradientColor() {
        this.isFree = 1;
        this.isLinerHorizontal = 1;
        this.angle = Float.valueOf(-1.0f);
        this.gradientRadius = Float.valueOf(-1.0f);
    }

    public final Float getAngle() {
        return this.angle;
    }

    public final String[] getColorList() {
        return this.colorList;
    }

    /**
     * super.clone already copies every field, and the assignments here set the same references
     * again. As a result, colorList and location stay shared with the original, and a change to an
     * element in either array shows in both.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        GradientColor obj = (GradientColor) super.clone();
        obj.colorList = this.colorList;
        obj.gradientRadius = this.gradientRadius;
        obj.gradientType = this.gradientType;
        obj.angle = this.angle;
        obj.isLinerHorizontal = this.isLinerHorizontal;
        obj.isFree = this.isFree;
        return obj;
    }

    public final Float getGradientRadius() {
        return this.gradientRadius;
    }

    public final Integer getGradientType() {
        return this.gradientType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing the exact class rather than using instanceof keeps the check symmetric.
        if (obj == null || GradientColor.class != obj.getClass()) {
            return false;
        }
        GradientColor gradientColor = (GradientColor) obj;
        return Objects.equals(this.angle, gradientColor.angle)
                && Arrays.equals(this.colorList, gradientColor.colorList)
                && Objects.equals(this.endPointX, gradientColor.endPointX)
                && Objects.equals(this.endPointY, gradientColor.endPointY)
                && Objects.equals(this.gradientRadius, gradientColor.gradientRadius)
                && Objects.equals(this.gradientType, gradientColor.gradientType)
                && Arrays.equals(this.location, gradientColor.location)
                && Objects.equals(this.startPointX, gradientColor.startPointX)
                && Objects.equals(this.startPointY, gradientColor.startPointY)
                && Objects.equals(this.isLinerHorizontal, gradientColor.isLinerHorizontal)
                && Objects.equals(this.isFree, gradientColor.isFree);
    }

    public final Integer getIsFree() {
        return this.isFree;
    }

    public final Integer getIsLinerHorizontal() {
        return this.isLinerHorizontal;
    }

    public final void setAngle(Float angle) {
        this.angle = angle;
    }

    /**
     * Combines the colors' content hash, the hash of the nine scalar fields and the locations'
     * content hash with factor 31, wrapping on int overflow. With both arrays null, each array
     * hash is 0, so the result is the Objects.hash value times 961.
     */
    @Override
    public final int hashCode() {
        int hashCode = (Arrays.hashCode(this.colorList) + (Objects.hash(
                this.angle, this.endPointX, this.endPointY, this.gradientRadius,
                this.gradientType, this.startPointX, this.startPointY,
                this.isLinerHorizontal, this.isFree) * 31)) * 31;
        return Arrays.hashCode(this.location) + hashCode;
    }

    /**
     * Stores the caller's array without copying it, so later edits to that array also change
     * equals and hashCode results.
     */
    public final void setColorList(String[] colorList) {
        this.colorList = colorList;
    }

    public final void setGradientRadius(Float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    public final void setGradientType(Integer gradientType) {
        this.gradientType = gradientType;
    }

    public final void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    /**
     * Prints arrays by content and prints null fields as the text null.
     */
    @Override
    public final String toString() {
        StringBuilder q1 = new StringBuilder("GradientColor{angle=");
        q1.append(this.angle);
        q1.append(", colorList=");
        q1.append(Arrays.toString(this.colorList));
        q1.append(", endPointX=");
        q1.append(this.endPointX);
        q1.append(", endPointY=");
        q1.append(this.endPointY);
        q1.append(", gradientRadius=");
        q1.append(this.gradientRadius);
        q1.append(", gradientType=");
        q1.append(this.gradientType);
        q1.append(", location=");
        q1.append(Arrays.toString(this.location));
        q1.append(", startPointX=");
        q1.append(this.startPointX);
        q1.append(", startPointY=");
        q1.append(this.startPointY);
        q1.append(", isLinerHorizontal=");
        q1.append(this.isLinerHorizontal);
        q1.append(", isFree=");
        q1.append(this.isFree);
        q1.append('}');
        return q1.toString();
    }
}
