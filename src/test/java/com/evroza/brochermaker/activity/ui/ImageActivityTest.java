/*
 * Opens ImageActivity for a canvas size and checks each way of choosing a background: a server
 * category image, a solid colour, an Unsplash photo, a gallery pick and a camera shot. Every route
 * must start uCrop with the canvas width and height as its aspect ratio. The server test then
 * returns a crop result and checks the extras that start the editor. Results of other screens are
 * fed back with receiveResult, and the FileProvider root cache is cleared after each test.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.BackgroundFragment2;
import app.fragment.HomeFragment;
import app.model.CoverModel;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A server background, a solid colour, an Unsplash photo, a gallery photo or a camera
 * photo reaches the crop at the canvas ratio; the crop's result goes on to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest extends ServerTest {
    /**
     * A 1080 by 1620 canvas; its width and height become the crop's aspect ratio and the editor's
     * "1080:1620" ratio extra.
     */
    private static final CoverModel PIN = new CoverModel(1080, 1620, "Standard Pin", "ic_custom_thumb_23");

    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // FileProvider keeps each authority's roots in a static cache, but every test has its own
        // files dir: forget the camera test's roots.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The background picker for a canvas size, as the Create tab opens it. */
    private static ImageActivity open(CoverModel size) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        // The canvas size travels as the "isRatio" extra.
        intent.putExtra("isRatio", size);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    private static HomeFragment picker(ImageActivity activity) {
        // The background picker is the fragment added with the tag "Background".
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Background");
    }

    /** The uCrop screen that [activity] starts next, fixed to the canvas ratio of [size]. */
    private static Intent cropFor(ImageActivity activity, CoverModel size) {
        // Polls for up to 20 for the next started activity, since each route reaches the crop
        // after asynchronous work.
        Intent crop = Screens.nextStarted(20);
        assertNotNull(crop);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The ratio must equal the canvas size exactly, with a delta of 0: for PIN, X is 1080 and
        // Y is 1620.
        assertEquals(size.getWidth(), crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(size.getHeight(), crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        return crop;
    }

    private static File inputOf(Intent crop) {
        Uri input = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // Every route here passes a file URI, so the URI's path names the file that reaches the
        // crop.
        return new File(input.getPath());
    }

    @Test
    public void aServerBackgroundIsCroppedToTheCanvasAndHandedToTheEditor() {
        ImageActivity activity = open(PIN);
        RecyclerView categories = picker(activity).getBinding().featuredRestaurantsRv;

        // The first category's row: its first thumbnail opens the whole category ("view all").
        View thumb = Screens.waitFor(() -> {
            for (int i = 0; i < categories.getChildCount(); i++) {
                View row = categories.getChildAt(i);
                RecyclerView strip = row.findViewById(R.id.homeNewestClasseRv);
                if (strip != null && strip.getChildCount() > 0) return strip.getChildAt(0);
            }
            return null;
        }, 20);
        assertNotNull(thumb);
        thumb.performClick();
        BackgroundFragment2 category = Screens.shown(activity, BackgroundFragment2.class);
        assertNotNull(category);
        // The category covers the picker, which is hidden under it.
        assertTrue(picker(activity).isHidden());
        View image = Screens.waitFor(() -> category.getBinding().recyclerView.getChildAt(0), 20);
        assertNotNull(image);
        image.performClick();

        Intent crop = cropFor(activity, PIN);
        File chosen = inputOf(crop);
        // A server image is downloaded to localFileName.png and must be non-empty before it is
        // cropped.
        assertEquals("localFileName.png", chosen.getName());
        assertTrue(chosen.length() > 0);

        // The crop's result hands on to the editor.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Returns RESULT_OK with the output URI that uCrop was given, as a finished crop would.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        Intent editor = Screens.nextStarted(10);
        assertNotNull(editor);
        assertEquals(CreateBrochureActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the cropped URI as "profile", the ratio as "width:height", an empty
        // "hex" for an image background, and loadUserFrame set to true.
        assertEquals(cropped.toString(), editor.getStringExtra("profile"));
        assertEquals("1080:1620", editor.getStringExtra("ratio"));
        assertEquals("", editor.getStringExtra("hex"));
        assertTrue(editor.getBooleanExtra("loadUserFrame", false));
    }

    /** The picker with the photo and camera permissions granted, as Dexter asks for them. */
    private static ImageActivity openGranted(CoverModel size) {
        // Granting both permissions before the screen opens lets Dexter's check find them already
        // granted, so the buttons go straight to their action.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        return open(size);
    }

    @Test
    public void aSolidColourIsCroppedToTheCanvas() {
        ImageActivity activity = openGranted(PIN);

        picker(activity).getBinding().colorButton.performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(colours.isShowing());
        // Accepting the dialog renders the colour to bg/tempcolor.png in the files directory, and
        // that file is what gets cropped.
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File chosen = inputOf(cropFor(activity, PIN));
        assertEquals(new File(activity.getFilesDir(), "bg/tempcolor.png"), chosen);
        assertTrue(chosen.length() > 0);
    }

    @Test
    public void anUnsplashPhotoIsCroppedToTheCanvas() {
        ImageActivity activity = openGranted(PIN);
        picker(activity).getBinding().unsplashButton.performClick();
        Intent pick = Screens.nextStarted(10);
        assertEquals(UnsplashPickerActivity.class.getName(), pick.getComponent().getClassName());

        UnsplashPickerActivity photos = Robolectric.buildActivity(UnsplashPickerActivity.class, pick).setup().get();
        // The Unsplash picker's photo grid is the first child of its content view.
        ViewGroup grid = (ViewGroup) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0);
        View first = Screens.waitFor(() -> grid.getChildAt(0), 20);
        first.performClick();
        // Forwards the picker's own result code and intent, so ImageActivity handles the chosen
        // photo as it would from the real screen.
        shadowOf(activity).receiveResult(pick, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());

        File chosen = inputOf(cropFor(activity, PIN));
        assertEquals("localFileName.png", chosen.getName());
        assertTrue(chosen.length() > 0);
    }

    @Test
    public void aGalleryPhotoIsCroppedToTheCanvas() {
        ImageActivity activity = openGranted(PIN);
        picker(activity).getBinding().galleryButton.performClick();
        Intent gallery = Screens.nextStarted(10);
        // The gallery is reached through ACTION_GET_CONTENT for any image type.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        // The file is never written; the test checks only that the returned URI reaches the crop
        // unchanged.
        Uri photo = Uri.fromFile(new File(activity.getCacheDir(), "picked.png"));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        Uri input = cropFor(activity, PIN).getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertEquals(photo, input);
    }

    @Test
    public void aCameraPhotoIsCroppedToTheCanvas() {
        ImageActivity activity = openGranted(PIN);
        picker(activity).getBinding().cameraButton.performClick();
        Intent camera = Screens.nextStarted(10);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a URI from the app's FileProvider authority, which is why the root
        // cache is cleared between tests.
        assertEquals("com.evroza.brochermaker.provider", shot.getAuthority());

        // The camera result carries no data: the photo is expected at the EXTRA_OUTPUT URI, and
        // that same URI becomes the crop's input.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Uri input = cropFor(activity, PIN).getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertEquals(shot, input);
    }
}
