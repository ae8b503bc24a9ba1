/*
 * Robolectric tests of ShareImageActivity that write real PNG files into the app cache, launch the
 * screen with an intent carrying "uri" and sometimes "way", and inspect the intents the screen
 * starts. Sharing is checked for one image and for a list of pages set through the static
 * ShareImageActivity.imageUris. That list must be assigned before the activity is built, because
 * with an empty "uri" the screen takes its preview from it. The rating test drives the dialog
 * shown on open and reads the stored flag through appPreferences, and the home test catches the
 * started screen through Screens.nextStarted.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import android.view.ViewGroup;
import app.util3.BrochureUtils;
import com.evroza.brochermaker.AppTest;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The share screen previews saved images, shares them and asks for a rating. */
@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest extends AppTest {
    /**
     * Writes a 4 by 3 ARGB bitmap as a PNG into the cache directory under the given name and
     * returns its file: URI. The file is real, so the activity can decode a preview from it and
     * the share path can convert it; reusing a name overwrites the earlier file.
     */
    private static Uri savedImage(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and the rating
     * dialog exist before the test touches them; get() returns the live activity.
     */
    private static ShareImageActivity open(Intent intent) {
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    @Test
    public void sharesTheGalleryImageAndADesignsPages() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
        intent.putExtra("uri", savedImage("Photo_1.png"));
        intent.putExtra("way", "Gallery");
        ShareImageActivity activity = open(intent);
        // A non-null drawable shows the file URI was decoded into the preview.
        assertNotNull(activity.previewImage.getDrawable());

        activity.findViewById(R.id.btnShareMoreImage).performClick();
        // The share button starts a chooser that wraps the send intent; getNextStartedActivity
        // removes it from the shadow's queue, so a later call returns the next intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file: URI from savedImage comes back as a content URI under the app's provider
        // authority, so the screen converts it before sharing.
        assertEquals("content", stream.getScheme());
        assertEquals("com.evroza.brochermaker.provider", stream.getAuthority());

        // The design sheet's Preview: "" and the design's pages in imageUris, shared together.
        ArrayList<Uri> pages = new ArrayList<>();
        pages.add(savedImage("Photo_2.png"));
        pages.add(savedImage("Photo_3.png"));
        // Assigned before the second activity is built, since the screen reads it while it is
        // being created.
        ShareImageActivity.imageUris = pages;
        intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
        intent.putExtra("uri", "");
        intent.putExtra("way", "Gallery");
        activity = open(intent);
        // With an empty "uri", the first entry of imageUris becomes the previewed image.
        assertEquals(pages.get(0), activity.imageUri);
        assertNotNull(activity.previewImage.getDrawable());

        activity.findViewById(R.id.btnShareMoreImage).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Two pages give ACTION_SEND_MULTIPLE with an ArrayList of streams instead of a single
        // EXTRA_STREAM; the second entry is checked so that every page, not only the first, is
        // shown to be converted to the provider authority.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertEquals("com.evroza.brochermaker.provider", streams.get(1).getAuthority());
    }

    @Test
    public void aHighRatingIsStoredAndOpensTheStore() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
        intent.putExtra("uri", savedImage("Photo_4.png"));
        ShareImageActivity activity = open(intent);
        // The rating dialog opens by itself during setup, so the latest dialog is that one and no
        // click is needed to show it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The rating bar is found by walking the dialog's decor view rather than by id.
        AppCompatRatingBar ratingBar = findRatingBar(dialog.getWindow().getDecorView());
        // Five stars, the top value, is the case expected to lead to the store.
        ratingBar.setRating(5f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the positive button posted to the main thread, so
        // the preference write and the store intent are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // The flag reads 1 after the rating; 0 is the default returned when nothing was written.
        assertEquals(1, activity.appPreferences.getValue().getPreferences().getInt(BrochureUtils.IS_RATED_KEY, 0));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evroza.brochermaker", store.getDataString());
    }

    /** Needs the manifest's parentActivityName=".activity.ui.NewHomeMain" on this screen. */
    @Test
    public void homeItemGoesBackToTheHomeScreen() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
        intent.putExtra("uri", savedImage("Photo_5.png"));
        ShareImageActivity activity = open(intent);

        // The handler is called directly with a RoboMenuItem that carries only the id, so no menu
        // has to be inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));

        Intent home = Screens.nextStarted(10);
        assertNotNull(home);
        assertEquals("com.evroza.brochermaker.activity.ui.NewHomeMain", home.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks only that bit, so other flags on the intent
        // do not fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Depth-first search of the view tree that returns the first AppCompatRatingBar it meets, or
     * null when there is none; a view that is neither a rating bar nor a ViewGroup ends its
     * branch.
     */
    private static AppCompatRatingBar findRatingBar(View view) {
        if (view instanceof AppCompatRatingBar) return (AppCompatRatingBar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppCompatRatingBar found = findRatingBar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
