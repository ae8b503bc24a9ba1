/*
 * Checks SvgParser.Companion.parsePath by comparing the bounds of the paths it builds, with native
 * graphics so that computeBounds measures real geometry. Equal bounds for the absolute and
 * relative spellings show that the parser tracks the current point from command to command.
 */
package com.evroza.brochermaker.collage.svgandroid;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.RectF;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The path data of a collage frame: absolute and relative commands, implicit repeats. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class SvgParserTest {

    private static RectF bounds(String data) {
        RectF bounds = new RectF();
        SvgParser.Companion.parsePath(data).computeBounds(bounds, true);
        return bounds;
    }

    @Test
    public void relativeCommandsMoveFromTheCurrentPoint() {
        // Relative trace: m10 20 moves to 10,20, h50 goes to x 60, v30 goes to y 50, and h-50
        // returns to x 10, giving the same 10,20,60,50 box as the absolute form.
        assertEquals(bounds("M10 20H60V50H10Z"), bounds("m10 20h50v30h-50z"));
        // After m the pairs are relative lines; numbers may run together with signs and dots.
        assertEquals(new RectF(10, 20, 60, 50), bounds("m10,20 50,0 0,30-50.0,0z"));
    }

    @Test
    public void aCurveEndsWhereTheNextCommandStarts() {
        // The c curve from 0,0 ends at 40,0, and h10 carries on from there to x 50. The Q curve
        // ends at 20,0, so h10 reaches 30. An h starting anywhere other than the curve's end would
        // give a different right edge.
        assertEquals(50, bounds("M0 0c0 10 40 10 40 0h10").right, 0);
        assertEquals(30, bounds("M0 0Q10 20 20 0h10").right, 0);
    }
}
