/*
 * Shows a saved design image and sends it to other apps. loadImage fills shareUris, either from
 * the one Uri in the "uri" extra or from the static imageUris list, and previews its first entry.
 * Each share button then builds an intent whose images come from streamUris, which turns file Uris
 * into FileProvider content Uris, and putStreams chooses a single or a multiple send. Around that,
 * the screen shows a banner unless "isPurchase" is set, a rating dialog until IS_RATED_KEY is 1,
 * and a full-screen ad on the home menu item. On destroy it clears Glide's caches and deletes the
 * app cache directory.
 */
package com.evroza.brochermaker.activity.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import app.common.AppPreferences;
import app.listeners.BaseActivity;
import app.util3.BrochureUtils;
import com.bumptech.glide.Glide;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.admanage.AdsBanner;
import com.evroza.brochermaker.admanage.AdsFullScreen;
import com.evroza.brochermaker.view.FontCache;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

public class ShareImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The images of a design, set by the caller before it starts this screen with an empty "uri".
     */
    public static ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * The first entry of shareUris, decoded for the preview; null when that list is empty or the
     * screen had no extras.
     */
    Uri imageUri = null;
    /**
     * The images the share buttons send: the one "uri" of the gallery, or imageUris.
     */
    ArrayList<Uri> shareUris;
    Toolbar toolbar;
    ImageView previewImage;
    private ImageView facebookButton, instagramButton, whatsappButton, googlePlusButton, messengerButton, twitterButton, hikeButton, moreImageButton;
    /**
     * Koin resolves AppPreferences on the first getValue() call, not when the activity is
     * constructed.
     */
    public final Lazy<AppPreferences> appPreferences = KoinJavaComponent.inject(AppPreferences.class);
    private TextView removeWatermarkText;
    private RelativeLayout removeWatermarkButton;
    /**
     * Request code for the Google+ share, which starts with startActivityForResult; nothing in
     * this class changes it from 0.
     */
    private int activityRequestCode = 0;

    /**
     * Deletes the app's cache directory together with everything in it; any exception is
     * swallowed, so a partial delete passes silently.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {

        }
    }

    /**
     * Works depth first: children go before their directory, since File.delete fails on a
     * non-empty directory. The first failure returns false at once and leaves the remaining
     * siblings and all parents in place. Example: cache/a/b.png deletes b.png, then a, then cache.
     * A null, or a path that is neither file nor directory (such as one that does not exist),
     * gives false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            }

            return fileOrDirectory.delete();
        }

        return fileOrDirectory != null && fileOrDirectory.isFile() && fileOrDirectory.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate and setContentView, so the window is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        // Must run before setSupportActionBar(toolbar), because toolbar is only assigned inside
        // initViews.
        initViews();
        setSupportActionBar(toolbar);

        // Non-null here because the toolbar was just installed. The up arrow it shows arrives as
        // android.R.id.home in onOptionsItemSelected, which finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(R.string.txt_image);

        // Both ad fields are set here; onBackPressed and the home menu item check them before
        // using the full-screen ad. The ad loads when the home item hands it an intent; a loaded
        // ad is shown, and without one the intent starts at once.
        customAdLayout = findViewById(R.id.frameLayoutCustomAd);
        fullScreenAd = new AdsFullScreen(new WeakReference<>(this), customAdLayout);
        fullScreenAd.getIsResult(false);
        fullScreenAd.setCallBack(new AdsFullScreen.LoadingListener() {
            @Override
            public void onSuccess() {
                fullScreenAd.displayAds();
            }

            @Override
            public void onError() {
                fullScreenAd.openNextActivity();
            }

            @Override
            public void onRedirect() {
            }
        });


        RelativeLayout rl_add = findViewById(R.id.rl_ad);
        // Skipped entirely when "isPurchase" is true, so a purchase means no banner is created or
        // loaded.
        if (!appPreferences.getValue().getBoolean("isPurchase")) {
            AdsBanner adsBanner = new AdsBanner(this);
            adsBanner.rlBannerAd = rl_add;
            adsBanner.mLoadBannerAds(findViewById(R.id.bannerAdView), this, true, AdsBanner.Direction.BOTTOM);
        }


        // Prompts until isRated is stored as 1, which openPlayStoreRating and
        // onPositiveButtonClicked both do. A missing key reads as 0, so a first visit always
        // prompts.
        if (appPreferences.getValue().getPreferences().getInt(BrochureUtils.IS_RATED_KEY, 0) == 0)
            showRatingDialog();

        // Runs last because it reads appPreferences and removeWatermarkButton, set above.
        loadImage();
    }

    /**
     * Every share button and the remove-watermark button report to onClick, which picks the action
     * by view id. The button font comes from FontCache by file name.
     */
    private void initViews() {

        removeWatermarkText = findViewById(R.id.txt_remove);
        removeWatermarkButton = findViewById(R.id.btn_remowatermark);
        toolbar = findViewById(R.id.toolbar);
        facebookButton = findViewById(R.id.btnShareFacebook);
        instagramButton = findViewById(R.id.btnShareIntagram);
        whatsappButton = findViewById(R.id.btnShareWhatsapp);
        googlePlusButton = findViewById(R.id.btnShareGooglePlus);
        messengerButton = findViewById(R.id.btnSharewMessanger);
        twitterButton = findViewById(R.id.btnShareTwitter);
        hikeButton = findViewById(R.id.btnShareHike);
        moreImageButton = findViewById(R.id.btnShareMoreImage);

        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        googlePlusButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        hikeButton.setOnClickListener(this);
        moreImageButton.setOnClickListener(this);
        removeWatermarkButton.setOnClickListener(this);
        removeWatermarkText.setTypeface(FontCache.INSTANCE.getTypeface("visbyroundbold.otf", this));

    }

    /**
     * Glide's disk cache must be cleared off the main thread, which is why releaseMemory runs this
     * method on a thread of its own.
     */
    private void clearGlideMemory() {
        try {
            Glide.get(this).clearDiskCache();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The market: scheme opens the store app. When nothing handles it, startActivity throws
     * ActivityNotFoundException and the http store page opens instead. IS_RATED_KEY becomes 1
     * whichever page opens, so the dialog is not shown again.
     */
    private void openPlayStoreRating() {
        try {
            startActivity(buildStoreIntent("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(buildStoreIntent("http://play.google.com/store/apps/details"));
        }
        appPreferences.getValue().getPreferences().edit().putInt(BrochureUtils.IS_RATED_KEY, 1).apply();
    }

    /**
     * The store page of this app under link: "market://details" gives
     * "market://details?id=" + the package name.
     */
    public Intent buildStoreIntent(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link + "?id=" + getApplicationContext().getPackageName()));
    }

    /**
     * Sends a text with the app's store link.
     */
    private void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The link is built from getPackageName, so it points to this app's own store page.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, download this app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * The shareable form of shareUris: a file goes through the FileProvider, whose authority is
     * the package name + ".provider" (x.y.provider for a package x.y); the media store's content
     * URIs are shared as they are.
     */
    private ArrayList<Uri> streamUris() {
        ArrayList<Uri> streams = new ArrayList<>();
        for (Uri uri : shareUris) {
            // Only the "file" scheme is converted; getUriForFile throws IllegalArgumentException
            // when the file lies outside the provider's configured paths.
            streams.add("file".equals(uri.getScheme()) ? FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(uri.getPath())) : uri);
        }
        return streams;
    }

    /**
     * One image goes as the EXTRA_STREAM of ACTION_SEND, several (the pages of a design) as a
     * list with ACTION_SEND_MULTIPLE. The receiving app may read them.
     */
    private void putStreams(Intent intent) {
        ArrayList<Uri> streams = streamUris();
        // Example: one Uri gives ACTION_SEND with a single stream, and three give
        // ACTION_SEND_MULTIPLE with a list of three. An empty shareUris also takes the multiple
        // branch, with an empty list. The action set here replaces whatever the caller's
        // constructor set.
        if (streams.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        }
        // Without this flag the receiving app could not open the FileProvider content Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private void shareToTwitter() {
        try {
            // The install check comes first. The matching activities are then scanned for one
            // whose class name contains "twitter", and that one becomes the explicit target. If
            // none matches, nothing starts and no message appears.
            if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null) {
                try {
                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    // Every share method puts its images with putStreams.
                    putStreams(tweetIntent);
                    // setType leaves the action and extras that putStreams set untouched, so
                    // running it afterwards is fine.
                    tweetIntent.setType("image/*");
                    List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    Iterator<ResolveInfo> it = resInfo.iterator();
                    while (it.hasNext()) {
                        ResolveInfo ri = it.next();
                        if (ri.activityInfo.name.contains("twitter")) {
                            tweetIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                            startActivity(tweetIntent);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Twitter not installed", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e2) {
            Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }
    }

    public void releaseMemory() {
        try {
            // Glide requires clearDiskCache off the main thread and clearMemory on it, hence the
            // split. OutOfMemoryError is caught separately because it is an Error, not an
            // Exception.
            new Thread(this::clearGlideMemory).start();
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This may run while the disk-cache thread is still working; the gc calls only ask the
        // runtime to collect.
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Expects the "uri" extra to hold the Uri of a saved image, or "" with the images in
     * imageUris; the first one is previewed. Without extras a toast is shown and finish() is
     * called.
     */
    public void loadImage() {

        previewImage = findViewById(R.id.image);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Example: "uri" = "" makes shareUris the same list object as the static imageUris,
            // not a copy, so later changes to imageUris change what is shared. A Uri in "uri"
            // gives a one-element list. Extras without "uri" give a list holding one null.
            shareUris = "".equals(extras.get("uri")) ? imageUris : new ArrayList<>(Collections.singletonList((Uri) extras.getParcelable("uri")));
            imageUri = shareUris.isEmpty() ? null : shareUris.get(0);

        } else {
            Toast.makeText(ShareImageActivity.this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
            // finish() does not return from this method; the code below still runs, with imageUri
            // and shareUris null.
            finish();
        }

        try {
            // If opening or decoding throws, setImageURI is tried with the raw URI instead. Only
            // an OutOfMemoryError there closes the screen with an error toast.
            previewImage.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri),
                    null, new BitmapFactory.Options()));
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                previewImage.setImageURI(imageUri);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // A purchase removes the watermark; the preference defaults to false, so the
        // remove-watermark button stays visible until it is set.
        if (appPreferences.getValue().getBoolean("isPurchase")) {
            removeWatermarkButton.setVisibility(View.GONE);
        }
    }

    /**
     * Five stars, two preset. Submit hands the rating to onPositiveButtonClicked; Cancel and Later
     * only close the dialog.
     */
    public void showRatingDialog() {
        // A step size of 1 keeps the rating whole, so the int cast in the Submit handler loses
        // nothing.
        AppCompatRatingBar ratingBar = new AppCompatRatingBar(this);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(2f);
        // A wrap_content bar keeps to numStars; a stretched one draws more stars.
        FrameLayout ratingFrame = new FrameLayout(this);
        ratingFrame.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Not cancelable: back and outside touches do not close it, which leaves Submit, Cancel
        // and Later. Cancel and Later store nothing, so the dialog comes back the next time
        // onCreate runs.
        AlertDialog ratingDialog = new AlertDialog.Builder(this)
                .setTitle("Rate this application")
                .setMessage("Please select some stars and give your feedback")
                .setView(ratingFrame)
                .setPositiveButton("Submit", (dialog, which) -> onPositiveButtonClicked((int) ratingBar.getRating()))
                .setNegativeButton("Cancel", null)
                .setNeutralButton("Later", null)
                .setCancelable(false)
                .create();
        ratingDialog.getWindow().setWindowAnimations(R.style.MyDialogFadeAnimation);
        ratingDialog.show();
    }

    public void shareToGooglePlus() {
        // Goes through ShareCompat instead of putStreams. Its builder picks ACTION_SEND for one
        // stream and ACTION_SEND_MULTIPLE for more, and the type is fixed to image/jpeg.
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus") != null) {
            try {
                ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(this);
                shareBuilder.setType("image/jpeg");
                for (Uri stream : streamUris()) {
                    shareBuilder.addStream(stream);
                }
                Intent shareIntent = shareBuilder.getIntent();
                shareIntent.setPackage("com.google.android.apps.plus");
                startActivityForResult(shareIntent, activityRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Google Plus not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareToWhatsapp() {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
            try {
                // Created without an action; putStreams supplies ACTION_SEND or
                // ACTION_SEND_MULTIPLE.
                Intent whatsapp = new Intent();
                whatsapp.setType("image/*");
                putStreams(whatsapp);
                whatsapp.setPackage("com.whatsapp");
                startActivity(whatsapp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareGeneric() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);

            // NEW_DOCUMENT asks for the chosen app to open as its own task in recents. The chooser
            // appears even when only one app could take the images, and errors are only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            intent.setType("image/*");

            putStreams(intent);


            startActivity(Intent.createChooser(intent, "Share Image Using"));
        } catch (Exception e) {
            Log.e("ShareImageActivity", "shareImage: " + e);
        }



    }

    public void shareToFacebook() {
        // The package is set before the install check, so the chooser below lists only Facebook's
        // own targets.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.facebook.katana");
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            try {
                putStreams(intent);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share Gif."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Facebook not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareToHike() {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.bsb.hike") != null) {
            try {
                Intent hikeIntent = new Intent(Intent.ACTION_SEND);
                hikeIntent.setType("image/*");
                putStreams(hikeIntent);
                hikeIntent.setPackage("com.bsb.hike");
                startActivity(hikeIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Hike not installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // Returning true makes the inflated toolbar menu visible.
        return true;
    }

    public void shareToInstagram() {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                putStreams(shareIntent);
                shareIntent.setPackage("com.instagram.android");
                startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Instagram not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareToMessenger() {
        if (getPackageManager().getLaunchIntentForPackage("com.facebook.orca") != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The type is image/gif whatever the images are, and the chooser is limited to
                // Messenger by the package set below.
                intent.setType("image/gif");
                intent.setPackage("com.facebook.orca");
                putStreams(intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(Intent.createChooser(intent, "Test"));
                // Skips the not-installed toast below.
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this, "Facebook Messanger not installed", Toast.LENGTH_SHORT).show();
    }

    public void onPositiveButtonClicked(int rate) {
        // Example: 4 or 5 stars open the store page, while 1 to 3 only record the key. Either way
        // IS_RATED_KEY becomes 1, so the prompt does not return.
        if (rate > 3) {
            openPlayStoreRating();
        }
        appPreferences.getValue().getPreferences().edit().putInt(BrochureUtils.IS_RATED_KEY, 1).apply();
    }

    @Override
    public void onBackPressed() {
        // While the ad frame is on screen, back hides it and lets fullScreenAd continue through
        // openNextActivity instead of closing this screen.
        if (fullScreenAd != null && customAdLayout != null && customAdLayout.getVisibility() == View.VISIBLE) {
            customAdLayout.setVisibility(View.GONE);
            fullScreenAd.openNextActivity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Only the share item returns true here; the other items act and then fall through to
        // super.onOptionsItemSelected.
        if (itemId == R.id.action_share) {
            shareApp();
            return true;

        } else if (itemId == R.id.action_more) {
            // Opens the https store link directly, with no market: attempt as in
            // openPlayStoreRating.
            startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));

        } else if (itemId == R.id.action_home) {
            // The home screen is this screen's parent (the manifest's parentActivityName). CLEAR_TOP
            // with SINGLE_TOP reuses a running home screen and drops every activity above it,
            // including this screen.
            Intent mainIntent = getParentActivityIntent();
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (fullScreenAd != null && customAdLayout != null) {
                fullScreenAd.showFullAd(mainIntent);

            } else {
                startActivity(mainIntent);
            }

        } else if (itemId == android.R.id.home) {
            // The up arrow enabled in onCreate only closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every share sends shareUris, which loadImage sets.
     */
    @Override
    public void onClick(View v) {
        // Each case returns right after its share method, so no case falls through to the next.
        switch (v.getId()) {
            case R.id.btnShareFacebook:
                shareToFacebook();
                return;
            case R.id.btnShareGooglePlus:
                shareToGooglePlus();
                return;
            case R.id.btnShareHike:
                shareToHike();
                return;
            case R.id.btnShareIntagram:
                shareToInstagram();
                return;
            case R.id.btnShareMoreImage:
                shareGeneric();
                return;
            case R.id.btnShareTwitter:
                shareToTwitter();
                return;
            case R.id.btnShareWhatsapp:
                shareToWhatsapp();
                return;
            case R.id.btnSharewMessanger:
                shareToMessenger();
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It clears Glide's caches and deletes the whole app cache
        // directory, not only Glide's part of it.
        releaseMemory();
    }

    FrameLayout customAdLayout;
    public AdsFullScreen fullScreenAd;

}
