// Stand-in for the platform's 3D camera (android.graphics.Camera) under Robolectric, whose native
// graphics have no camera code: there every call does nothing, so a turned layer is drawn flat. Not
// the platform's code. It keeps the turn of rotate (degrees about x, y and z) and
// applyToCanvas puts on the canvas that turn seen in perspective from 576 pixels in front of the
// plane (8 inches at 72 dpi). Registered for the host in src/test/resources/robolectric.properties.
package stubs.host;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import java.util.ArrayDeque;
import java.util.Deque;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Camera.class)
public class ShadowCamera {
    /**
     * The distance never changes here. The platform's Camera lets setLocation move the viewer away
     * from that default, but this shadow has no setLocation.
     */
    private static final float DISTANCE = 576f;
    private final Deque<float[]> saved = new ArrayDeque<>();
    private float[] turn = {0f, 0f, 0f};

    @Implementation
    protected void save() {
        saved.push(turn.clone());
    }

    @Implementation
    protected void restore() {
        turn = saved.pop();
    }

    @Implementation
    protected void rotate(float x, float y, float z) {
        turn[0] += x;
        turn[1] += y;
        turn[2] += z;
    }

    @Implementation
    protected void applyToCanvas(Canvas canvas) {
        double x = Math.toRadians(turn[0]);
        double y = Math.toRadians(turn[1]);
        double z = Math.toRadians(turn[2]);
        // The columns of the turn about x, then y, then z, for the plane's x and y axes.
        float[] axisX = {(float) (Math.cos(y) * Math.cos(z)),
                (float) (Math.sin(x) * Math.sin(y) * Math.cos(z) + Math.cos(x) * Math.sin(z)),
                (float) (Math.sin(x) * Math.sin(z) - Math.cos(x) * Math.sin(y) * Math.cos(z))};
        float[] axisY = {(float) (-Math.cos(y) * Math.sin(z)),
                (float) (Math.cos(x) * Math.cos(z) - Math.sin(x) * Math.sin(y) * Math.sin(z)),
                (float) (Math.sin(x) * Math.cos(z) + Math.cos(x) * Math.sin(y) * Math.sin(z))};
        // A point's depth after the turn divides it down as it moves away from the viewer.
        Matrix matrix = new Matrix();
        matrix.setValues(new float[]{
                axisX[0], axisY[0], 0f,
                axisX[1], axisY[1], 0f,
                axisX[2] / DISTANCE, axisY[2] / DISTANCE, 1f});
        canvas.concat(matrix);
    }
}
