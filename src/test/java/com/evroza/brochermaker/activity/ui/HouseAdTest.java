/*
 * Stores ads_data as the splash screen would, taken from the stub server's configuration with
 * ads_type switched from "4" to "3". It then opens a share screen and leaves it by Home, which
 * shows the house ad frame. The ad image must load from the content server. With isPurchase set,
 * the same steps leave the frame empty and hidden, and NewHomeMain is started.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.common.AppPreferences;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import com.evroza.brochermaker.ServerTest;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** With ads_type "3" the share screen's house ad shows the content server's ad image; a paid user sees none. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdTest extends ServerTest {
    /** The share screen of a saved image, left by its Home item. */
    private static ShareImageActivity shareThenHome() throws Exception {
        // A 4 by 3 PNG is enough to open the share screen with a real file URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Photo_ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class);
        intent.putExtra("uri", Uri.fromFile(file));
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
        // Selecting the Home menu item is what brings up the ad frame that the test inspects.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        return activity;
    }

    @Test
    public void houseAdShowsTheServersImageAndNoneForAPaidUser() throws Exception {
        // ads_data as the splash stores it, from the server's configuration with ads_type "3".
        String config = new String(Files.readAllBytes(Paths.get("stubs/server/data/config/app.json")), StandardCharsets.UTF_8);
        AppPreferences prefs = KoinJavaComponent.get(AppPreferences.class);
        // Wraps the configuration in the same envelope the server returns: status 200 and a
        // one-item data array.
        prefs.putString2("ads_data", "{\"status\":200,\"data\":[" + config.replace("\"ads_type\": \"4\"", "\"ads_type\": \"3\"") + "]}");

        ShareImageActivity activity = shareThenHome();
        FrameLayout ad = activity.findViewById(R.id.frameLayoutCustomAd);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ImageView image = ad.findViewById(R.id.img_big_img);
        // The ad image loads asynchronously, so the test polls for up to 10 until the ImageView
        // has a drawable.
        assertNotNull(Screens.waitFor(image::getDrawable, 10));

        // Paid users see no house ad: the frame gets no children, is not visible, and Home goes
        // straight to NewHomeMain.
        prefs.putBoolean2("isPurchase", true);
        activity = shareThenHome();
        ad = activity.findViewById(R.id.frameLayoutCustomAd);
        assertEquals(0, ad.getChildCount());
        assertNotEquals(View.VISIBLE, ad.getVisibility());
        Intent home = Screens.nextStarted(5);
        assertEquals(NewHomeMain.class.getName(), home.getComponent().getClassName());
    }
}
