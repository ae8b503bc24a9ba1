/*
 * Sets up the process when the app starts: it keeps a static reference to itself, configures the
 * two ad SDKs, builds the API base URLs from a Base64 string supplied by native code, and records
 * a hash of the package signing certificate. The static block loads the native library before any
 * native method can be called. getInstance returns null and the AllConstants URLs stay unset until
 * onCreate has run. Network requests go through addToQueue into one queue that is created on first
 * use.
 */
package com.evroza.brochermaker;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.evroza.brochermaker.utils.AllConstants;

import network.http.core.NetRequest;
import network.http.core.NetRequestQueue;
import network.http.core.toolbox.NetToolbox;
import support.app.BaseApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class PosterApplication extends BaseApplication {
    /**
     * Set in onCreate and read through getInstance.
     */
    private static PosterApplication sInstance;
    private NetRequestQueue component;

    /**
     * Stays null if the signature lookup in onCreate fails.
     */
    public String signatureHash;
    String baseUrl = "";

    // Loads the native 'keys' library on application startup.
    static {
        // Must load before getNativeKey1, getToken or getNativeKeyAdManage is called, or they
        // throw UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    /**
     * The static synchronized method and the inner block both lock PosterApplication.class; the
     * inner lock is reentrant.
     */
    public static synchronized PosterApplication getInstance() {
        PosterApplication posterApplication;
        synchronized (PosterApplication.class) {
            posterApplication = sInstance;
        }
        return posterApplication;
    }

    public static native String getNativeKeyAdManage();

    /*
     * Tags a network request and adds it to the request queue
     * */

    public <T> void addToQueue(NetRequest<T> postlist) {
        // Every request queued through this method carries the same tag.
        postlist.setTag("PosterApplication");
        getComponent().add(postlist);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_AUDIENCE_NETWORK_TEST_DEVICE_ID");
        // The four URLs below are this decoded base with fixed suffixes; for a base B, the poster
        // URL is B followed by "brouch/API/V1/".
        baseUrl = new String(Base64.decode(getNativeKey1(), Base64.DEFAULT));
        AllConstants.BASE_URL_POSTER = baseUrl + "brouch/API/V1/";
        AllConstants.BASE_URL_STICKER = baseUrl + "brouch/";
        AllConstants.BASE_URL_BG = baseUrl + "posterbackgound/";
        AllConstants.fURL = baseUrl + "brouch/" ;

        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(Arrays.asList("YOUR_ADMOB_TEST_DEVICE_ID")).build());

        // Replaces the VM policy with one that has no checks enabled
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Each pass overwrites signatureHash, so with several signatures only the last one's
            // hash remains.
            for (Signature signature : info.signatures) {
                // "SHA" resolves to SHA-1 in the standard providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the encoded text with a newline, which is kept in
                // signatureHash.
                signatureHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    public native String getNativeKey1();

    public native String getToken();

    /**
     * Created on first call with the application context, so the queue is not tied to any
     * activity.
     */
    public NetRequestQueue getComponent() {
        if (this.component == null) {
            this.component = NetToolbox.newQueue(getApplicationContext());
        }
        return this.component;
    }
}
