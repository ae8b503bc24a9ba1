/*
 * Robolectric tests that launch BaseFragmentActivity with an int extra choosing the fragment it
 * hosts, click views in that fragment, and check stored preferences, finishing, and the intents it
 * starts. The helper open builds the launch intent and runs the activity through setup. The helper
 * screen fetches the root view of whatever fragment sits in baseFragmentContainer. Follow-on
 * screens are taken from Screens.nextStarted and turned into live activities by Screens.open, so
 * each click must come before the nextStarted call that reads its intent. Preferences are read
 * through the AppPreferences instance that Koin resolves.
 */
package com.evroza.brochermaker.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import com.evroza.brochermaker.ServerTest;
import org.robolectric.RuntimeEnvironment;
import app.common.AppPreferences;
import app.fragment.PremiumFragment;
import app.fragment.PrivacyPolicyFragment;
import app.fragment.SettingFragment;
import app.fragment.TermsFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The fragment host shows settings (1) and premium (2) from NewHomeMain's toolbar extras; from
 * settings, privacy policy (3) and, through premium, terms (5); rate and share the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest extends ServerTest {
    /**
     * Builds an intent carrying a "bundle" extra whose come_from is "home", plus the screen number
     * under EXTRA_FRAGMENT_SIGNUP; setup() takes the activity through create, start and resume, so
     * the chosen fragment's view exists before the caller looks it up.
     */
    private BaseFragmentActivity open(int screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "home");
        intent.putExtra("bundle", bundle);
        intent.putExtra(BaseFragmentActivity.EXTRA_FRAGMENT_SIGNUP, screen);
        ActivityController<BaseFragmentActivity> controller =
                Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void settingsTogglesAreStored() {
        BaseFragmentActivity activity = open(1);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.baseFragmentContainer);
        assertTrue(fragment instanceof SettingFragment);
        CompoundButton snapping = fragment.requireView().findViewById(R.id.switchSnapping);
        // Snapping starts checked on fresh preferences. The stored flag is read with a default of
        // true, so the false asserted next can only come from a value that the click wrote.
        assertTrue(snapping.isChecked());
        snapping.performClick();
        AppPreferences prefs = KoinJavaComponent.get(AppPreferences.class);
        assertFalse(prefs.getPreferences().getBoolean("is_canvas_snapping_enable", true));
        // A row and its label toggle the row's switch as well.
        fragment.requireView().findViewById(R.id.relativeEditorGridlines).performClick();
        // The row click writes false, and the label click then flips it back; the second read uses
        // a default of false, so only a written true passes.
        assertFalse(prefs.getPreferences().getBoolean("is_canvas_gridlines_enable", true));
        fragment.requireView().findViewById(R.id.txtGridlines).performClick();
        assertTrue(prefs.getPreferences().getBoolean("is_canvas_gridlines_enable", false));
    }

    @Test
    public void premiumShowsWithoutBillingAndStaysUnpaid() {
        BaseFragmentActivity activity = open(2);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.baseFragmentContainer);
        assertTrue(fragment instanceof PremiumFragment);
        fragment.requireView().findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
        AppPreferences prefs = KoinJavaComponent.get(AppPreferences.class);
        // Closing the premium screen leaves the purchase flag false, because no billing ran.
        assertFalse(prefs.getBoolean("isPurchase"));
    }

    /**
     * Expects a fragment with a created view in the container; requireView throws when the
     * fragment has no view yet.
     */
    private static View screen(android.app.Activity activity) {
        return ((BaseFragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.baseFragmentContainer).requireView();
    }

    @Test
    public void settingsOpenPrivacyPolicyAndTerms() throws Exception {
        View settings = screen(open(1));
        settings.findViewById(R.id.btnPrivacyPolicy).performClick();
        // The privacy button starts another BaseFragmentActivity; its intent is taken from the
        // started queue and opened as a live activity.
        BaseFragmentActivity privacy = (BaseFragmentActivity) Screens.open(Screens.nextStarted(5));
        assertTrue(privacy.getSupportFragmentManager().findFragmentById(R.id.baseFragmentContainer)
                instanceof PrivacyPolicyFragment);
        // The WebView's shadow records the last URL passed to it, so the policy address can be
        // checked without a network load.
        assertEquals("https://policy.example/privacy-policy",
                shadowOf((WebView) screen(privacy).findViewById(R.id.webView)).getLastLoadedUrl());
        screen(privacy).findViewById(R.id.btnBack).performClick();
        assertTrue(privacy.isFinishing());

        // Premium opens one more screen, whose terms link then starts the terms screen, so two
        // started intents are consumed in that order.
        settings.findViewById(R.id.btnPremium).performClick();
        screen(Screens.open(Screens.nextStarted(5))).findViewById(R.id.txtViewTermsOfUseLink).performClick();
        BaseFragmentActivity terms = (BaseFragmentActivity) Screens.open(Screens.nextStarted(5));
        assertTrue(terms.getSupportFragmentManager().findFragmentById(R.id.baseFragmentContainer)
                instanceof TermsFragment);
        assertEquals("file:///android_asset/term.html",
                shadowOf((WebView) screen(terms).findViewById(R.id.webView)).getLastLoadedUrl());
        // Opening the asset proves that term.html, the file the WebView URL points at, is
        // packaged; a missing asset throws IOException and fails the test.
        terms.getAssets().open("term.html").close();
        screen(terms).findViewById(R.id.btnBack).performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void settingsShareAndRateTheApp() {
        BaseFragmentActivity activity = open(1);
        View settings = screen(activity);
        settings.findViewById(R.id.btnShare).performClick();
        Intent share = Screens.nextStarted(5);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Hey, download this app at: https://play.google.com/store/apps/details?id=com.evroza.brochermaker",
                share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.btnRateUs).performClick();
        Intent rate = Screens.nextStarted(5);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The first rate attempt targets the market: scheme with the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        // With no store app for market: links, the store's web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Once checkActivities is on, starting the market intent fails because nothing resolves
        // it; the fallback web intent matches the browser entry registered just above, so it is
        // the one recorded.
        settings.findViewById(R.id.btnRateUs).performClick();
        assertEquals(web, Screens.nextStarted(5).getDataString());
    }
}
