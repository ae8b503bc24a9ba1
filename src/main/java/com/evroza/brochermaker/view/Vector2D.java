/*
 * Point subclass used as a 2D vector to measure the signed angle, in degrees, from one direction
 * to another.
 */
package com.evroza.brochermaker.view;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Normalizes both arguments in place, so callers' vectors change; the result lies in (-360,
     * 360).
     */
    public static float getAngle(Vector2D vector1, Vector2D vector2) {
        vector1.normalize();
        vector2.normalize();

        return (float) ((Math.atan2(vector2.y, vector2.x)
                - Math.atan2(vector1.y, vector1.x)) * (180.0 / Math.PI));
    }

    public void normalize() {
        float length = (float) Math.sqrt(this.x * this.x + this.y * this.y);
        this.x = this.x / length;
        this.y = this.y / length;
    }

    public Vector2D() {
    }
}
