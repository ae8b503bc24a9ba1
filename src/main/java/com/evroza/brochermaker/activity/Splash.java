/*
 * Starts the app: onCreate hands a request object to adManage and waits on its two callbacks, and
 * the ad ids land in the static AdConfig fields before anything else happens. Callback b unpacks
 * the response with ServerDecrypt into MainAdmanage. When that fails or yields nothing,
 * setupAppData builds a single AppData from the ad unit ids in the string resources instead. Both
 * paths end in initProgressBar, which asks for storage and camera permissions. Only when every one
 * is granted are the sticker folders created and MainActivity opened, with this screen finished; a
 * denial leaves the splash screen open.
 */
package com.evroza.brochermaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evroza.brochermaker.PosterApplication;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.appmanage.AdConfig;
import com.evroza.brochermaker.appmanage.encdec.ServerDecrypt;
import com.evroza.brochermaker.appmanage.model.AdsCallObj;
import com.evroza.brochermaker.appmanage.model.AllData;
import com.evroza.brochermaker.appmanage.model.AppData;
import com.evroza.brochermaker.appmanage.model.LoadData;
import com.evroza.brochermaker.appmanage.model.MainAdmanage;
import com.evroza.brochermaker.utils.AllConstants;
import com.evroza.brochermaker.utils.PreferenceClass;

import i.b.f.g_2;
import i.d.d.e;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Splash extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and again in createStickerDirs; it ends up holding the sticker root path
     * under AllConstants.sdcardPath.
     */
    PreferenceClass preferences;

    /**
     * Called at the end of both config paths, so the permission prompt and the move to
     * MainActivity come only after AdConfig.getAppData has been set.
     */
    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar01);
        requestPermissions();
    }

    /**
     * Dexter reports failures of the request itself here, not denials; the user sees a toast and
     * stays on the splash screen.
     */
    private void onPermissionError(DexterError dexterError) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for both storage permissions and the camera together, so a single report decides
     * whether to continue; onSameThread delivers the listener callbacks on the thread that called
     * check.
     */
    private void requestPermissions() {
        Dexter.withActivity(this).withPermissions(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Lets the system permission dialog appear again without any explanation
                        // being shown first.
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // All three must be granted to continue: the folders are created first,
                        // then MainActivity starts, and finish() keeps back from returning to the
                        // splash. Any denial leaves this screen open and nothing more happens.
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            createStickerDirs();
                            Intent intent = new Intent(Splash.this, MainActivity.class);
                            Splash.this.startActivity(intent);
                            Splash.this.finish();
                        }
                        multiplePermissionsReport.isAnyPermissionPermanentlyDenied();
                    }
                }).withErrorListener(dexterError -> onPermissionError(dexterError)).onSameThread()
                .check();
    }


    /**
     * Fallback config: one AppData from the three ad unit ids, wrapped in AllData so that
     * AdConfig.getAppData takes element 0 exactly as the remote path does.
     */
    public void setupAppData() {
        String nativeAdUnit = getResources().getString(R.string.native_ad_unit_id);
        String interstitialAdUnit = getResources().getString(R.string.interstitial_ad_unit_id);
        String bannerAdUnit = getResources().getString(R.string.banner_ad_unit_id);

        AppData appData = new AppData("1", bannerAdUnit, interstitialAdUnit, nativeAdUnit);
        ArrayList<AppData> list = new ArrayList<>();
        list.add(appData);

        AdConfig.getAllData = new AllData(list);
        AdConfig.getAppData = AdConfig.getAllData.getMain().get(0);
        initProgressBar();
    }

    /**
     * The request body is an AdsCallObj of the application's signatureHash and package name. It is
     * passed through e().r and then ServerDecrypt.encryptByPublic before adManage.s takes it.
     */
    public void loadRemoteConfig() {

        String es = PosterApplication.getInstance().signatureHash;
        String pkg = getPackageName();
        AdsCallObj callObj = new AdsCallObj(es, pkg);
        String entry = new e().r(callObj);
        String dec = ServerDecrypt.encryptByPublic(entry);

        // Flag 0 is Base64.DEFAULT; the decoded bytes become a String in the platform charset and
        // are handed to i.b.a.b.
        byte[] decodedBytes = Base64.decode(PosterApplication.getInstance().getNativeKeyAdManage(), 0);
        i.b.b.a.k_2 adManage = i.b.a.b(new String(decodedBytes));
        adManage.s(dec);
        adManage.v("test");
        adManage.u(i.b.b.e.MEDIUM);
        adManage.t().p(new g_2() {
            @Override
            public void a(i.b.d.a anError) {
                // Callback a, which receives anError, falls back to the bundled ids.
                setupAppData();
            }

            @Override
            public void b(JSONObject response) {
                // Decryption needs both a non-empty data and a non-empty token; the decrypted
                // token is the key for data. An empty token, or any exception inside the try,
                // including an empty main list at get(0), falls through to the fallback below.
                LoadData loadData = new e().i(response.toString(), LoadData.class);

                // A null result or an empty data string skips the try and goes straight to
                // setupAppData at the end of b.
                if (loadData != null && !loadData.getData().equalsIgnoreCase("")) {
                    try {
                        if (!loadData.getData().equalsIgnoreCase("") && !loadData.getToken().equalsIgnoreCase("")) {
                            String myapp = ServerDecrypt.decryptByPublic(loadData.getToken());
                            String decryptData = ServerDecrypt.decrypt(loadData.getData(), myapp);
                            AdConfig.mainAdmanage = new e().i(decryptData, MainAdmanage.class);

                            // A decoded object without data takes the fallback. With data, its
                            // first main entry becomes the active ad set and the permission step
                            // starts, and the return keeps the setupAppData at the end of b from
                            // running a second time.
                            if (AdConfig.mainAdmanage.getData() != null) {
                                AdConfig.getAllData = AdConfig.mainAdmanage.getData();
                                AdConfig.getAppData = AdConfig.getAllData.getMain().get(0);
                                Log.e("getAppData", "==" + AdConfig.getAppData.getAdmobinterstitial());
                                initProgressBar();
                                return;
                            }
                            // The return after this fallback likewise stops setupAppData from
                            // running twice.
                            setupAppData();
                            Log.e("call", "==" + 2);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setupAppData();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Full-screen is set on the window before super.onCreate and setContentView, so the splash
        // layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        preferences = new PreferenceClass(this);
        setContentView(R.layout.splash_main);

        // Nothing else starts the flow; the permission request and the move onward wait for
        // loadRemoteConfig's callbacks.
        loadRemoteConfig();
    }

    /**
     * Runs only after every permission is granted. mkdirs builds missing parents, so the sticker
     * root exists before its bg and font folders, cat0 to cat28 (29 folders) and art0 to art10 (11
     * folders) are made.
     */
    public void createStickerDirs() {
        preferences = new PreferenceClass(Splash.this);

        // All folders sit under DCIM in a directory whose name starts with a dot, which by Unix
        // convention marks it hidden.
        File stickerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Brochure Design Stickers/sticker");
        if (!stickerDir.exists()) {
            stickerDir.mkdirs();
        }
        File bgDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Brochure Design Stickers/sticker/bg");
        if (!bgDir.exists()) {
            bgDir.mkdirs();
        }

        File fontDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Brochure Design Stickers/sticker/font");
        if (!fontDir.exists()) {
            fontDir.mkdirs();
        }

        for (int i = 0; i < 29; i++) {
            File catD = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Brochure Design Stickers/sticker/cat" + i);
            if (!catD.exists()) {
                catD.mkdirs();
            }
        }
        for (int i = 0; i < 11; i++) {
            File artD = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Brochure Design Stickers/sticker/art" + i);
            if (!artD.exists()) {
                artD.mkdirs();
            }
        }
        // Stores the path of the sticker root (DCIM/.Brochure Design Stickers/sticker) under
        // AllConstants.sdcardPath.
        preferences.putString(AllConstants.sdcardPath, stickerDir.getPath());

    }

}
