/*
 * Lists the user's saved templates from the local database in a grid and opens the right editor
 * when one is tapped. onCreate sets up the full-screen window, the ads and the toolbar, computes a
 * column width from the screen, then starts LoadTemplatesTask. The task shows the progress bar,
 * fills templates in the background when tempType is "MY_TEMP", then builds the adapter and its
 * click listener on the UI thread. Back presses and the toolbar home button are first offered to
 * the full-screen ad. onDestroy empties the app cache directory.
 */
package com.evroza.brochermaker.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evroza.brochermaker.Adapter.TemplateGridAdapter;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.appmanage.ads.AdsBanner;
import com.evroza.brochermaker.appmanage.ads.AdsFullScreen;
import com.evroza.brochermaker.handler.DatabaseHandler;
import com.evroza.brochermaker.handler.TemplateInfo;
import com.evroza.brochermaker.utility.DimensionUtils;
import com.evroza.brochermaker.utils.AllConstants;
import com.evroza.brochermaker.utils.Config;
import com.evroza.brochermaker.utils.PreferenceClass;

import java.io.File;
import java.util.ArrayList;

public class WorkDesignActivity extends BaseActivity {
    TextView instructionText;
    FrameLayout adLayout;
    public AdsFullScreen fullScreenAd;
    ProgressBar progressBar2;
    /**
     * Only "MY_TEMP" makes the task query the database and set the instruction text; the value is
     * also passed to the adapter and to the editor as "Temp_Type".
     */
    String tempType = "MY_TEMP";
    Toolbar toolbar;
    WorkDesignActivity.LoadTemplatesTask loadTask = null;
    /**
     * Initial value is used only until onCreate replaces it with half the screen width less a 10
     * dp margin.
     */
    int columnWidth = 50;
    private GridView gridView;
    private TemplateGridAdapter adapter;
    /**
     * The background task clears this list and then replaces it with the database result, so it
     * stays empty when the type differs or a NullPointerException is caught.
     */
    private ArrayList<TemplateInfo> templates = new ArrayList<>();
    private TemplateInfo selectedTemplate;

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
     * rest of the tree in place; null or a path that is neither file nor directory also gives
     * false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                boolean isSuccess = deleteRecursive(new File(fileOrDirectory, child));
                if (!isSuccess)
                    return false;
            }
            // The directory is removed only after its children, because File.delete fails on a
            // non-empty directory.
            return fileOrDirectory.delete();

        } else if (fileOrDirectory == null || !fileOrDirectory.isFile()) {
            return false;

        } else {
            return fileOrDirectory.delete();
        }
    }

    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        // While the ad overlay is showing, back hides it and calls openNextActivity instead of
        // leaving the screen.
        if (fullScreenAd != null && adLayout != null && adLayout.getVisibility() == View.VISIBLE) {
            adLayout.setVisibility(View.GONE);
            fullScreenAd.openNextActivity();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The full-screen flag is set both before and after super.onCreate.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature must run before setContentView, which Android requires for window
        // features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.activity_my_design);
        int detectingCurrentActivity = 1;
        // Stores 1 under the "flow" key through Config.SaveInt.
        Config.SaveInt("flow", detectingCurrentActivity, WorkDesignActivity.this);

        new PreferenceClass(WorkDesignActivity.this);

        adLayout = findViewById(R.id.frameLayoutCustomAd);
        fullScreenAd = new AdsFullScreen(WorkDesignActivity.this, adLayout);
        fullScreenAd.getIsResult(false);
        fullScreenAd.loadFullAd();

        new AdsBanner(WorkDesignActivity.this, (RelativeLayout) findViewById(R.id.rl_ad), (RelativeLayout) findViewById(R.id.rl_layout)).loadBannerAd();

        toolbar = findViewById(R.id.toolbar);
        v0(toolbar);
        o0().r(true);
        o0().s(true);
        o0().v(R.string.temp1);
        AllConstants.changeToolbarFont(toolbar, WorkDesignActivity.this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // For example, a width of 1080 px where dpToPx returns 30 for 10 dp gives (1080 - 30) / 2
        // = 525 px per column.
        columnWidth = (int) (metrics.widthPixels - DimensionUtils.dpToPx(WorkDesignActivity.this, 10)) / 2;
        int columnHeight = (int) (metrics.heightPixels - DimensionUtils.dpToPx(WorkDesignActivity.this, 10)) / 2;

        gridView = findViewById(R.id.gridview);
        progressBar2 = findViewById(R.id.progress_bar);
        progressBar2.setVisibility(View.GONE);

        instructionText = findViewById(R.id.txt_dialog);

        loadTask = new WorkDesignActivity.LoadTemplatesTask();
        // The string argument is ignored by doInBackground.
        loadTask.execute("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Collects garbage, deletes the whole cache directory, then collects again.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        WorkDesignActivity.clearCache(this);
        forceGarbageCollection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Routes the toolbar home button through onBackPressed so the ad check above applies;
        // super is still called afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public class LoadTemplatesTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressBar2.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // The list is emptied before the query so that a failed or skipped query leaves no
                // stale entries.
                templates.clear();
                DatabaseHandler dbHandler = DatabaseHandler
                        .getDbHandler(WorkDesignActivity.this);
                if (tempType.equals("MY_TEMP"))
                    templates = dbHandler.getTemplateListDes("USER");
                dbHandler.close();
            } catch (NullPointerException e) {
            }

            // The result is always "yes"; onPostExecute decides what to show from templates alone.
            return "yes";
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                progressBar2.setVisibility(View.GONE);

                // With no templates no adapter is set, so the grid keeps whatever it had.
                if (templates.size() != 0) {
                    adapter = new TemplateGridAdapter(
                            WorkDesignActivity.this,
                            templates, tempType,
                            columnWidth);
                    gridView.setAdapter(adapter);
                    adapter.setTemplateClickListener(new TemplateGridAdapter.TemplateClickListener() {

                        @Override
                        public void onTemplateClick(TemplateInfo template) {
                            selectedTemplate = template;
                            String ratio = template.getRATIO();
                            String[] xandy = ratio.split(":");
                            Intent intent;

                            // RATIO is read as "x:y"; "16:9" has 16 > 9 and opens
                            // CreatePosterActivityNew, while "9:16" or "1:1" opens
                            // CreatePosterActivityNewS.
                            if (Integer.parseInt(xandy[0]) > (Integer.parseInt(xandy[1]))) {
                                intent = new Intent(WorkDesignActivity.this, CreatePosterActivityNew.class);
                            } else {
                                intent = new Intent(WorkDesignActivity.this, CreatePosterActivityNewS.class);
                            }

                            intent.putExtra("position",
                                    template.getTEMPLATE_ID());
                            intent.putExtra("loadUserFrame", false);
                            intent.putExtra("Temp_Type", tempType);
                            // When the ad objects exist the intent is handed to showFullAd instead
                            // of being started here.
                            if (fullScreenAd != null && adLayout != null)
                                fullScreenAd.showFullAd(intent);
                            else
                                startActivity(intent);
                        }
                    });
                }

                if (tempType.equals("MY_TEMP")) {
                    // Zero templates shows NoDesigns, one to four shows DesignOptionsInstruction,
                    // and more than four leaves the text unchanged.
                    if (templates.size() == 0)
                        instructionText
                                .setText(getResources().getString(R.string.NoDesigns));

                    else if (templates.size() <= 4)
                        instructionText
                                .setText(getResources()
                                        .getString(R.string.DesignOptionsInstruction));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
