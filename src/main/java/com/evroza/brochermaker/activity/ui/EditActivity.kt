/*
 * Shows a preview of one template chosen elsewhere and downloads that template's assets before the
 * user can open the editor. The caller must set the companion fields before starting the activity.
 * onCreate sizes the preview card and loads the thumbnail, then calls loadTemplate. On success
 * loadTemplate stores posterCo and runs prepareDownloads, which collects background, sticker and
 * missing font URLs and fetches them on an IO coroutine. Back on the main thread it either shows
 * Retry or enables Edit, and Edit hands posterCo to CreateBrochureActivity, possibly after an
 * interstitial closes.
 */
package com.evroza.brochermaker.activity.ui

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import app.listeners.BaseActivity
import app.model.ResultStatus
import app.model.PosterCo
import app.model.PosterInfo
import app.common.AppPreferences
import app.flyer.TemplateViewModel
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.admanage.AdsBanner
import com.evroza.brochermaker.databinding.ActivityAspectEditBinding
import com.evroza.brochermaker.view.MyCardView
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.formatSsh

class EditActivity : BaseActivity(), MaxAdListener {

    companion object {
        /**
         * These static fields are set before launch and outlive any single instance; onCreate
         * reads all three, and the Retry handler reads templateId again.
         */
        var aspectRatio: String? = null
        var thumbnailName: String? = null
        var templateId: Int? = null
    }

    lateinit var mainView: LinearLayout
    lateinit var bannerAdView: FrameLayout
    /**
     * Built only by the Edit click and read in onAdHidden; while it is null, closing an ad starts
     * nothing.
     */
    var nextIntent: Intent? = null
    lateinit var btnClose: ImageView
    lateinit var btnEdit: LinearLayout
    lateinit var layDisableView: View
    lateinit var progressBar: ProgressBar
    lateinit var btnReTry: LinearLayout
    lateinit var sampleImageView: ImageView
    lateinit var layoutFHostFront: MyCardView
    lateinit var binding: ActivityAspectEditBinding
    /**
     * Stays null when every font is already on disk or bundled in assets/font, so the font
     * download loop is skipped.
     */
    private var urlFont: ArrayList<String>? = null
    /**
     * Created only by prepareDownloads, which must run before the download coroutine reads it.
     */
    lateinit var urlArrayList: ArrayList<String>
    var posterCo: PosterCo? = null
    /**
     * Counts consecutive interstitial load failures; it is a Double so it feeds straight into min
     * and pow.
     */
    private var retryCount = 0.0
    lateinit var interstitialAd: MaxInterstitialAd
    private val viewModel: TemplateViewModel by viewModel()
    val appPreferences: AppPreferences by inject()
    private val adsBanner: AdsBanner by inject()
    /**
     * Starts as the companion aspectRatio, is replaced by the template's own ratio in
     * prepareDownloads, and is passed to the editor as the "ratio" extra.
     */
    var ratio: String = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAspectEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mainView = binding.mainView
        bannerAdView = binding.bannerAdViewInclude.bannerAdView
        // Purchasers get no ad setup, so interstitialAd stays uninitialised for them; this is why
        // later code checks isInitialized.
        if (!appPreferences.getBoolean("isPurchase")) {
            // The ad objects are created only inside the SDK init callback, so they may not exist
            // yet when Edit is tapped.
            AppLovinSdk.getInstance(this).initializeSdk {
                interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", this)
                interstitialAd.setListener(this)
                interstitialAd.loadAd()
                adsBanner.mLoadBannerAds(bannerAdView, this, true, AdsBanner.Direction.BOTTOM)
            }
        }
        layoutFHostFront = binding.layoutFHostFront
        progressBar = binding.progressBar
        sampleImageView = binding.sampleImageView
        layDisableView = binding.layDisableView
        btnReTry = binding.btnReTry
        btnEdit = binding.btnEdit
        btnClose = binding.btnClose

        aspectRatio?.let { aspectRatio ->
            val aspect = aspectRatio.split(":")
            ratio = aspectRatio
            layoutFHostFront.setViewSize(aspect[0].toFloat() / aspect[1].toFloat(), aspect[0].toFloat(), aspect[1].toFloat())
        }
        val imgPath = AppMainApplication.IMG_URL + AppMainApplication.TEMP_THUM + thumbnailName
        Glide.with(this).load(imgPath).into(sampleImageView)
        // Puts the screen back into its loading state and requests the template again; Edit stays
        // disabled until a later download run succeeds.
        btnReTry.setOnClickListener {
            btnReTry.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            btnEdit.isEnabled = false
            try {
                templateId?.let {
                    loadTemplate(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Enabled only by the success branch at the end of prepareDownloads, so the editor opens
        // after the assets are in place.
        btnEdit.isEnabled = false
        btnEdit.setOnClickListener {
            val intent = Intent(this, CreateBrochureActivity::class.java)
            intent.putExtra("profile", "Background")
            intent.putExtra("catId", 1)
            intent.putExtra("loadUserFrame", false)
            intent.putExtra("ratio", ratio)
            intent.putExtra("Temp_Type", "MY_TEMP")
            // The template is handed over through CreateBrochureActivity's static field.
            CreateBrochureActivity.pendingTemplate = posterCo
            nextIntent = intent
            // Unpaid users see the interstitial first; onAdHidden then starts the editor.
            if (::interstitialAd.isInitialized && interstitialAd.isReady && !appPreferences.getBoolean("isPurchase")) {
                interstitialAd.showAd()
            } else {
                startActivity(intent)
                finish()
            }
        }
        btnClose.setOnClickListener {
            // Goes through the dispatcher so that any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }
        templateId?.let {
            loadTemplate(it)
        }

    }

    /**
     * Detaches the click listeners, empties the layout and destroys the interstitial if it was
     * created. Glide's disk cache is cleared on a separate thread because Glide requires that call
     * off the main thread, while clearMemory runs here on the main thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        btnEdit.setOnClickListener(null)
        btnReTry.setOnClickListener(null)
        btnClose.setOnClickListener(null)
        mainView.removeAllViews()
        if (::interstitialAd.isInitialized) {
            interstitialAd.destroy()
        }
        try {
            Thread { Glide.get(this).clearDiskCache() }.start()
            Glide.get(this).clearMemory() // Clear the in-memory image cache
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Observes the view model's result with this activity as lifecycle owner, so every call,
     * including each Retry, registers a further observer.
     */
    fun loadTemplate(template: Int) {
        viewModel.getTemplates(AppMainApplication.getInstance2().ssh?.let { formatSsh(it) }.toString(),
            packageName, template.toString()).observe(this@EditActivity) {
            when (it.status) {
                ResultStatus.SUCCESS -> {
                    it.data?.let { data ->
                        posterCo = (data as PosterInfo).data[0]
                        posterCo?.let {
                            prepareDownloads()
                        }
                    }
                }

                // An error shows Retry, which re-requests using the companion's templateId, not
                // the template argument.
                ResultStatus.ERROR -> {
                    progressBar.visibility = View.GONE
                    btnReTry.visibility = View.VISIBLE
                    btnEdit.isEnabled = false
                }

                // The loading state changes nothing, so the progress bar keeps showing.
                ResultStatus.LOADING -> {}

            }
        }
    }

    /**
     * Builds the list of image URLs and the list of fonts that are missing, then downloads them in
     * order, fonts first and images second, before updating the buttons on the main thread.
     */
    private fun prepareDownloads() {
        posterCo?.let {
            ratio = it.ratio
            urlArrayList = ArrayList()
            // Images are saved under the app's DCIM files directory in BrochureMakerAp, which
            // mkdirs creates when it is missing.
            val dir = File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM), "/BrochureMakerAp")
            dir.mkdirs()
            if (it.backColor.isEmpty() || it.backColor.contains("")) {
                val imageUrl = "${AppMainApplication.IMG_URL}${AppMainApplication.TEMP_BG}${it.backImage}"
                urlArrayList.add(imageUrl)
            }
            for (i in it.stickerInfo.indices) {
                // Stickers with an empty image name add no download.
                if (it.stickerInfo[i].stImage != "") {
                    val imageUrl = "${AppMainApplication.IMG_URL}${AppMainApplication.TEMP_ST}${it.stickerInfo[i].stImage}"
                    urlArrayList.add(imageUrl)
                }
            }
            val fonts = ArrayList<String>()
            for (i in it.textInfo.indices) {
                val fontName = it.textInfo[i].fontFamily
                val dest = applicationContext.getExternalFilesDir(null).toString() + File.separator + "font"
                val fontDir = File(dest)
                fontDir.mkdirs()
                // A font counts as present if it is already in the font folder or ships in
                // assets/font; only fonts found in neither place are queued.
                val isFileExist = if(File(fontDir, fontName).exists()) {
                    true
                } else {
                    val fontAssets =  assets.list("font")!!.toList()
                    fontAssets.contains(fontName)
                }
                if (!isFileExist) {
                    val fontPath = "${AppMainApplication.IMG_URL}font/${it.textInfo[i].fontFamily}"
                    fonts.add(fontPath)
                    urlFont = fonts
                }
            }

            // Runs in lifecycleScope, so the downloads and the final UI update are cancelled if
            // the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                var bytesRead = 0
                // 200 means success; any failure below changes it to 404, which selects the Retry
                // branch.
                var responseCode = 200
                try {
                    urlFont?.let { urls ->
                        for (index in urls.indices) {
                            val inputStream: InputStream?
                            val outputStream: FileOutputStream
                            val downloadUrl = urls[index]
                            // The text after the last slash is the file name, so
                            // ".../font/Roboto.ttf" is saved as "Roboto.ttf".
                            val fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1)
                            val savePath = File(applicationContext.getExternalFilesDir(null).toString() + File.separator + "font")
                            savePath.mkdirs()
                            val fileNameText = savePath.path + "/" + fileName
                            val fileFonts = File(fileNameText)
                            // Fonts already on disk are not downloaded again.
                            if (!fileFonts.exists()) {
                                val client: OkHttpClient = OkHttpClient.Builder()
                                    .connectTimeout(60, TimeUnit.SECONDS)
                                    .build()
                                val request: Request = Request.Builder().url(downloadUrl).build()
                                val response: Response = client.newCall(request).execute()
                                // Unlike the image loop, a font response that is not successful
                                // leaves responseCode unchanged.
                                if (response.isSuccessful) {
                                    inputStream = response.body?.byteStream()
                                    // The partial file is written in the font folder's parent and
                                    // then renamed into the folder, so the exists() checks only
                                    // match completed downloads.
                                    val partialFont = File(savePath.parent, "$fileName.tmp")
                                    outputStream = FileOutputStream(partialFont)
                                    val buffer = ByteArray(1024)
                                    // Copies the body in 1024-byte chunks until read returns -1 at
                                    // end of stream.
                                    while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                                        outputStream.write(buffer, 0, bytesRead)
                                    }
                                    outputStream.flush()
                                    outputStream.close()
                                    inputStream.close()
                                    partialFont.renameTo(fileFonts)
                                }
                            }
                        }
                    }

                    // for image
                    for (index in urlArrayList.indices) {
                        val inputStream: InputStream?
                        val outputStream: FileOutputStream
                        val downloadUrl = urlArrayList[index]
                        val fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1)
                        // Images are keyed by file name alone, so two URLs that end in the same
                        // name share one local file.
                        val imageFile = File(dir.path + "/" + fileName)
                        if (!imageFile.exists()) {
                            val client: OkHttpClient = OkHttpClient.Builder()
                                .connectTimeout(60, TimeUnit.SECONDS)
                                .build()
                            val request: Request =
                                Request.Builder().url(downloadUrl).build()
                            val response: Response = client.newCall(request).execute()
                            if (response.isSuccessful) {
                                inputStream = response.body?.byteStream()
                                // The download goes to a sibling .tmp file that is renamed only
                                // after the copy completes.
                                val partialImage = File(imageFile.path + ".tmp")
                                outputStream = FileOutputStream(partialImage)
                                val BUFFER_SIZE = 1024
                                val buffer = ByteArray(BUFFER_SIZE)
                                while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                                    outputStream.write(buffer, 0, bytesRead)
                                }
                                outputStream.flush()
                                outputStream.close()
                                inputStream.close()
                                partialImage.renameTo(imageFile)
                            }else{
                                // A failed image marks the whole run as failed, but the loop
                                // continues with the remaining images.
                                responseCode = 404
                            }
                        }
                    }

                }catch (e :Exception){
                    // Any exception stops all remaining downloads and marks the run as failed.
                    responseCode = 404
                }
                // Both outcomes wait three seconds on the main thread before the progress bar is
                // hidden.
                withContext(Dispatchers.Main) {
                    if (responseCode == 404) {
                        delay(3000)
                        progressBar.visibility = View.GONE
                        btnReTry.visibility = View.VISIBLE
                        btnEdit.isEnabled  = false
                    } else {
                        delay(3000)
                        progressBar.visibility = View.GONE
                        layDisableView.visibility = View.GONE
                        btnEdit.isEnabled  = true
                    }
                }
            }

        }
    }

    /**
     * A successful load resets the backoff so that the next failure waits two seconds again.
     */
    override fun onAdLoaded(ad: MaxAd) {
        retryCount = 0.0
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Exponential backoff, capped at 64 seconds
        retryCount++
        val delay = 2.0.pow(min(6.0, retryCount)).toLong()
        // After the third failure the delay is 2^3 = 8 seconds, or 8000 ms; from the sixth failure
        // onward the exponent stays at 6.
        val retryDelay = TimeUnit.SECONDS.toMillis(delay)
        // The no-argument Handler binds to the looper of the thread that delivers this callback.
        Handler().postDelayed({ interstitialAd.loadAd() }, retryDelay)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    /**
     * Loads the next interstitial, then starts the editor only if Edit has already built
     * nextIntent.
     */
    override fun onAdHidden(ad: MaxAd) {
        interstitialAd.loadAd()
        nextIntent?.let {
            startActivity(it)
            finish()
        }
    }
}
