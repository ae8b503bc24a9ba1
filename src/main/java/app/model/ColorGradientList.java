/*
 * Gson-mapped model holding a gradient as packed int colors, a gradient type and an isFree flag,
 * serialized under the keys colors, gradientType and isFree. The no-argument constructor gives a
 * null color list, type 0 and isFree 1, while the three-argument constructor ends with exactly the
 * values passed in.
 */
package app.model;

import java.io.Serializable;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public final class ColorGradientList implements Serializable {

    @SerializedName("colors")
    private int[] colorList;

    @SerializedName("gradientType")
    private Integer gradientType;

    @SerializedName("isFree")
    private int isFree;

    public ColorGradientList() {
        this.colorList = null;
        this.gradientType = 0;
        this.isFree = 1;
    }

    /**
     * Returns the stored array itself, so changes made through it change this object.
     */
    public final int[] getColorList() {
        return this.colorList;
    }

    public final Integer getGradientType() {
        return this.gradientType;
    }

    public final int getIsFree() {
        return this.isFree;
    }

    public final void setColorList(int[] colorList) {
        this.colorList = colorList;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ColorGradientListLocal{colorList=")
                .append(Arrays.toString(this.colorList)).append(", gradientType=").append(this.gradientType)
                .append(", isFree=").append(this.isFree).append('}').toString();
    }

    public ColorGradientList(int[] colorList, int gradientType, int isFree) {
        this.gradientType = 0;
        this.isFree = 1;
        this.colorList = colorList;
        this.gradientType = Integer.valueOf(gradientType);
        this.isFree = isFree;
    }
}
