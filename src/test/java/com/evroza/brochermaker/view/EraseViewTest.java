/*
 * Exercises EraseView on a real 200 by 100 bitmap, left half red and right half blue, with a brush
 * radius of 10. The test switches setMODE values and reads pixel alpha from getFinalBitmap after
 * each synthetic stroke. The steps share one view, and each later check depends on the pixels
 * earlier steps left, so reordering them changes the expected values.
 */
package com.evroza.brochermaker.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The eraser's canvas: erase, undo/redo, restore, auto erase by colour and lasso, on real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A plain Application: the app's own loads the native keys library, which one JVM loads only once.
@Config(application = Application.class)
public class EraseViewTest {
    /**
     * Sends the coordinate pairs as one gesture: DOWN at the first pair, MOVE at each later pair,
     * then UP at the last pair. A single pair gives DOWN and UP at the same point, and every event
     * is recycled after it is delivered.
     */
    private static void stroke(EraseView view, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0);
            view.onTouchEvent(event);
            event.recycle();
        }
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0);
        view.onTouchEvent(up);
        up.recycle();
    }

    private static int alpha(EraseView view, int x, int y) {
        return Color.alpha(view.getFinalBitmap().getPixel(x, y));
    }

    @Test
    public void erasesRestoresAndUndoes() {
        // Left half red, right half blue.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                image.setPixel(x, y, Color.BLUE);
            }
        }
        EraseView view = new EraseView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(image);
        view.setRadius(10);
        view.enableTouchClear(true);

        view.setMODE(0);
        // After a mode 0 stroke the touched pixel is still fully opaque.
        stroke(view, 50, 50);
        assertEquals(255, alpha(view, 50, 50));

        view.setMODE(1);
        // Stroke from 20 to 60 along row 50: 40,50 lies on it, while 40,80 is 30 away, beyond the
        // radius of 10.
        stroke(view, 20, 50, 60, 50);
        assertEquals(0, alpha(view, 40, 50));
        assertEquals(255, alpha(view, 40, 80));
        view.undoChange();
        assertEquals(255, alpha(view, 40, 50));
        view.redoChange();
        assertEquals(0, alpha(view, 40, 50));

        // Restore paints the original back.
        view.setMODE(4);
        stroke(view, 40, 50);
        // The restored pixel is the original red at full alpha, not just opaque.
        assertEquals(Color.RED, view.getFinalBitmap().getPixel(40, 50));

        // Auto erase takes out only the colour first touched.
        view.setMODE(2);
        // The stroke starts on red at 95,20 and crosses into blue at 105,20, yet only the red is
        // removed.
        stroke(view, 95, 20, 105, 20);
        assertEquals(0, alpha(view, 95, 20));
        assertEquals(Color.BLUE, view.getFinalBitmap().getPixel(105, 20));

        // The lasso keeps what it surrounds, or the outside once the outside is chosen.
        view.setMODE(3);
        // Lasso rectangle from 110 to 190 across and 30 to 90 down, inside the blue half. The
        // point 150,60 inside it stays and the point 50,10 outside is cleared.
        stroke(view, 110, 30, 190, 30, 190, 90, 110, 90);
        assertEquals(255, alpha(view, 150, 60));
        assertEquals(0, alpha(view, 50, 10));
        // Choosing the outside flips the result of the same lasso without a new stroke.
        view.enableInsideCut(false);
        assertEquals(0, alpha(view, 150, 60));
        assertEquals(255, alpha(view, 50, 10));
    }
}
