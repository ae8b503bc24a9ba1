/*
 * Writes a 200 by 100 red PNG to the cache and opens EraseActivity with that file's URI. It then
 * waits for the erase view to load the image and checks that the image keeps its 2:1 proportions.
 * One manual stroke and an undo are checked through the undo and redo counters, and the stroke is
 * restored with redo. The save button then finishes the activity with RESULT_OK and the path of
 * the saved file.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.evroza.brochermaker.AppTest;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.view.EraseView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The sticker eraser loads the sticker's image, erases and undoes, and returns the result's path. */
@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest extends AppTest {
    private static void touch(View view, int action, float x, float y) {
        // The event is built with a down time, event time and meta state of 0, and is recycled
        // after dispatch so it returns to MotionEvent's pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void loadsErasesUndoesAndReturnsTheSavedPath() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "raw-sticker.png");
        Bitmap red = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class);
        intent.setData(Uri.fromFile(file));
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();

        // The image loads asynchronously, so the test polls for up to 20 until the erase view
        // exists.
        assertNotNull(Screens.waitFor(() -> activity.getSEraseView(), 20));
        EraseView view = activity.getEraseView();
        Bitmap shown = view.getFinalBitmap();
        assertNotNull(shown);
        // The image is fitted to the canvas and keeps its proportions.
        assertEquals(2f, shown.getWidth() / (float) shown.getHeight(), 0.05f);
        // The stroke starts at the centre of the shown bitmap, so it always falls on the red
        // pixels.
        int x = shown.getWidth() / 2;
        int y = shown.getHeight() / 2;

        // One stroke in manual erase mode is one undo step; undo moves it to redo.
        activity.findViewById(R.id.btn_erase).performClick();
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 10, y);
        touch(view, MotionEvent.ACTION_UP, x + 10, y);
        shadowOf(Looper.getMainLooper()).idle();
        // label8 counts undo steps and label6 counts redo steps: the single stroke gives undo "1";
        // after undo, undo is "0" and redo is "1".
        assertEquals("1", activity.binding.label8.getText().toString());
        assertTrue(activity.binding.playButton.isEnabled());
        view.undoChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", activity.binding.label8.getText().toString());
        assertEquals("1", activity.binding.label6.getText().toString());
        view.redoChange();

        // This button saves the erased image and finishes with RESULT_OK and a "path" extra that
        // points to an existing file.
        activity.findViewById(R.id.homeHeaderImagePickerBtn).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("path");
        assertTrue(new File(path).exists());
        assertTrue(activity.isFinishing());
    }
}
