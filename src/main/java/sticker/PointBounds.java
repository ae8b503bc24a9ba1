package sticker;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Compute the bounds of a set of points.
 */
public final class PointBounds {

    /**
     * Compute bounds of the given points into the given rect.
     *
     * @param destination the RectF to store the computed bounds
     * @param points      the points to compute their bounds
     */
    public static void computeBounds(@NonNull RectF destination, @NonNull float[] points) {
        // Starts inverted so the first point sets every edge. With no points, sort() swaps the
        // edges and leaves an infinite rect.
        destination.set(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY);
        // Reads x,y pairs, so an odd trailing value is ignored. Each coordinate is rounded to one
        // decimal, so 12.36 becomes 12.4.
        for (int i = 1; i < points.length; i += 2) {
            float pointX = (float) Math.round(points[i - 1] * 10) / 10;
            float pointY = (float) Math.round(points[i] * 10) / 10;
            destination.left = Math.min(pointX, destination.left);
            destination.top = Math.min(pointY, destination.top);
            destination.right = Math.max(pointX, destination.right);
            destination.bottom = Math.max(pointY, destination.bottom);
        }
        destination.sort();
    }
}
