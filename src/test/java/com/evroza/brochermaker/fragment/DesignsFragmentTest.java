/*
 * Hosts DesignsFragment inside a NewHomeMain built by Robolectric, with a MediaStore provider
 * registered under MediaStore.AUTHORITY that returns one image row. The test waits for the
 * gallery's RecyclerView to bind that row and taps its image. It then checks that the started
 * ShareImageActivity intent carries the content URI built from the row id, with "Gallery" as
 * "way". The provider is registered before the fragment is added, so the gallery's query finds it.
 */
package com.evroza.brochermaker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.DesignsFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.evroza.brochermaker.activity.ui.NewHomeMain;
import com.evroza.brochermaker.activity.ui.ShareImageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gallery of exported images, hosted by the test in the home screen (nothing in the program hosts it). */
@RunWith(RobolectricTestRunner.class)
public class DesignsFragmentTest extends ServerTest {
    /** The media store's images: one row, id 7. */
    public static class MediaStoreWithOneImage extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection, arguments and order, and always returns a single _ID
         * column holding the one row 7.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor images = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
            images.addRow(new Object[] {7L});
            return images;
        }
        /**
         * The type and write operations do nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void listsAnExportedImageAndOpensTheShareScreen() {
        // The device's media store holds one image exported to DCIM/BrochureMakerAp.
        Robolectric.buildContentProvider(MediaStoreWithOneImage.class).create(MediaStore.AUTHORITY);

        NewHomeMain home = Robolectric.buildActivity(NewHomeMain.class).setup().get();
        DesignsFragment gallery = new DesignsFragment();
        // commitNow attaches the fragment synchronously, so its binding exists when the wait below
        // starts.
        home.getSupportFragmentManager().beginTransaction().add(R.id.mainContainerInApp, gallery).commitNow();

        // Polls, with a bound of 10, until the list has both an adapter and at least one laid-out
        // child, since the click below needs an actual child view.
        RecyclerView list = Screens.waitFor(() -> {
            RecyclerView rv = gallery.getMBinding().rv;
            return rv.getAdapter() != null && rv.getChildCount() > 0 ? rv : null;
        }, 10);
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.cv_image).performClick();
        Intent share = Screens.nextStarted(5);
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // The expected URI is EXTERNAL_CONTENT_URI with 7 appended, which shows the share intent
        // is built from the row's _ID.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7),
                share.getParcelableExtra("uri"));
        assertEquals("Gallery", share.getStringExtra("way"));
    }
}
