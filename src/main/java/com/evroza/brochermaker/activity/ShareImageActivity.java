package com.evroza.brochermaker.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.n_2;

import com.bumptech.glide.c;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.appmanage.ads.AdsBanner;
import com.evroza.brochermaker.appmanage.ads.AdsFullScreen;
import com.evroza.brochermaker.utils.AllConstants;
import com.evroza.brochermaker.utils.PreferenceClass;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Previews a saved image and hands it to share targets. It also shows a rating prompt and
 * full-screen and banner ads.
 */
public class ShareImageActivity extends BaseActivity implements View.OnClickListener, i.f.a.i.b {
    Uri imageUri = null;
    Toolbar toolbar;
    File imageFile;
    String imageUriString;
    ImageView previewImage;
    private ImageView facebookButton, instagramButton, whatsappButton, googlePlusButton, messengerButton, twitterButton, hikeButton, moreImageButton;
    private PreferenceClass preferences;
    private TextView removeWatermarkText;
    private RelativeLayout removeWatermarkButton;
    /**
     * Request code for the one share started for a result; nothing here changes it, so it stays 0.
     */
    private int activityRequestCode = 0;

    /**
     * Empties the app cache directory. Any failure is swallowed, so the teardown in releaseMemory
     * never throws from here.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {

        }
    }

    /**
     * Deletes depth-first, children before their directory, because a directory must be empty
     * before File.delete removes it. The first child that fails stops the walk and returns false,
     * leaving the remaining entries in place. Null, or a path that is neither a file nor a
     * directory, returns false.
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

        // Set before the content view is inflated so the first layout already uses the full-screen
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        preferences = new PreferenceClass(ShareImageActivity.this);

        // Must run before v0(toolbar), because toolbar is only assigned inside initViews.
        initViews();
        v0(toolbar);

        o0().r(true);
        o0().s(true);

        o0().v(R.string.txt_image);
        AllConstants.changeToolbarFont(toolbar, this);

        // Both ad fields are set here; onBackPressed and the home menu item check them before
        // using the full-screen ad.
        customAdLayout = findViewById(R.id.frameLayoutCustomAd);
        fullScreenAd = new AdsFullScreen(this, customAdLayout);
        fullScreenAd.getIsResult(false);
        fullScreenAd.loadFullAd();


        RelativeLayout rl_add = findViewById(R.id.rl_ad);
        RelativeLayout rl_layout = findViewById(R.id.rl_layout);
        AdsBanner adsBanner = new AdsBanner(this, rl_add, rl_layout);
        adsBanner.loadBannerAd();


        // Prompts until isRated is stored as 1, which openPlayStoreRating and a0 both do. A
        // missing key reads as 0, so a first visit always prompts.
        if (preferences.getInt(AllConstants.isRated, 0) == 0)
            showRatingDialog();

        // Runs last because it reads preferences and removeWatermarkButton, both set above.
        loadImage();
    }

    private void initViews() {

        removeWatermarkText = (TextView) findViewById(R.id.txt_remove);
        removeWatermarkButton = (RelativeLayout) findViewById(R.id.btn_remowatermark);
        toolbar = findViewById(R.id.toolbar);
        facebookButton = (ImageView) findViewById(R.id.btnShareFacebook);
        instagramButton = (ImageView) findViewById(R.id.btnShareIntagram);
        whatsappButton = (ImageView) findViewById(R.id.btnShareWhatsapp);
        googlePlusButton = (ImageView) findViewById(R.id.btnShareGooglePlus);
        messengerButton = (ImageView) findViewById(R.id.btnSharewMessanger);
        twitterButton = (ImageView) findViewById(R.id.btnShareTwitter);
        hikeButton = (ImageView) findViewById(R.id.btnShareHike);
        moreImageButton = (ImageView) findViewById(R.id.btnShareMoreImage);

        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        googlePlusButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        hikeButton.setOnClickListener(this);
        moreImageButton.setOnClickListener(this);
        removeWatermarkButton.setOnClickListener(this);
        removeWatermarkText.setTypeface(getSemiBoldTypeface());

    }

    /**
     * Only runs on the worker thread started by releaseMemory, so the 100 ms sleep never blocks
     * the UI thread. An interrupt is printed and ends the call.
     */
    private void clearGlideMemory() {
        try {
            c.d(this).b();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the market: scheme first. If no activity handles it, the web store URL is used
     * instead. The rated flag is stored afterwards, so the prompt does not return.
     */
    private void openPlayStoreRating() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
        } catch (ActivityNotFoundException i2) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
        preferences.putInt(AllConstants.isRated, 1);
    }

    /**
     * The launch-intent check only proves the package is installed. The share is then pinned to
     * the first resolved activity whose class name contains "twitter"; if none matches, nothing
     * starts and no message is shown.
     */
    private void shareToTwitter(String imgUrl) {
        Uri bmpuri;
        try {
            if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null) {
                try {
                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    // Every share method builds its content URI with the authority package name +
                    // ".provider"; for a package x.y that is x.y.provider.
                    bmpuri = h.h.e.b.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imgUrl));
                    tweetIntent.putExtra(Intent.EXTRA_STREAM, bmpuri);
                    tweetIntent.setType("image/*");
                    // MATCH_DEFAULT_ONLY keeps only activities that accept an implicit start,
                    // which is how the pinned intent is then launched.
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

    /**
     * Called from onDestroy. The worker thread and the call after it run concurrently. The cache
     * is deleted afterwards, and the runtime calls only request collection.
     */
    public void releaseMemory() {
        try {
            new Thread(this::clearGlideMemory).start();
            c.d(this).c();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Expects the "uri" extra to hold a URI whose path part is a local file path. Without extras a
     * toast is shown and finish() is called.
     */
    public void loadImage() {

        previewImage = (ImageView) findViewById(R.id.image);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUriString = extras.getString("uri");
            imageUri = Uri.parse(imageUriString);

        } else {
            Toast.makeText(ShareImageActivity.this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
            finish();
        }

        try {
            // If building the file or decoding throws, setImageURI is tried with the raw URI
            // instead. Only an OutOfMemoryError there closes the screen with an error toast.
            imageFile = new File(imageUri.getPath());
            previewImage.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(),
                    new BitmapFactory.Options()));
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

        // The preference defaults to false, so the remove-watermark button stays visible until it
        // is set.
        if (preferences.getBoolean("removeWatermark", false)) {
            removeWatermarkButton.setVisibility(View.GONE);
        }
    }

    public void showRatingDialog() {
        i.f.a.a.a_2 ratingDialogBuilder = new i.f.a.a.a_2();
        ratingDialogBuilder.n("Submit");
        ratingDialogBuilder.j("Cancel");
        ratingDialogBuilder.k("Later");
        // Five labels, ordered from worst to best.
        ratingDialogBuilder.m(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
        ratingDialogBuilder.e(2);
        ratingDialogBuilder.p("Rate this application");
        ratingDialogBuilder.f("Please select some stars and give your feedback");
        ratingDialogBuilder.d(false);
        ratingDialogBuilder.o(R.color.yellow);
        ratingDialogBuilder.l(R.color.text_color);
        ratingDialogBuilder.q(R.color.text_color);
        ratingDialogBuilder.g(R.color.text_color);
        ratingDialogBuilder.h("Please write your comment here ...");
        ratingDialogBuilder.i(R.color.hintTextColor);
        ratingDialogBuilder.r(R.style.MyDialogFadeAnimation);
        ratingDialogBuilder.b(false);
        ratingDialogBuilder.c(false);
        ratingDialogBuilder.a(this).a();
    }

    public void shareToGooglePlus(String imgUrl) {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus") != null) {
            try {
                n_2 shareBuilder = n_2.b(this);
                shareBuilder.f("image/jpeg");
                shareBuilder.e(h.h.e.b.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imgUrl)));
                Intent shareIntent = shareBuilder.d();
                shareIntent.setPackage("com.google.android.apps.plus");
                startActivityForResult(shareIntent, activityRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Google Plus not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty override; calls to it have no effect.
     */
    @Override
    public void O() {
    }

    /**
     * setPackage pins the intent, so no chooser appears. If the package is installed but has no
     * matching activity, startActivity throws ActivityNotFoundException, and the catch below only
     * prints it. The same holds for the Hike and Instagram shares.
     */
    public void shareToWhatsapp(String imgUrl) {
        Uri bmpuri;
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
            try {
                bmpuri = h.h.e.b.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imgUrl));
                Intent whatsapp = new Intent();
                whatsapp.setAction("android.intent.action.SEND");
                whatsapp.setType("image/*");
                whatsapp.putExtra("android.intent.extra.STREAM", bmpuri);
                whatsapp.setPackage("com.whatsapp");
                startActivity(whatsapp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareGeneric(String imgUrl) {
        try {
            Uri uri = h.h.e.b.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imgUrl));
            Intent intent = new Intent(Intent.ACTION_SEND);

            // Opens the picked app as its own document task in recents rather than on top of this
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            intent.setType("image/*");

            intent.putExtra(Intent.EXTRA_STREAM, uri);


            startActivity(Intent.createChooser(intent, "Share Image Using"));
        } catch (Exception e) {
            Log.e("ShareImageActivity", "shareImage: " + e);
        }



    }

    /**
     * The intent is pinned to one package but still wrapped in a chooser.
     */
    public void shareToFacebook(String str) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.facebook.katana");
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            try {
                intent.putExtra(Intent.EXTRA_STREAM, h.h.e.b.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(str)));
                intent.setType("image/*");

                // Lets the receiving app read the content URI built above.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share Gif."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Facebook not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareToHike(String imgUrl) {
        Uri bmpuri;
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.bsb.hike") != null) {
            try {
                bmpuri = h.h.e.b.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imgUrl));
                Intent hikeIntent = new Intent(Intent.ACTION_SEND);
                hikeIntent.setType("image/*");
                hikeIntent.putExtra(Intent.EXTRA_STREAM, bmpuri);
                hikeIntent.setPackage("com.bsb.hike");
                startActivity(hikeIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Hike not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty override; calls to it have no effect.
     */
    @Override
    public void S() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    public void shareToInstagram(String imgUrl) {
        Uri bmpuri;
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            try {
                bmpuri = h.h.e.b.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imgUrl));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                File file = new File(imgUrl);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpuri);
                shareIntent.setPackage("com.instagram.android");
                startActivity(shareIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Instagram not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the file into the media store and shares the content URI the scanner reports, not a
     * provider URI. The intent only starts inside the scan callback, after this method has already
     * returned.
     */
    public void shareToMessenger(String imgUrl) {
        if (getPackageManager().getLaunchIntentForPackage("com.facebook.orca") != null) {
            try {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imgUrl}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String imgUrl, Uri contentUri) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/gif");
                        intent.setPackage("com.facebook.orca");
                        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(Intent.createChooser(intent, "Test"));
                    }
                });
                // Skips the not-installed toast below; the share itself happens later, in the
                // callback.
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this, "Facebook Messanger not installed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only ratings of 4 or 5 open the store. Every rating, including low ones, marks the app as
     * rated, so the prompt is not shown again.
     */
    @Override
    public void a0(int rate, String comment) {
        if (rate > 3) {
            openPlayStoreRating();
        }
        preferences.putInt(AllConstants.isRated, 1);
    }

    /**
     * While the custom ad overlay is visible, Back hides it and lets the ad object continue
     * navigation instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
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
        // Returns at once; every other branch falls through to the superclass result.
        if (itemId == R.id.action_share) {
            shareApp();
            return true;

        } else if (itemId == R.id.action_more) {
            openUrl("https://play.google.com/store/apps/details?id=" + this.getPackageName());

        } else if (itemId == R.id.action_home) {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and drops every activity
            // above it, including this screen.
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (fullScreenAd != null && customAdLayout != null) {
                // The intent to start is handed to the ad object instead of being started here.
                fullScreenAd.showFullAd(mainIntent);

            } else {
                startActivity(mainIntent);
            }

        } else if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every share uses imageFile's path, which loadImage sets.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShareFacebook:
                shareToFacebook(imageFile.getPath());
                return;
            case R.id.btnShareGooglePlus:
                shareToGooglePlus(imageFile.getPath());
                return;
            case R.id.btnShareHike:
                shareToHike(imageFile.getPath());
                return;
            case R.id.btnShareIntagram:
                shareToInstagram(imageFile.getPath());
                return;
            case R.id.btnShareMoreImage:
                shareGeneric(imageFile.getPath());
                return;
            case R.id.btnShareTwitter:
                shareToTwitter(imageFile.getPath());
                return;
            case R.id.btnShareWhatsapp:
                shareToWhatsapp(imageFile.getPath());
                return;
            case R.id.btnSharewMessanger:
                shareToMessenger(imageFile.getPath());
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
        // Runs after super.onDestroy and wipes the whole cache directory every time this screen is
        // destroyed.
        releaseMemory();
    }

    FrameLayout customAdLayout;
    public AdsFullScreen fullScreenAd;

}
