/*
 * Gson-mapped gradient settings: packed int colors, gradient type, shape, an angle stored under
 * the JSON key orientation, two radius values and an isFree flag. The class has no explicit
 * constructor, so Gson keeps the field initializers for keys missing from the JSON: radius and
 * radius percentage 0.1, isFree 1, and everything else 0 or null. Within this class, shape is
 * changed only by clearShape, and the radius percentage is only written, never read except by
 * toString and serialization.
 */
package app.model;

import java.io.Serializable;
import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public final class GradientModel implements Serializable {

    /**
     * The Java name and the JSON key differ: this value reads and writes as orientation.
     */
    @SerializedName("orientation")
    private int angle = 0;

    @SerializedName("calculated_gradient_radius_percentage")
    private float calculatedGradientRadiusPercentage = 0.1f;

    @SerializedName("color_array")
    private int[] colorArray;

    @SerializedName("gradient_radius")
    private float gradientRadius = 0.1f;

    @SerializedName("gradient_type")
    private int gradientType;

    @SerializedName("isFree")
    private int isFree = 1;

    @SerializedName("shape")
    private int shape;

    public final int getAngle() {
        return this.angle;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public final int[] getColorArray() {
        return this.colorArray;
    }

    public final float getGradientRadius() {
        return this.gradientRadius;
    }

    public final int getGradientType() {
        return this.gradientType;
    }

    public final void setAngle(int angle) {
        this.angle = angle;
    }

    public final void setCalculatedGradientRadiusPercentage(float calculatedGradientRadiusPercentage) {
        this.calculatedGradientRadiusPercentage = calculatedGradientRadiusPercentage;
    }

    public final void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
    }

    public final void setGradientRadius(float gradientRadius) {
        this.gradientRadius = gradientRadius;
    }

    public final void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public final void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    /**
     * Resets shape to 0, the same value a new instance starts with.
     */
    public final void clearShape() {
        this.shape = 0;
    }

    @Override
    public final String toString() {
        StringBuilder q1 = new StringBuilder("GradientModel{colorArray=");
        q1.append(Arrays.toString(this.colorArray));
        q1.append(", gradientType=");
        q1.append(this.gradientType);
        q1.append(", shape=");
        q1.append(this.shape);
        q1.append(", angle=");
        q1.append(this.angle);
        q1.append(", gradientRadius=");
        q1.append(this.gradientRadius);
        q1.append(", calculatedGradientRadiusPercentage=");
        q1.append(this.calculatedGradientRadiusPercentage);
        q1.append(", isFree=");
        q1.append(this.isFree);
        q1.append('}');
        return q1.toString();
    }
}
