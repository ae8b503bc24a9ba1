/*
 * Lets the user choose a poster background, crop it with UCrop, and open the poster editor with
 * the result. onCreate posts a request for background categories, and parseBackgroundList fills a
 * ViewPager with a color tab, an image tab and one tab per category. Tab fragments call back
 * through BackgroundPickListener: a color, a gallery or camera photo, a bundled image or a
 * downloaded image each become a source Uri for UCrop. Every path then meets in onActivityResult:
 * request code 69 reaches handleCropResult, which stores the crop size and calls openPosterEditor.
 * colorHex is shared state: set only for a color pick and cleared on the other paths, so the
 * editor gets "#RRGGBB" or an empty string.
 */
package com.evroza.brochermaker.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evroza.brochermaker.PosterApplication;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.appmanage.ads.AdsBanner;
import com.evroza.brochermaker.appmanage.ads.AdsFullScreen;
import com.evroza.brochermaker.config.AdsConfig;
import com.evroza.brochermaker.data.Background;
import com.evroza.brochermaker.data.Thumbnail;
import com.evroza.brochermaker.fragments.background.ColorFragment;
import com.evroza.brochermaker.fragments.background.ImageFragment;
import com.evroza.brochermaker.fragments.background.ThumbnailFragment;
import com.evroza.brochermaker.listener.BackgroundPickListener;
import com.evroza.brochermaker.utils.AllConstants;
import com.evroza.brochermaker.utils.PreferenceClass;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BackgroundPickListener so the tab fragments can send selections to the activity
 * instead of handling cropping themselves.
 */
public class BackgroundListActivity extends AppCompatActivity implements BackgroundPickListener {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Thumbnail> thumbnails;
    /**
     * Target file for the camera app's output; onActivityResult rebuilds the same path if this is
     * null when the capture returns.
     */
    private File cameraFile;
    private PreferenceClass preferenceManager;
    private ProgressDialog progressDialog;
    /**
     * Used by openPosterEditor and onBackPressed; both require adContainer to be non-null as well
     * before they route through the ad.
     */
    public AdsFullScreen fullScreenAd;
    FrameLayout adContainer;
    /**
     * Holds "width:height" of the last crop result; openPosterEditor splits it on ':' and compares
     * the first two fields.
     */
    private String aspectRatio;
    private Uri cropResultUri;
    private int cropWidth, cropHeight;
    /**
     * Empty unless the latest pick was a solid color; passed to the editor as the "hex" extra.
     */
    private String colorHex = "";
    ProgressBar progressBar;

    /**
     * Euclid's algorithm by recursion: gcd(1280,720) goes to (720,560), (560,160), (160,80),
     * (80,0) and returns 80.
     */
    private int gcd(int width, int height) {
        return height != 0 ? gcd(height, width % height) : width;
    }

    /**
     * Starts the asynchronous category fetch; the tabs for categories only exist after
     * parseBackgroundList runs on the response.
     */
    private void loadBackgroundList() {

        String url = AllConstants.BASE_URL_POSTER + "background";

        // Method 1 is a POST in Volley. On failure only a log line is written, so the progress bar
        // stays visible and no category tabs are added.
        StringRequest request = new StringRequest(1, url, response -> parseBackgroundList(response), error -> {
            Log.e("BackgroundListActivity", "Error: " + error.getMessage());
        }) {
            // Supplies the single form parameter device=1 sent with the POST.
            @Override
            protected Map<String, String> v() {
                Map<String, String> map = new HashMap<>();
                map.put("device", "1");
                return map;
            }
        };

        // Requests go through the application-wide Volley queue, so the response is delivered
        // later on the main thread.
        PosterApplication.getInstance().addToQueue(request);
    }

    /**
     * Called for a successful crop (request code 69). It records the cropped size and hands off to
     * openPosterEditor; nothing happens if UCrop gives no output Uri.
     */
    private void handleCropResult(Intent result) {

        cropResultUri = UCrop.getOutput(result);

        // A null output Uri skips the editor entirely, leaving cropResultUri null.
        if (cropResultUri != null) {

            cropWidth = UCrop.e(result);

            cropHeight = UCrop.d(result);


            // With 1280x720 the gcd is 80, so this line builds "16:9:1280:720".
            final int gcd = gcd(cropWidth, cropHeight);
            aspectRatio = (cropWidth / gcd) + ":" + (cropHeight / gcd) + ":" + cropWidth + ":" + cropHeight;

            // The value openPosterEditor receives is the plain size form, for example "1280:720";
            // a 720x1280 crop gives "720:1280".
            aspectRatio = cropWidth + ":" + cropHeight;
            // Any exception from starting the editor is only printed, so the user stays on this
            // screen.
            try {
                openPosterEditor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the JSON into Background with Gson and builds the tabs. A malformed body or a missing
     * thumbnail list is caught and printed, and no tabs are built.
     */
    private void parseBackgroundList(String response) {

        Background backgroundapi;

        try {
            backgroundapi = new Gson().fromJson(response, Background.class);

            // Stored in a field because setupViewPager reads the categories from it rather than
            // taking them as a parameter.
            thumbnails = backgroundapi.getThumbnailBg();

            // Must follow the thumbnails assignment: setupViewPager iterates thumbnails and would
            // throw (caught above) if it were null.
            setupViewPager(viewPager);

        } catch (NullPointerException | JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Success path of downloadImage: closes the wait dialog, writes the bitmap as PNG into root,
     * then opens UCrop on that file.
     */
    private void saveAndCropBitmap(File root, Bitmap newBitmap) {

        // Dismissal is wrapped because the dialog may be missing or already gone; any failure is
        // ignored.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }

        FileOutputStream fOut = null;
        try {
            // A downloaded image is not a solid color, so any hex left from an earlier color pick
            // is cleared.
            colorHex = "";

            // The same file name is used on every download, so each new image overwrites the
            // previous one.
            File file = new File(root, "localFileName.png");
            fOut = new FileOutputStream(file);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            try {
                Uri imageUri = Uri.fromFile(file);
                // A timestamped name in the app cache gives every crop its own output file.
                String destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png";

                Uri uri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

                UCrop.Options options = new UCrop.Options();

                int colorPrimary = getResources().getColor(R.color.colorPrimary);
                options.f(colorPrimary);

                // In UCrop's options the first argument is the index of the ratio selected at
                // first; 0 selects "22:17".
                options.setAspectRatioOptions(
                        0,
                        new AspectRatio("22:17", 22, 17),
                        new AspectRatio("3:1", 3, 1),
                        new AspectRatio("3:2", 3, 2),
                        new AspectRatio("4:3", 4, 3),
                        new AspectRatio("16:9", 16, 9),
                        new AspectRatio("5:4", 5, 4),
                        new AspectRatio("1:1", 1, 1));

                UCrop uCrop = UCrop.of(imageUri, uri);
                uCrop.withOptions(options);
                // Started with this activity as the host, so the crop result comes back to
                // onActivityResult with code 69.
                uCrop.g(this);

            } catch (NullPointerException ex) {
                ex.printStackTrace();

            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error path of downloadImage: only closes the wait dialog, with no message to the user.
     */
    private void hideProgress(VolleyError error) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void onGalleryPermissionError(DexterError error) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    private void onCameraPermissionError(DexterError error) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    private void onStoragePermissionError(DexterError error) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handler for the "GOTO SETTINGS" button of showPermissionDialog.
     */
    private void onSettingsClicked(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Opens the system details page for this package. Request 101 matches no branch in
     * onActivityResult, so permissions are checked again only the next time a feature asks.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Handles a thumbnail pick once both storage permissions are granted. When bg is "null" the
     * bitmap is written to the sdcard folder (or reused) and cropped at once; otherwise bg is a
     * URL handed to downloadImage, whose callback starts the crop later.
     */
    private void downloadAndCrop(final int i, final int folderId, final String bg, final String userId) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                // The crop is attempted only when every requested permission is granted; the
                // permanent-denial check below runs independently.
                if (report.areAllPermissionsGranted()) {

                    try {

                        String destinationFileName;
                        Uri imageUri = null;

                        // "null" means a built-in background stored under the sdcard folder; otherwise bg is a URL
                        if (bg.equals("null")) {
                            Bitmap bmp = BitmapFactory.decodeResource(getResources(), 1);
                            // Images are cached per category folder as
                            // <sdcardPath>/bg<folderId>/<i>; for example folderId 3 and i 5 give
                            // ".../bg3/5".
                            File file2 = new File(preferenceManager.getString(AllConstants.sdcardPath) + "/bg" + folderId + "/");
                            FileOutputStream fos = null;

                            String pos = String.valueOf(i);

                            File file = new File(file2, pos);

                            // If the file already exists it is reused and not re-encoded.
                            if (file.exists()) {
                                imageUri = Uri.fromFile(file);
                            } else {
                                try {

                                    if (!file2.exists()) {
                                        file2.mkdirs();
                                    }

                                    fos = new FileOutputStream(file);

                                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.close();
                                    imageUri = Uri.fromFile(file);
                                } catch (IOException e) {
                                    Log.e("app", e.getMessage());
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException e1) {
                                            e1.printStackTrace();
                                        }
                                    }

                                }
                            }
                        } else {
                            // The download is asynchronous, so imageUri stays null and the crop
                            // block below is skipped; saveAndCropBitmap opens UCrop when the image
                            // arrives.
                            downloadImage(bg);
                        }

                        // Null here means either the URL path or a failed write; in both cases no
                        // crop starts from this method.
                        if (imageUri != null) {
                            destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png";

                            Uri uri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

                            UCrop.Options options = new UCrop.Options();

                            int colorPrimary = getResources().getColor(R.color.colorPrimary);
                            options.f(colorPrimary);

                            // Index 2 selects "3:2" first for bundled images, while the other
                            // paths select "22:17".
                            options.setAspectRatioOptions(
                                    2,
                                    new AspectRatio("22:17", 22, 17),
                                    new AspectRatio("3:1", 3, 1),
                                    new AspectRatio("3:2", 3, 2),
                                    new AspectRatio("4:3", 4, 3),
                                    new AspectRatio("16:9", 16, 9),
                                    new AspectRatio("5:4", 5, 4),
                                    new AspectRatio("1:1", 1, 1));

                            UCrop uCrop = UCrop.of(imageUri, uri);
                            uCrop.withOptions(options);
                            uCrop.g(BackgroundListActivity.this);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached even when some permissions were granted; any permanent denial sends the
                // user to the settings dialog.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
                token.continuePermissionRequest();
            }
        })
                .withErrorListener(this::onStoragePermissionError)
                .onSameThread()
                .check();
    }

    /**
     * Tab order is fixed: color at position 0, image at 1, then one ThumbnailFragment per category
     * in server order, each titled with its category name.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(ColorFragment.newInstance(), "BACKGROUND COLOR");
        adapter.addFragment(ImageFragment.newInstance(), "BACKGROUND IMAGE");
        for (int i = 0; i < thumbnails.size(); i++) {
            adapter.addFragment(ThumbnailFragment.newInstance(thumbnails.get(i).getCategoryList(), thumbnails.get(i).getCategoryName()), thumbnails.get(i).getCategoryName());
        }
        viewPager.setAdapter(adapter);
        // Hides the spinner only once tabs exist, so a failed load leaves it showing.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The "Cancel" action only closes the dialog; the other action goes to onSettingsClicked.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.l("Need Permissions");
        builder.f("This app needs permission to use this feature. You can grant them in app settings.");
        builder.j("GOTO SETTINGS", this::onSettingsClicked);
        builder.g("Cancel", (dialog, i) -> dialog.cancel());
        builder.n();
    }

    /**
     * Makes a 720x1280 bitmap filled with the chosen color, saves it under the sdcard "bg" folder
     * and opens UCrop on it, so a color goes through the same crop-and-edit flow as an image.
     */
    private void applyColorBackground(int color) {

        // Masking with 0xFFFFFF drops the alpha byte: 0xFF3366CC becomes "#3366CC".
        colorHex = String.format("#%06X", (0xFFFFFF & color));

        Bitmap colorBitmap = Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888);
        colorBitmap.eraseColor(color);

        String destinationFileName = "";
        Uri imageUri = null;

        Log.e("BackgroundListActivity", "updateColor: ");

        try {

            // Always writes to the same tempcolor.png, so each color pick replaces the previous
            // file.
            File file2 = new File(preferenceManager.getString(AllConstants.sdcardPath) + "/bg/");
            FileOutputStream fos = null;

            File file = new File(file2, "tempcolor.png");

            try {

                // A write failure is only logged; imageUri then stays null and the crop below is
                // skipped.
                fos = new FileOutputStream(file);

                colorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                imageUri = Uri.fromFile(file);
            } catch (IOException e) {
                Log.e("app", e.getMessage());

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            if (imageUri != null) {
                destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png";
                Uri uri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

                UCrop.Options options = new UCrop.Options();
                int colorPrimary = getResources().getColor(R.color.colorPrimary);
                options.f(colorPrimary);

                options.setAspectRatioOptions(
                        0,
                        new AspectRatio("22:17", 22, 17),
                        new AspectRatio("3:1", 3, 1),
                        new AspectRatio("3:2", 3, 2),
                        new AspectRatio("4:3", 4, 3),
                        new AspectRatio("16:9", 16, 9),
                        new AspectRatio("5:4", 5, 4),
                        new AspectRatio("1:1", 1, 1));

                UCrop uCrop = UCrop.of(imageUri, uri);
                uCrop.withOptions(options);
                uCrop.g(BackgroundListActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onColorSelected(int color) {
        applyColorBackground(color);
    }

    @Override
    public void onSourceChosen(boolean isCamera) {
        colorHex = "";
        if (isCamera) {
            captureFromCamera();
        } else {
            pickFromGallery();
        }
    }

    /**
     * Uses a "cachefolder" directory on the external storage root when storage is mounted and the
     * directory exists or can be created; otherwise it falls back to the app's internal cache
     * directory.
     */
    public File getCacheFolder(Context context) {
        File cacheFolder = null;
        File cacheFolder2 = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            cacheFolder = new File(Environment.getExternalStorageDirectory(), "cachefolder");
            if (!cacheFolder.isDirectory()) {
                cacheFolder.mkdirs();
            }
        }
        // If mkdirs fails, isDirectory is false and the internal cache is used instead.
        if (cacheFolder != null && cacheFolder.isDirectory()) {
            cacheFolder2 = cacheFolder;
        } else {
            cacheFolder2 = context.getCacheDir();
        }
        return cacheFolder2;
    }

    /**
     * The dialog is not cancelable, so the user waits until one of the two Volley callbacks
     * dismisses it.
     */
    public void downloadImage(String url) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final File root = getCacheFolder(BackgroundListActivity.this);
        // Max width and height of 0 ask Volley not to scale the image down. The success callback
        // goes to saveAndCropBitmap and the error callback to hideProgress.
        ImageRequest arr = new ImageRequest(url, bitmap -> saveAndCropBitmap(root, bitmap), 0, 0, null, error -> hideProgress(error));
        PosterApplication.getInstance().addToQueue(arr);
    }

    /**
     * Asks for storage and camera permissions, then opens a chooser for any image type; the chosen
     * content Uri comes back under request code 9072.
     */
    public void pickFromGallery() {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 9072);

                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(error -> onGalleryPermissionError(error))
                .onSameThread()
                .check();


    }

    /**
     * After the permissions are granted, the camera app writes the photo through a FileProvider
     * Uri to ".temp.jpg" on external storage; the result returns under request code 9062.
     */
    public void captureFromCamera() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The path is fixed, so each capture overwrites the last, and
                            // onActivityResult can rebuild it when the field is null.
                            cameraFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");

                            // The authority "<package>.provider" must match the FileProvider
                            // declared for the app, or getUriForFile throws.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(BackgroundListActivity.this,
                                    getApplicationContext().getPackageName() + ".provider",
                                    cameraFile));

                            startActivityForResult(intent, 9062);

                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {

                        token.continuePermissionRequest();

                    }
                })
                .withErrorListener(error -> onCameraPermissionError(error))
                .onSameThread()
                .check();
    }

    /**
     * Chooses the editor by orientation: first ratio field greater than the second (for example
     * "1280:720") opens CreatePosterActivityNew; portrait or square (for example "720:1280" or
     * "1000:1000") opens CreatePosterActivityNewS.
     */
    public void openPosterEditor() {

        if (cropResultUri != null) {
            String[] ratios = aspectRatio.split(":");
            Intent posternew;

            posternew = new Intent();

            boolean z = false;
            // Assumes aspectRatio is "width:height" with integer fields; a value that does not
            // parse would throw here.
            if (Integer.parseInt(ratios[0]) > Integer.parseInt(ratios[1])) {
                z = true;
            }
            if (z) {
                posternew = new Intent(BackgroundListActivity.this, CreatePosterActivityNew.class);
            } else {
                posternew = new Intent(BackgroundListActivity.this, CreatePosterActivityNewS.class);
            }

            // Passes the size string, the crop output Uri, the color hex (possibly empty) and a
            // fixed loadUserFrame flag to the editor.
            posternew.putExtra("ratio", aspectRatio);
            posternew.putExtra("loadUserFrame", true);
            posternew.putExtra("profile", cropResultUri.toString());
            posternew.putExtra("hex", colorHex);

            // With an ad ready, the ad object is given the intent and starts it; otherwise the
            // editor is opened directly.
            if (fullScreenAd != null && adContainer != null) {
                fullScreenAd.showFullAd(posternew);
            } else {
                startActivity(posternew);
            }

        } else {
            Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackgroundChosen(int i, int folderId, String bg, String userId) {
        downloadAndCrop(i, folderId, bg, userId);
    }

    @Override
    public void onActivityResult(int i, int resultCode, Intent data) {
        super.onActivityResult(i, resultCode, data);

        // 9072: gallery pick, 9062: camera capture, 69: crop result
        if ((resultCode == -1) && (i == 9072)) {
            try {
                String destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png";
                Uri uri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
                UCrop.Options a1 = new UCrop.Options();
                int colorPrimary = getResources().getColor(R.color.colorPrimary);
                a1.f(colorPrimary);
                a1.setAspectRatioOptions(
                        0,
                        new AspectRatio("22:17", 22, 17),
                        new AspectRatio("3:1", 3, 1),
                        new AspectRatio("3:2", 3, 2),
                        new AspectRatio("4:3", 4, 3),
                        new AspectRatio("16:9", 16, 9),
                        new AspectRatio("5:4", 5, 4),
                        new AspectRatio("1:1", 1, 1));
                // The source is the content Uri returned by the picker; if data is null the
                // exception is caught and printed.
                UCrop uCrop = UCrop.of(data.getData(), uri);
                uCrop.withOptions(a1);
                uCrop.g(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Camera results carry no data Uri, so the source is the file passed as EXTRA_OUTPUT in
        // captureFromCamera.
        if ((resultCode == -1) && (i == 9062)) {
            try {
                String destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png";
                Uri uri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
                UCrop.Options a1 = new UCrop.Options();
                int colorPrimary = getResources().getColor(R.color.colorPrimary);
                a1.f(colorPrimary);
                a1.setAspectRatioOptions(
                        0,
                        new AspectRatio("22:17", 22, 17),
                        new AspectRatio("3:1", 3, 1),
                        new AspectRatio("3:2", 3, 2),
                        new AspectRatio("4:3", 4, 3),
                        new AspectRatio("16:9", 16, 9),
                        new AspectRatio("5:4", 5, 4),
                        new AspectRatio("1:1", 1, 1));
                // The field is null when this instance never ran captureFromCamera, for example
                // after the activity was recreated; the fixed path finds the same file again.
                if (cameraFile == null) {
                    cameraFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
                }
                Uri sourceUri = FileProvider.getUriForFile(BackgroundListActivity.this,
                        getApplicationContext().getPackageName() + ".provider", cameraFile);

                UCrop uCrop = UCrop.of(sourceUri, uri);
                uCrop.withOptions(a1);
                uCrop.g(BackgroundListActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Only a successful crop reaches the editor; a cancelled crop does nothing, and a crop
        // error goes to the UCrop call below.
        if ((resultCode == -1) && (i == 69)) {
            handleCropResult(data);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.a(data);
        }


    }

    @Override
    public void onBackPressed() {
        if ((this.fullScreenAd != null) && (this.adContainer != null) && (this.adContainer.getVisibility() == 0)) {
            this.adContainer.setVisibility(8);
            this.fullScreenAd.openNextActivity();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sets up preferences, ads and the toolbar, starts the category fetch, and links the tabs to
     * the pager before any adapter exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorie_with_tab);

        preferenceManager = new PreferenceClass(this);

        if (AdsConfig.isEnabled()) {
            preferenceManager.getBoolean("isAdsDisabled", false);
        }

        adContainer = (FrameLayout) findViewById(R.id.frameLayoutCustomAd);

        // Created before any pick is possible, so openPosterEditor and onBackPressed find a
        // non-null ad object.
        fullScreenAd = new AdsFullScreen(this, this.adContainer);
        fullScreenAd.getIsResult(false);
        fullScreenAd.loadFullAd();

        new AdsBanner(this, (RelativeLayout) findViewById(R.id.rl_ad), (RelativeLayout) findViewById(R.id.rl_layout)).loadBannerAd();

        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().r(true);
        viewPager = findViewById(R.id.viewpager);
        progressBar = findViewById(R.id.load_progress);

        // The request is asynchronous; setupViewPager sets the adapter later, and the TabLayout
        // already bound below picks up the tabs then.
        loadBackgroundList();
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Keeps two parallel lists; addFragment appends to both, so the fragment and title at the same
     * index always belong together.
     */
    class TabAdapter extends androidx.fragment.app.m_2 {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns the tab title at the given position from titles.
         */
        @Override
        public CharSequence e(int i) {
            return this.titles.get(i);
        }

        public void addFragment(Fragment fragment, String str) {
            this.fragments.add(fragment);
            this.titles.add(str);
        }

        /**
         * Returns the number of added fragments, which is also the number of tabs.
         */
        @Override
        public int c() {
            return this.fragments.size();
        }

        /**
         * Returns the fragment stored at the given position; no new fragment is created here.
         */
        @Override
        public Fragment q(int i) {
            return this.fragments.get(i);
        }
    }
}
