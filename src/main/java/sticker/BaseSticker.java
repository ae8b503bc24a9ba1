/*
 * Models a sticker placed by an android.graphics.Matrix: subclasses supply size, drawing and
 * alpha, and this base turns the size and flip flags into local points, maps them through the
 * matrix, and reads rotation and scale back out of it. fillPoints builds eight (x, y) pairs from
 * getWidth and getHeight, which getMappedCorners then maps; getCornerPoints builds the same layout
 * from text sizes instead. Each matrix getter writes into the shared matrixValues array, so
 * concurrent calls on one instance overwrite each other's reads.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.PopupWindow;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseSticker implements Cloneable {

    // Matrix related
    public final float[] matrixValues = new float[9];
    /**
     * Sixteen floats hold eight (x, y) pairs, the size of the layout fillPoints writes: four
     * corners in entries 0 to 7, four edge midpoints in 8 to 15.
     */
    public final float[] mappedPoints = new float[16];
    @NonNull
    public final float[] center = new float[2];
    @NonNull
    public final float[] cornerBuffer = new float[16];
    @NonNull
    public final float[] tmpBuffer = new float[16];
    @NonNull
    public final RectF bounds = new RectF();
    /**
     * Placement transform for the sticker; it is final, so setMatrix copies values into this same
     * object rather than replacing it, and every getter below reads it.
     */
    @NonNull
    public final Matrix matrix = new Matrix();

    // Flags
    public boolean isFlippedHorizontally;
    /**
     * Together with isFlippedHorizontally, picks one of four point layouts in fillPoints and
     * getCornerPoints.
     */
    public boolean isFlippedVertically;
    public boolean isLocked = false;
    /**
     * Final and set to true by the only constructor, so every instance is touchable.
     */
    public final boolean isTouchable;

    // Tracking
    public int currentIndex;
    public float baseRotation = 0;
    /**
     * paddingX and paddingY push corners outward in fillPoints only when neither flip is set;
     * width 100 with paddingX 5 gives corner x values -5 and 105.
     */
    public int paddingX = 0;
    public int paddingY = 0;
    public int borderAlpha = 0;
    public PopupWindow popup;
    /**
     * The range annotation is a lint hint with no runtime check, and this field is separate from
     * getRotation, which reads the matrix.
     */
    @FloatRange(from = 0.0f, to = 360.0f)
    public float angle;
    public int shape;


    public BaseSticker() {
        this.isTouchable = true;
        this.currentIndex = -1;
    }

    @NonNull
    public abstract BaseSticker withAlpha(@IntRange(from = 0, to = 255) int alpha);

    /**
     * Width and height are local units before the matrix; fillPoints reads them for every point it
     * writes.
     */
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(@NonNull Canvas canvas);

    public void release() {
    }


    /**
     * Fills the corner points (and, when not flipped vertically, the edge midpoints) of the sticker,
     * taking the flip state into account.
     */
    public final void fillPoints(@NonNull float[] arr) {
        // Used only when flipped vertically but not horizontally: width 100 and height 40 give
        // points (0, 50), (110, 50), (0, 0), (110, 0).
        float cornerPadding = 10;
        // The first pass writes all sixteen entries when not flipped vertically, but only entries
        // 0 to 7 when it is, so the midpoints then keep whatever the caller's array held.
        if (isFlippedHorizontally) {
            if (!isFlippedVertically) {
                // Horizontal flip only swaps corners left to right: width 100 and height 40 give
                // (100, 0), (0, 0), (100, 40), (0, 40), then midpoints (50, 0), (0, 20), (50, 40),
                // (100, 20).
                arr[0] = getWidth();
                arr[1] = 0f;
                arr[2] = 0f;
                arr[3] = 0f;
                arr[4] = getWidth();
                arr[5] = getHeight();
                arr[6] = 0f;
                arr[7] = getHeight();
                arr[8] = getWidth() / 2f;
                arr[9] = 0f;
                arr[10] = 0f;
                arr[11] = getHeight() / 2f;
                arr[12] = getWidth() / 2f;
                arr[13] = getHeight();
                arr[14] = getWidth();
                arr[15] = getHeight() / 2f;
            } else {
                arr[0] = getWidth();
                arr[1] = getHeight();
                arr[2] = 0f;
                arr[3] = getHeight();
                arr[4] = getWidth();
                arr[5] = 0f;
                arr[6] = 0f;
                arr[7] = 0f;
            }

        } else {
            if (!isFlippedVertically) {
                // Unflipped order is top-left, top-right, bottom-left, bottom-right, then the top,
                // right, bottom and left midpoints.
                arr[0] = 0f;
                arr[1] = 0f;
                arr[2] = getWidth();
                arr[3] = 0f;
                arr[4] = 0f;
                arr[5] = getHeight();
                arr[6] = getWidth();
                arr[7] = getHeight();
                arr[8] = getWidth() / 2f;
                arr[9] = 0f;
                arr[10] = getWidth();
                arr[11] = getHeight() / 2f;
                arr[12] = getWidth() / 2f;
                arr[13] = getHeight();
                arr[14] = 0f;
                arr[15] = getHeight() / 2f;
            } else {
                arr[0] = 0;
                arr[1] = getHeight() + cornerPadding;
                arr[2] = getWidth() + cornerPadding;
                arr[3] = getHeight() + cornerPadding;
                arr[4] = 0;
                arr[5] = 0;
                arr[6] = getWidth() + cornerPadding;
                arr[7] = 0;
            }
        }
        // The second pass rewrites only entries 0 to 7, so padding moves corners but not
        // midpoints: width 100, height 40, paddingX 5 and paddingY 3 give corners (-5, -3), (105,
        // -3), (-5, 43), (105, 43) while the top midpoint stays (50, 0).
        if (isFlippedHorizontally) {
            if (!isFlippedVertically) {
                arr[0] = getWidth();
                arr[1] = 0f;
                arr[2] = 0f;
                arr[3] = 0f;
                arr[4] = getWidth();
                arr[5] = getHeight();
                arr[6] = 0f;
                arr[7] = getHeight();
            } else {
                arr[0] = getWidth();
                arr[1] = getHeight();
                arr[2] = 0f;
                arr[3] = getHeight();
                arr[4] = getWidth();
                arr[5] = 0f;
                arr[6] = 0f;
                arr[7] = 0f;
            }
        } else {
            if (!isFlippedVertically) {
                arr[0] = 0f - paddingX;
                arr[1] = 0f - paddingY;
                arr[2] = getWidth() + paddingX;
                arr[3] = 0f - paddingY;
                arr[4] = 0f - paddingX;
                arr[5] = getHeight() + paddingY;
                arr[6] = getWidth() + paddingX;
                arr[7] = getHeight() + paddingY;
            } else {
                arr[0] = 0;
                arr[1] = getHeight() + cornerPadding;
                arr[2] = getWidth() + cornerPadding;
                arr[3] = getHeight() + cornerPadding;
                arr[4] = 0;
                arr[5] = 0;
                arr[6] = getWidth() + cornerPadding;
                arr[7] = 0;
            }
        }
    }

    public final float getRotation() {
        return rotationOf(matrix);
    }

    public final float getScale() {
        return scaleOf(matrix);
    }

    /**
     * Length of the matrix's first row (MSCALE_X, MSKEW_X): scale 2 rotated 30 degrees gives
     * sqrt(1.732^2 + 1^2) = 2, so rotation does not change the result.
     */
    public final float getScaleX() {
        matrix.getValues(matrixValues);
        float realX = matrixValues[Matrix.MSKEW_X];
        matrix.getValues(matrixValues);
        float imgX = matrixValues[Matrix.MSCALE_X];
        return (float) Math.sqrt(Math.pow(realX, 2) + Math.pow(imgX, 2));
    }

    /**
     * Length of the second row (MSKEW_Y, MSCALE_Y), read the same way as getScaleX.
     */
    public final float getScaleY() {
        matrix.getValues(matrixValues);
        float realY = matrixValues[Matrix.MSKEW_Y];
        matrix.getValues(matrixValues);
        float imgY = matrixValues[Matrix.MSCALE_Y];
        return (float) Math.sqrt(Math.pow(realY, 2) + Math.pow(imgY, 2));
    }

    /**
     * Allocates new arrays on each call, so the caller owns the result; with a vertical flip,
     * entries 8 to 15 stay zero and map to wherever the matrix sends the origin.
     */
    @NonNull
    public final float[] getMappedCorners() {
        float[] arr = new float[16];
        float[] pts = new float[16];
        fillPoints(pts);
        matrix.mapPoints(arr, pts);
        return arr;
    }

    /**
     * Returns the unpadded corner points of the sticker content, mapped through the sticker matrix.
     */
    @NonNull
    public final float[] getCornerPoints() {
        float[] arr = new float[16];
        float[] pts = new float[16];
        // Throws ClassCastException unless this is a TextSticker. Sizes come from computeWidth
        // and computeHeight with no padding, unlike fillPoints. On a vertical flip, entries 8 to
        // 15 stay 0 before mapping.
        TextSticker sized = (TextSticker) this;
        if (isFlippedHorizontally) {
            if (!isFlippedVertically) {
                arr[0] = sized.computeWidth();
                arr[1] = 0f;
                arr[2] = 0f;
                arr[3] = 0f;
                arr[4] = sized.computeWidth();
                arr[5] = sized.computeHeight();
                arr[6] = 0f;
                arr[7] = sized.computeHeight();
                arr[8] = sized.computeWidth() / 2f;
                arr[9] = 0f;
                arr[10] = 0f;
                arr[11] = sized.computeHeight() / 2f;
                arr[12] = sized.computeWidth() / 2f;
                arr[13] = sized.computeHeight();
                arr[14] = sized.computeWidth();
                arr[15] = sized.computeHeight() / 2f;
            } else {
                arr[0] = sized.computeWidth();
                arr[1] = sized.computeHeight();
                arr[2] = 0f;
                arr[3] = sized.computeHeight();
                arr[4] = sized.computeWidth();
                arr[5] = 0f;
                arr[6] = 0f;
                arr[7] = 0f;
            }
        } else {
            if (!isFlippedVertically) {
                arr[0] = 0f;
                arr[1] = 0f;
                arr[2] = sized.computeWidth();
                arr[3] = 0f;
                arr[4] = 0f;
                arr[5] = sized.computeHeight();
                arr[6] = sized.computeWidth();
                arr[7] = sized.computeHeight();
                arr[8] = sized.computeWidth() / 2f;
                arr[9] = 0f;
                arr[10] = sized.computeWidth();
                arr[11] = sized.computeHeight() / 2f;
                arr[12] = sized.computeWidth() / 2f;
                arr[13] = sized.computeHeight();
                arr[14] = 0f;
                arr[15] = sized.computeHeight() / 2f;
            } else {
                arr[0] = 0f;
                arr[1] = sized.computeHeight();
                arr[2] = sized.computeWidth();
                arr[3] = sized.computeHeight();
                arr[4] = 0f;
                arr[5] = 0f;
                arr[6] = sized.computeWidth();
                arr[7] = 0f;
            }
        }
        // Here arr holds the local points and pts receives the mapped ones, the reverse of
        // getMappedCorners; a vertical-only flip adds no cornerPadding here, unlike fillPoints.
        matrix.mapPoints(pts, arr);
        return pts;
    }

    /**
     * Copies the values, so later changes to the argument do not move the sticker; a null argument
     * resets the matrix to identity.
     */
    public final void setMatrix(@Nullable Matrix matrix) {
        this.matrix.set(matrix);
    }

    /**
     * Returns the rotation of the given Matrix in degrees.
     */
    public final float rotationOf(@NonNull Matrix matrix) {
        // Overwrites the shared matrixValues; for rotation theta the matrix holds MSKEW_X = -s*sin
        // and MSCALE_X = s*cos, so 30 degrees gives -atan2(-0.5, 0.866) = 30, always between -180
        // and 180.
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MSKEW_X];
        float y = matrixValues[Matrix.MSCALE_X];
        return (float) Math.toDegrees(-Math.atan2(x, y));
    }

    /**
     * Returns the scale of the given Matrix.
     */
    public final float scaleOf(@NonNull Matrix matrix) {
        // Reads the first column (MSCALE_X, MSKEW_Y), where getScaleX reads the first row; for
        // scale 2 rotated 90 degrees the column is (0, 2), giving 2.
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MSCALE_X];
        float y = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }
}
