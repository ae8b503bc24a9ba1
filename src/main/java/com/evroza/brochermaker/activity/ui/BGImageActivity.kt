/*
 * Hosts a screen for choosing a background image: a fragment container under a custom toolbar,
 * plus entry points that ask for camera or storage permissions and then take a photo, open a
 * content picker or accept an Unsplash selection. Unsplash selections go to loadImageForCrop,
 * which downloads the image with Glide, saves it as a local PNG and opens uCrop through
 * cropLauncher. Camera photos are handed to BGImageCropTask. finishWithResult returns either
 * selectedUri or hexValue to the caller, after an AppLovin interstitial when one is ready; in that
 * case onAdHidden completes the hand-off. Preferences are fetched lazily from Koin, and their
 * isPurchase flag decides both SDK setup and ad display.
 */
package com.evroza.brochermaker.activity.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.binding.ActivityBgImageBinding
import app.common.AppPreferences
import app.common.MessageDialog
import app.fragment.BackgroundFragment
import app.listeners.BGImageCallbacks
import app.listeners.BGImageSdkCallbacks
import app.listeners.DialogConfirmClickListener
import app.listeners.ImageCropCallback
import app.fragment.CancelDialogClickListener
import app.listeners.BGImageCropTask
import app.model.ToolbarConfig
import app.util3.getScreenRect

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.R
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.math.min
import kotlin.math.pow

class BGImageActivity : AppCompatActivity(), MaxAdListener, View.OnClickListener {
    private lateinit var binding: ActivityBgImageBinding
    private lateinit var mainToolbarTitleTv: MaterialTextView
    lateinit var mainToolbar: MaterialToolbar
    private lateinit var mainContainer: FrameLayout
    private lateinit var mainToolbarStartImg: AppCompatImageView
    private lateinit var mainToolbarEndImg: AppCompatImageView

    /**
     * Snapshot of the fragment back stack depth, refreshed in onCreate and at the start of
     * onBackPressed.
     */
    private var backStackCount = DEFAULT_INDEX + 1
    var customAdContainer: FrameLayout? = null
    var selectedUri: Uri? = null
    /**
     * Raw "isRatio" intent extra read in init; when non-empty it must be two integers joined by a
     * colon, such as "16:9".
     */
    var ratioOption: String? = null
    /**
     * Built by finishWithResult before any ad is shown, so onAdHidden can tell whether closing the
     * ad should also finish the activity.
     */
    private var resultIntent: Intent? = null
    val loadingHelper = MessageDialog()

    /**
     * Kept as a Double because it feeds straight into min and pow in onAdLoadFailed; onAdLoaded
     * resets it to zero.
     */
    private var retryCount: Double = 0.0
    var interstitialAd: MaxInterstitialAd? = null
    var hexValue = ""

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Uses the first photo's regular URL. The list is assumed to be non-empty, since index 0
         * is read without a size check.
         */
        fun handleUnsplashResult(activity: BGImageActivity, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return

            val catalog = result.data?.let { data ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableArrayListExtra(
                        "EXTRA_PHOTOS",
                        UnsplashPhoto::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")
                }
            }

            catalog?.let { photos ->
                photos[DEFAULT_INDEX].urls?.regular?.let { path ->
                    activity.loadImageForCrop(path)
                }
            }
        }
    }

    interface Refreshable {
        fun refresh()
    }

    override fun onAdLoaded(maxAd: MaxAd?) {
        retryCount = 0.0
    }

    override fun onAdDisplayed(maxAd: MaxAd) {

    }

    override fun onAdHidden(maxAd: MaxAd) {
        if (resultIntent != null) {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onAdClicked(maxAd: MaxAd) {

    }

    /**
     * With retryCount 1, 2 and 3 the waits are 2, 4 and 8 seconds; from the sixth consecutive
     * failure on, the exponent stays at 6, so each retry waits 64 seconds.
     */
    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        // Retry with exponential backoff, capped at 64 seconds
        retryCount++
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryCount)).toLong())

        // Reloads the same interstitial after the delay; a later onAdLoaded sets the counter back
        // to zero.
        Handler().postDelayed({ interstitialAd!!.loadAd() }, delayMillis)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {

    }

    /**
     * When only one fragment is stacked, the toolbar is hidden before leaving. Before the default
     * back handling, the package name is written under "app_name" and "3:4" under "ratio", so the
     * next screen starts from those values.
     */
    override fun onBackPressed() {
        backStackCount = supportFragmentManager.backStackEntryCount

        if (backStackCount == 1) {
            if (mainToolbar.visibility == View.VISIBLE) {
                mainToolbar.visibility = View.GONE
            }
        }

        if (backStackCount != supportFragmentManager.backStackEntryCount) {
            // Pops one fragment while more than one is stacked; otherwise it falls through to the
            // framework's back handling.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                settings.putString2("app_name", packageName)
                settings.putString2("ratio", "3:4")
                super.onBackPressed()
            }
        } else {
            settings.putString2("app_name", packageName)
            settings.putString2("ratio", "3:4")
            super.onBackPressed()
        }
    }

    /**
     * All launchers are registered as property initializers because registerForActivityResult must
     * run before the activity reaches STARTED.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    val unsplashLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BGImageCallbacks(this))

    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BGImageSdkCallbacks(this))

    /**
     * Euclid's algorithm; for example gcd(12, 8) becomes gcd(8, 4), then gcd(4, 0), which returns
     * 4.
     */
    fun gcd(a: Int, b: Int): Int {
        return if (b == 0) a else gcd(b, a % b)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated; it only needs the intent, to read ratioOption.
        init()

        binding = ActivityBgImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        customAdContainer = binding.frameLayoutCustomAd
        mainToolbar = binding.mainToolbar

        // The ad SDK is set up only when no purchase is recorded.
        if (!settings.getBoolean("isPurchase")) {
            AppLovinSdk.getInstance(this).initializeSdk(BGImageSdkCallbacks(this))
        }

        // mainContainer must be assigned before showFragment, which sets its background colour.
        mainContainer = binding.mainContainer
        mainToolbarTitleTv = binding.mainToolbarTitleTv
        // The first fragment replaces the container contents without a back stack entry and is
        // tagged "BackgroundForResult", so later stacked fragments can find and hide it.
        showFragment(BackgroundFragment(), false)

        mainToolbarStartImg = binding.mainToolbarStartImg
        mainToolbarEndImg = binding.mainToolbarEndImg

        mainToolbarStartImg.setOnClickListener(this)
        mainToolbarEndImg.setOnClickListener(this)

        backStackCount = supportFragmentManager.backStackEntryCount
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
        try {
            // Glide requires the disk cache to be cleared off the main thread and the memory cache
            // on it, so the two calls run on different threads.
            Thread { Glide.get(this@BGImageActivity).clearDiskCache() }.start()

            Glide.get(this@BGImageActivity).clearMemory()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }

    fun init() {
        val screenWidth = getScreenRect().width()
        val screenHeight = getScreenRect().height()

        ratioOption = intent.getStringExtra("isRatio")
    }

    /**
     * The preferences are resolved on first access of settings, through SettingsFactory's Koin
     * lookup.
     */
    private val settingsLazy = lazy(SettingsFactory(this@BGImageActivity))

    val settings: AppPreferences
        get() = settingsLazy.value as AppPreferences

    /**
     * Shows a loading dialog, fetches the image as a Bitmap, and on success opens uCrop through
     * cropLauncher; on failure the dialog is only dismissed.
     */
    fun loadImageForCrop(imagePath: String) {
        val loading = resources.getString(R.string.loading)
        loadingHelper.show(this@BGImageActivity, loading)
        Glide.with(applicationContext).asBitmap().load(imagePath)
            .addListener(object : RequestListener<Bitmap> {

                override fun onLoadFailed(
                    exception: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    val dialog = loadingHelper.dialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // Returning false lets Glide continue its normal failure handling.
                    return false
                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        try {
                            val dialog = loadingHelper.dialog
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The fixed name means each download overwrites the previous source PNG.
                        // The timestamped destination gives every crop output its own file.
                        val tempFile = File(filesDir, "localFileName.png")
                        val outputStream = FileOutputStream(tempFile)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        outputStream.flush()
                        outputStream.close()

                        try {
                            val sourceUri = Uri.fromFile(tempFile)
                            val destinationUri =
                                Uri.fromFile(File(filesDir, "SampleCropImage" + System.currentTimeMillis() + ".png"))

                            val uCropOptions = UCrop.Options()
                            uCropOptions.setToolbarColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    R.color.colorPrimary
                                )
                            )

                            // For "16:9", ratioParts is ["16", "9"], so uCrop is locked to 16f by
                            // 9f. Without a ratio, the user chooses among the listed presets,
                            // starting at index 0, which is 1:1.
                            if (ratioOption != null && ratioOption!!.isNotEmpty()) {
                                val ratioParts = ratioOption!!.split(":")
                                val aspectRatioX = ratioParts[0].toInt()
                                val aspectRatioY = ratioParts[1].toInt()
                                uCropOptions.withAspectRatio(
                                    aspectRatioX.toFloat(),
                                    aspectRatioY.toFloat()
                                )
                            } else {
                                uCropOptions.setAspectRatioOptions(
                                    DEFAULT_INDEX, AspectRatio("1:1", 1f, 1f),
                                    AspectRatio("3:2", 3f, 2f),
                                    AspectRatio("2:3", 2f, 3f),
                                    AspectRatio("4:3", 4f, 3f),
                                    AspectRatio("3:4", 3f, 4f),
                                    AspectRatio("16:9", 16f, 9f),
                                    AspectRatio("5:4", 5f, 4f),
                                    AspectRatio("4:5", 4f, 5f)
                                )
                            }

                            val cropIntent =
                                UCrop.of(sourceUri, destinationUri).withOptions(uCropOptions)
                                    .getIntent(this@BGImageActivity)
                            cropLauncher.launch(cropIntent)
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // True tells Glide the resource was handled here, so no target is notified.
                    return true
                }
            }).submit()
    }

    var tempUri: Uri? = null

    private val getContentLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), ImageCropCallback(this))

    /**
     * TakePicture writes into the URI passed to launch; requestCameraPermission stores that same
     * URI in tempUri first, so the callback can read it back.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            // A taken photo is in tempUri and goes to the cropper.
            if (taken) BGImageCropTask(this, tempUri).run()
        }

    fun setToolbarStateRes(config: ToolbarConfig, @StringRes titleRes: Int) {
        applyToolbarState(config, getString(titleRes))
    }

    /**
     * Each button stores its action in its tag for onClick. A null action hides that button with
     * GONE, which removes it from layout.
     */
    fun applyToolbarState(config: ToolbarConfig, title: String) {
        mainToolbarTitleTv.text = title

        val primary = config.primaryAction
        if (primary != null) {
            mainToolbarStartImg.apply {
                // onClick reads this tag back as a ToolbarConfig.ToolbarAction.
                tag = primary
                setImageResource(primary.iconRes)
                visibility = View.VISIBLE
            }
        } else {
            mainToolbarStartImg.visibility = View.GONE
        }

        val secondary = config.secondaryAction
        if (secondary != null) {
            mainToolbarEndImg.apply {
                tag = secondary
                setImageResource(secondary.iconRes)
                // The end button takes up space but stays invisible even when an action is set.
                visibility = View.INVISIBLE
            }
        } else {
            mainToolbarEndImg.visibility = View.GONE
        }

        if (mainToolbar.visibility != View.VISIBLE) {
            mainToolbar.visibility = View.VISIBLE
        }
    }

    /**
     * Without the back stack, the new fragment replaces everything in the container. With it, the
     * tagged base fragment is hidden and the new one is added on top in the same transaction, so
     * popping that entry removes the new fragment and shows the base one again.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        mainContainer.setBackgroundColor(
            ContextCompat.getColor(this, R.color.pageBg)
        )

        val transaction: FragmentTransaction =
            if (!addToBackStack) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.mainContainer, fragment, "BackgroundForResult")
            } else {
                val previousFragment =
                    supportFragmentManager.findFragmentByTag("BackgroundForResult")
                val stackTransaction = supportFragmentManager.beginTransaction()
                if (previousFragment != null) {
                    stackTransaction.hide(previousFragment)
                }
                stackTransaction
                    .add(R.id.mainContainer, fragment)
            }

        transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        // Allows the commit after the state is saved without throwing, at the cost of possibly
        // losing the transaction on restore.
        transaction.commitAllowingStateLoss()
    }


    fun requestCameraPermission() {
        val permissions: MutableList<String> =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                arrayListOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            } else {
                arrayListOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA
                )
            }

        Dexter.withContext(this)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // The request goes ahead without showing any rationale UI.
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    report?.let {
                        if (it.areAllPermissionsGranted()) {
                            // The photo target lives in cacheDir and is exposed through a
                            // FileProvider whose authority is the package name plus ".provider";
                            // that authority must match a provider declared by the app.
                            val tempImage = File.createTempFile("temp", ".jpg", cacheDir)
                            val tempUri = FileProvider.getUriForFile(
                                applicationContext,
                                "${applicationContext.packageName}.provider",
                                tempImage
                            )

                            this@BGImageActivity.tempUri = tempUri
                            takePictureLauncher.launch(tempUri)
                        }

                        // Checked independently of the grant check: a partial grant with a
                        // permanent denial shows the settings dialog and does not launch the
                        // camera.
                        if (it.isAnyPermissionPermanentlyDenied) {
                            showSettingsDialog()
                        }
                    }
                }
            })
            .withErrorListener(ImageCropCallback(this))
            .onSameThread()
            .check()
    }

    /**
     * Requests the same permission set as the camera path, then opens the system content picker
     * filtered to images.
     */
    fun requestGalleryPermission() {
        val permissions: MutableList<String> =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                arrayListOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            } else {
                arrayListOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA
                )
            }
        Dexter.withContext(this)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    report?.let {
                        if (it.areAllPermissionsGranted()) {
                            getContentLauncher.launch("image/*")
                        }

                        if (it.isAnyPermissionPermanentlyDenied) {
                            showSettingsDialog()
                        }
                    }
                }
            })
            .withErrorListener(BGImageCallbacks(this))
            .onSameThread()
            .check()
    }

    /**
     * A selected URI wins: it is sent as data with an empty "hex" extra. Without one, data is null
     * and hexValue is sent. An interstitial is shown only when it is ready and no purchase is
     * recorded; otherwise the result is delivered at once.
     */
    fun finishWithResult() {
        resultIntent = Intent()
        selectedUri?.let {
            resultIntent?.data = it
            resultIntent?.putExtra("hex", "")
        } ?: run {
            resultIntent?.data = null
            resultIntent?.putExtra("hex", hexValue)
        }

        val ad = interstitialAd
        if (ad != null && ad.isReady && !settings.getBoolean("isPurchase")) {
            ad.showAd()
        } else {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this@BGImageActivity, R.style.AlertDialogTheme)
        builder.setTitle("Need Permissions")
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
        builder.setPositiveButton("GOTO SETTINGS", DialogConfirmClickListener(this, 0))
        builder.setNegativeButton("Cancel", CancelDialogClickListener())
        builder.show()
    }

    /**
     * The toolbar buttons' tags are set by applyToolbarState and must be present before a click,
     * because the cast is unchecked against null. Only BACK does anything; other actions are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mainToolbarStartImg, R.id.mainToolbarEndImg -> {
                val action = v!!.tag as ToolbarConfig.ToolbarAction
                when (action) {
                    ToolbarConfig.ToolbarAction.BACK -> onBackPressed()
                    else -> {}
                }
            }
        }
    }
}
