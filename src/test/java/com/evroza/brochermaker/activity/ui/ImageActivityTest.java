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
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.fragment.BackgroundFragment2;
import app.fragment.HomeFragment;
import app.model.CoverModel;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J16, J17: a server background or a solid colour goes through the crop to the editor.
 * Ignored until two faults are mended: uCrop 2.2.0 (the pom's) extends android.support.v7's
 * AppCompatActivity, which is not on the class path, so UCrop.getIntent throws NoClassDefFoundError;
 * and HomeFragment's category list (featuredRestaurantsRv) is laid out with height 0 (2 items, no rows).
 */
@Ignore("uCrop 2.2.0 needs android.support.v7; HomeFragment's category list has height 0")
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    private static final CoverModel PIN = new CoverModel(1080, 1620, "Standard Pin", "ic_custom_thumb_23");

    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The background picker for a canvas size, as the Create tab opens it. */
    private static ImageActivity open(CoverModel size) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        intent.putExtra("isRatio", size);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    private static HomeFragment picker(ImageActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Background");
    }

    /** The uCrop screen that [activity] starts next, fixed to the canvas ratio of [size]. */
    private static Intent cropFor(ImageActivity activity, CoverModel size) {
        Intent crop = Screens.nextStarted(20);
        assertNotNull(crop);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(size.getWidth(), crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(size.getHeight(), crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        return crop;
    }

    private static File inputOf(Intent crop) {
        Uri input = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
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
        BackgroundFragment2 category = Screens.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof BackgroundFragment2) return (BackgroundFragment2) f;
            }
            return null;
        }, 10);
        assertNotNull(category);
        View image = Screens.waitFor(() -> category.getBinding().recyclerView.getChildAt(0), 20);
        assertNotNull(image);
        image.performClick();

        Intent crop = cropFor(activity, PIN);
        File chosen = inputOf(crop);
        assertEquals("localFileName.png", chosen.getName());
        assertTrue(chosen.length() > 0);

        // The crop's result hands on to the editor.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        Intent editor = Screens.nextStarted(10);
        assertNotNull(editor);
        assertEquals(CreateBrochureActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cropped.toString(), editor.getStringExtra("profile"));
        assertEquals("1080:1620", editor.getStringExtra("ratio"));
        assertEquals("", editor.getStringExtra("hex"));
        assertTrue(editor.getBooleanExtra("loadUserFrame", false));
    }

    @Test
    public void aSolidColourIsCroppedToTheCanvas() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        ImageActivity activity = open(PIN);

        picker(activity).getBinding().colorButton.performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(colours.isShowing());
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File chosen = inputOf(cropFor(activity, PIN));
        assertEquals(new File(activity.getFilesDir(), "bg/tempcolor.png"), chosen);
        assertTrue(chosen.length() > 0);
    }
}
