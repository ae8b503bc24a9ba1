/*
 * Shows the poster images saved under DCIM/"Brochure Design" in a grid, newest first, and lets the
 * user open or delete them. loadPosters lists the folder on a worker thread behind a modal
 * progress dialog and builds the adapter; dismissing the dialog triggers refreshView, which
 * attaches the adapter and toggles the empty-folder message. The static savedFiles array is shared
 * by listing, tapping and deleting, so a grid position is an index into it. Tapping opens
 * ShareImageActivity with the file path. The adapter's delete callback opens a confirmation
 * dialog, and a successful delete reloads the folder.
 */
package com.evroza.brochermaker.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.evroza.brochermaker.Adapter.SavedPosterAdapter;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.appmanage.ads.AdsBanner;
import com.evroza.brochermaker.appmanage.ads.AdsFullScreen;
import com.evroza.brochermaker.callbacks.ResultCallback;
import com.evroza.brochermaker.utility.DimensionUtils;
import com.evroza.brochermaker.utils.AllConstants;
import com.evroza.brochermaker.utils.PreferenceClass;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class WorkPosterActivity extends BaseActivity {
    /**
     * Holds the folder contents sorted by descending modification time; set to null before each
     * reload after a delete.
     */
    public static File[] savedFiles;
    public AdsFullScreen fullScreenAd;
    FrameLayout adLayout;
    Toolbar toolbar;
    private GridView gridView;
    private SavedPosterAdapter adapter;
    /**
     * Updated only when the folder exists; refreshView shows the empty message when it is 0.
     */
    private int fileCount = 0;
    private RelativeLayout relText;
    private TextView noImageText;
    private int columnWidth;

    /**
     * Any exception from the recursive delete is swallowed, so failing to clear the cache never
     * reaches onDestroy.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete that returns false at the first child that cannot be removed, leaving the
     * rest in place; null or a missing path gives false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                boolean isSuccess = deleteRecursive(new File(fileOrDirectory, child));
                if (!isSuccess)
                    return false;
            }
            // The directory itself goes last, because File.delete fails on a non-empty directory.
            return fileOrDirectory.delete();

        } else if (fileOrDirectory == null || !fileOrDirectory.isFile()) {
            return false;

        } else {
            return fileOrDirectory.delete();
        }
    }

    /**
     * Tries three deletes in turn, stopping once the file no longer exists: a plain File.delete, a
     * delete of the canonical path, then Context.deleteFile by bare name, which targets the app's
     * private files directory. The returned flag reflects the last attempt made.
     */
    private boolean deleteFile2(Uri file) {
        boolean isDeleted = false;
        try {
            File fdelete = new File(file.getPath());
            isDeleted = fdelete.delete();
            if (fdelete.exists()) {
                try {
                    isDeleted = fdelete.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (fdelete.exists()) {
                    isDeleted = getApplicationContext().deleteFile(fdelete.getName());
                }
            }
            // Sends a media-scan broadcast for the path, using a FileProvider URI with authority
            // package name + ".provider"; if building it throws, the exception is only logged and
            // the delete result is still returned.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(
                            WorkPosterActivity.this,
                            getApplicationContext().getPackageName() + ".provider", fdelete));
            sendBroadcast(intent);
        } catch (Exception exception) {
            Log.e("MyPosterActivity", "deleteFile: ");
        }
        return isDeleted;
    }

    private void loadPosters() {
        // The dialog is not cancelable, so the user waits until the worker thread dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(WorkPosterActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listSavedPosters();
                    if (savedFiles != null) {
                        adapter = new SavedPosterAdapter(getApplicationContext(), savedFiles, columnWidth);
                        // The adapter's second callback argument is used as the position of the
                        // file to delete.
                        adapter.setDeleteCallback((ResultCallback<ArrayList, Integer, String, Context>) (list, size, Uri, context) ->
                                showDeleteDialog(size));
                        Thread.sleep(1000);

                    }
                } catch (Exception e) {
                    Log.e("MyPosterActivity", "run: " + e);
                }
                // Dismissal runs whether or not listing succeeded, which is what fires refreshView
                // below.
                progressDialog.dismiss();
            }
        });
        thread.start();

        // The grid is updated through this listener rather than from the worker thread.
        progressDialog.setOnDismissListener(dialogInterface -> refreshView(dialogInterface));
    }

    private void refreshView(DialogInterface d) {
        gridView.setAdapter(adapter);
        // Example: an empty folder gives fileCount 0 and shows relText; three files hide it.
        relText.setVisibility(fileCount == 0 ? View.VISIBLE : View.GONE);
    }

    private void onPosterClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WorkPosterActivity.this,
                ShareImageActivity.class);
        // Valid because the adapter was built from the same savedFiles array in the same order.
        intent.putExtra("uri", savedFiles[position].getAbsolutePath());
        intent.putExtra("way", "Gallery");
        if (fullScreenAd != null && adLayout != null)
            fullScreenAd.showFullAd(intent);
        else
            startActivity(intent);
    }

    private void onDeleteClick(int position, Dialog d, View view) {
        Uri fileUri = Uri.parse(savedFiles[position].getAbsolutePath());
        boolean isDeleted = deleteFile2(fileUri);

        // On failure the dialog stays open and the list is not reloaded.
        if (isDeleted) {
            savedFiles = null;
            loadPosters();
            d.dismiss();
        }
    }

    private void showDeleteDialog(int position) {
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.delete_popup);
        dialog.setCancelable(false);

        TextView deleteHeading = (TextView) dialog
                .findViewById(R.id.txtDescription);
        Button deleteButton = (Button) dialog
                .findViewById(R.id.btnDelete);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
        TextView titleText = dialog.findViewById(R.id.txtTitle);
        titleText.setTypeface(getSemiBoldTypeface());
        deleteHeading.setTypeface(getMediumTypeface());
        deleteButton.setTypeface(getSemiBoldTypeface());
        cancelButton.setTypeface(getSemiBoldTypeface());

        deleteButton.setOnClickListener(v -> onDeleteClick(position, dialog, v));

        cancelButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public void listSavedPosters() {
        File destination = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/Brochure Design");

        // When the folder is absent, savedFiles and fileCount keep their previous values.
        if (destination.isDirectory()) {
            File files[] = destination.listFiles();
            savedFiles = files;
            this.fileCount = files.length;

            // Getting a list of files from directory in descending order External
            // Storage.

            savedFiles = files;

            // Both branches order files newest first; modification times 100, 300 and 200 sort to
            // 300, 200, 100.
            Arrays.sort(savedFiles, (file1, file2) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return file2.lastModified() < file1.lastModified() ? -1 : file2.lastModified() == file1.lastModified() ? 0 : 1;
                } else {
                    return new Long(file2.lastModified()).compareTo(file1.lastModified());
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // While the ad overlay is showing, back hides it and calls openNextActivity instead of
        // leaving.
        if (fullScreenAd != null && adLayout != null && adLayout.getVisibility() == View.VISIBLE) {
            adLayout.setVisibility(View.GONE);
            fullScreenAd.openNextActivity();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature must precede setContentView for Android to accept it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_work_poster);
        applySemiBoldTypeface((ViewGroup) ((ViewGroup) (findViewById(android.R.id.content))));

        new PreferenceClass(WorkPosterActivity.this);

        adLayout = findViewById(R.id.frameLayoutCustomAd);
        fullScreenAd = new AdsFullScreen(WorkPosterActivity.this, adLayout);
        fullScreenAd.getIsResult(false);
        fullScreenAd.loadFullAd();

        new AdsBanner(WorkPosterActivity.this, (RelativeLayout) findViewById(R.id.rl_ad), (RelativeLayout) findViewById(R.id.rl_layout)).loadBannerAd();

        toolbar = findViewById(R.id.toolbar);
        v0(toolbar);
        o0().r(true);
        o0().s(true);
        o0().w("Saved Poster");
        AllConstants.changeToolbarFont(toolbar, WorkPosterActivity.this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // A single full-width column: 1080 px less 30 px when dpToPx returns 30 gives 1050.
        columnWidth = metrics.widthPixels
                - DimensionUtils.dpToPx(WorkPosterActivity.this, 10);

        noImageText = (TextView) findViewById(R.id.no_image);
        relText = (RelativeLayout) findViewById(R.id.rel_text);
        noImageText.setTypeface(getSemiBoldTypeface());
        gridView = (GridView) findViewById(R.id.gridView);
        // Loading starts before the click listener is set, but taps only land after the modal
        // dialog closes.
        loadPosters();
        gridView.setOnItemClickListener((parent, view, position, id) -> onPosterClick(parent, view, position, id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Collects garbage, deletes the whole cache directory, then collects again.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        WorkPosterActivity.clearCache(this);
        forceGarbageCollection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home button goes through onBackPressed so the ad check applies; super is still
        // called afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
