/*
 * Hosts the home fragment under a custom toolbar and turns a picked image into a new brochure
 * canvas. A remote photo URL is loaded with Glide, saved as a PNG in app storage and sent to UCrop
 * at the canvas aspect ratio read from the launching intent. The crop result fills profileUri,
 * ratioText and hexColor, which openCreateBrochure packs into an editor intent. That intent starts
 * either at once or, through onAdHidden, after an interstitial closes. All result launchers are
 * registered while the activity is being constructed, and onCreate assigns the view fields before
 * showFragment or the click handlers use them.
 */
package com.evroza.brochermaker.activity.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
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
import com.evroza.brochermaker.R
import app.model.CoverModel
import app.model.ToolbarConfig
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import com.yalantis.ucrop.UCrop
import app.common.AppPreferences
import app.common.MessageDialog
import app.binding.ActivityBgImageBinding
import app.fragment.HomeFragment
import app.fragment.CancelDialogClickListener
import app.listeners.ImageActivityCallbacks
import app.listeners.ImageActivityCallbacks2
import app.listeners.ImageFromColorCropTask
import app.listeners.ImageActivityTask
import app.listeners.SettingsDialogListener
import org.koin.android.ext.android.inject
import app.util3.getScreenRect
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * The activity is its own click listener for both toolbar icons and its own interstitial listener,
 * so ad events and toolbar taps come back into the methods below.
 */
class ImageActivity : AppCompatActivity(), View.OnClickListener, MaxAdListener {

    /**
     * Built by openCreateBrochure and kept here so that onAdHidden can start the editor once an
     * interstitial is dismissed.
     */
    var backIntent: Intent? = null

    lateinit var binding: ActivityBgImageBinding
    lateinit var toolbarTitle: MaterialTextView
    lateinit var mainContainer: FrameLayout
    lateinit var startImage: AppCompatImageView
    lateinit var endImage: AppCompatImageView
    /**
     * Holds the fragment back stack depth as last read; onCreate and onBackPressed refresh it from
     * supportFragmentManager.
     */
    var backStackCount = 1
    /**
     * Kept as a Double because it feeds min and pow directly in onAdLoadFailed; onAdLoaded sets it
     * back to zero.
     */
    var adRetryCount = 0.0
    lateinit var interstitialAd: MaxInterstitialAd
    var profileUri: Uri? = null
    var ratioText = "1:1"
    /**
     * A 1080 by 1080 default that init replaces with the CoverModel passed in the intent.
     */
    var aspectRatio: CoverModel = CoverModel(1080, 1080, "Instagram Photo", "ic_custom_thumb_11")
    /**
     * Sent to the editor as the "hex" extra; the crop callback empties it, so a cropped image
     * reaches the editor with no colour value.
     */
    var hexColor = ""
    lateinit var customAdContainer: FrameLayout
    lateinit var mainToolbar: MaterialToolbar
    val settings: AppPreferences by inject()

    var mPhotoUri: Uri? = null

    /**
     * Shared by both Glide callbacks in loadAndCropImage, which dismiss its dialog only when it is
     * showing.
     */
    val loadingDialogHolder = MessageDialog()

    /**
     * Launches activities whose result is ignored.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageActivityCallbacks(this))

    /**
     * Reads the "EXTRA_PHOTOS" list, using the typed overload on API 33 and above and the
     * deprecated one below. Only the regular-size URL of the first photo is loaded. A result code
     * other than RESULT_OK, missing data or a null URL leaves everything unchanged.
     */
    fun onPhotoPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val photos = result.data?.let { data ->
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableArrayListExtra("EXTRA_PHOTOS", UnsplashPhoto::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")
                }
            }
            photos?.get(ZERO)?.urls?.regular?.let {
                loadAndCropImage(it)
            }
        }
    }

    /**
     * Receives the UCrop result. RESULT_OK with an output Uri opens the editor, RESULT_ERROR
     * prints UCrop's error, and any other code, such as a cancelled crop, does nothing.
     */
    val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                profileUri = UCrop.getOutput(data)
                if (profileUri != null) {
                    hexColor = ""
                    // The canvas size is written as width:height, for example "1080:1920".
                    ratioText = "${aspectRatio.width}:${aspectRatio.height}"
                    // A failure while opening the editor is printed and swallowed, so the
                    // callback never throws from here.
                    try {
                        openCreateBrochure()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (result.resultCode == UCrop.RESULT_ERROR) {
            val data = result.data
            if (data != null) {
                UCrop.getError(data)?.printStackTrace()
            }
        }
    }

    // A picked gallery image goes to the cropper; a cancelled pick (null) opens nothing.
    val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        ImageFromColorCropTask(this, uri).run()
    }

    /**
     * TakePicture writes the photo to the Uri given at launch time and reports success as a
     * Boolean to its callback.
     */
    val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture(), ImageActivityCallbacks2(this))

    fun init() {
        // The "isRatio" extra must be present and be a CoverModel. Otherwise the !! or the cast
        // throws, and onCreate fails before any view is set up.
        aspectRatio = intent.getParcelableExtra<Parcelable>("isRatio")!! as CoverModel
        getScreenRect().width()
        getScreenRect().height()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBgImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs right after setContentView so that aspectRatio is set before any fragment or crop
        // request can read it.
        init()
        customAdContainer = binding.frameLayoutCustomAd
        mainToolbar = binding.mainToolbar

        // The AppLovin SDK is initialised only when the "isPurchase" preference is false.
        if (!settings.getBoolean("isPurchase")) {
            AppLovinSdk.getInstance(this)
                .initializeSdk(
                    ImageActivityCallbacks2(this),
                )
        }

        mainContainer = binding.mainContainer
        toolbarTitle = binding.mainToolbarTitleTv
        startImage = binding.mainToolbarStartImg
        endImage = binding.mainToolbarEndImg
        // The home fragment replaces the container without a back stack entry, so the count read
        // just below is zero on a fresh start.
        showFragment(HomeFragment(), false)

        startImage.setOnClickListener(this)
        endImage.setOnClickListener(this)
        backStackCount = supportFragmentManager.backStackEntryCount
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check stops interstitialAd.destroy from throwing when no ad object was
        // ever created.
        if (::interstitialAd.isInitialized) {
            interstitialAd.destroy()
        }

        // clear glide caches
        try {
            Thread(ImageActivityTask(this, 0)).start()
            // Glide's clearMemory has to run on the main thread, which onDestroy does.
            Glide.get(this).clearMemory()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These calls only ask the runtime to collect; they do not force a collection.
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Shows the loading dialog and starts a Glide bitmap load. On success the bitmap is written to
     * a fixed file in filesDir and passed to UCrop with the canvas ratio, and the crop result
     * returns through cropLauncher. The request uses applicationContext and submit, so it is not
     * bound to this activity's lifecycle.
     */
    fun loadAndCropImage(path: String) {
        // Show loading dialog
        val loadingMessage = resources.getString(R.string.loading)
        loadingDialogHolder.show(this, loadingMessage)

        // Load image using Glide
        Glide.with(applicationContext)
            .asBitmap()
            .load(path)
            .listener(object : RequestListener<Bitmap> {
                // Returning false lets Glide carry on with its normal failure handling after the
                // dialog is dismissed.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Close loading dialog if it's shown
                    if (loadingDialogHolder.dialog?.isShowing == true) {
                        loadingDialogHolder.dialog?.dismiss()
                    }
                    return false
                }

                // File and Uri errors are printed and swallowed, so a failed save or crop setup
                // leaves the user on the current screen with the dialog already closed.
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    try {
                        try {
                            // Close loading dialog if it's shown
                            if (loadingDialogHolder.dialog?.isShowing == true) {
                                loadingDialogHolder.dialog?.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Save the bitmap to a file
                        val file = File(filesDir, "localFileName.png")
                        val out = FileOutputStream(file)
                        // PNG is lossless, so Android ignores the quality value of 100 for this
                        // format.
                        resource.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                        out.close()

                        try {
                            // Generate a file URI
                            val outputPath = Uri.fromFile(file)

                            // The millisecond timestamp gives each crop output its own file name,
                            // unlike the reused source file.
                            val imgName = "SampleCropImage${System.currentTimeMillis()}.png"
                            val destinationPath = Uri.fromFile(File(filesDir, imgName))

                            // Set up UCrop options
                            val options = UCrop.Options()
                            options.setToolbarColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))

                            // Set the aspect ratio
                            options.withAspectRatio(aspectRatio.width.toFloat(), aspectRatio.height.toFloat())

                            // Start UCrop
                            val uCrop = UCrop.of(outputPath, destinationPath).withOptions(options)
                            val intent = uCrop.getIntent(applicationContext)
                            cropLauncher.launch(intent)
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    return false
                }
            })
            .submit()
    }

    companion object {
        const val ZERO = 0
    }

    override fun onBackPressed() {
        backStackCount = supportFragmentManager.backStackEntryCount
        // With exactly one entry left, the toolbar is hidden before the back press is handled.
        if (backStackCount == 1) {
            if (mainToolbar.isVisible) {
                mainToolbar.visibility = View.GONE
            }
        }

        if (backStackCount != supportFragmentManager.backStackEntryCount) {
            if (supportFragmentManager.backStackEntryCount <= 1) {
                // Before default back handling, the "app_name" preference is set to the package
                // name and "ratio" is set to "3:4".
                settings.putString2(
                    "app_name",
                    packageName,
                )
                settings.putString2(
                    "ratio",
                    "3:4",
                )
                super.onBackPressed()
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            // Writes the same two preferences as the branch above before handing the press to the
            // default back handling.
            settings.putString2(
                "app_name",
                packageName,
            )
            settings.putString2(
                "ratio",
                "3:4",
            )
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        view?.run {
            when (id) {
                R.id.mainToolbarStartImg, R.id.mainToolbarEndImg -> {
                    // The tag has to be the ToolbarAction stored by applyToolbarOptions; a tapped
                    // icon with no such tag fails this cast.
                    val action = tag as ToolbarConfig.ToolbarAction
                    when (action) {
                        // BACK goes through the same back handling as the system button, and every
                        // other action is ignored here.
                        ToolbarConfig.ToolbarAction.BACK -> onBackPressed()
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        // A successful load resets the backoff, so the next failure waits 2 seconds again.
        adRetryCount = 0.0
    }

    override fun onAdDisplayed(ad: MaxAd) { }

    override fun onAdHidden(ad: MaxAd) {
        // The next interstitial is requested before the pending editor intent starts, so it can be
        // ready for a later brochure.
        interstitialAd.loadAd()
        backIntent?.let {
            startActivity(it)
        }
    }

    override fun onAdClicked(ad: MaxAd) { }

    /**
     * Retries with exponential backoff capped at six steps. The first failure waits 2 seconds, the
     * second 4, the third 8, and the sixth and any later one 64. Handler() with no argument posts
     * to the looper of the calling thread.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adRetryCount++
        val delayMillis: Long = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, adRetryCount)).toLong())
        Handler().postDelayed(ImageActivityTask(this, 1), delayMillis)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) { }

    /**
     * Builds the editor intent with the extras profile (the Uri string, or empty when there is
     * none), ratio, hex and loadUserFrame.
     */
    fun openCreateBrochure() {
        val intent = Intent(this, CreateBrochureActivity::class.java)
        backIntent = intent

        if (profileUri != null) {
            intent.putExtra("profile", profileUri.toString())
        } else {
            intent.putExtra("profile", "")
        }
        backIntent?.putExtra("ratio", ratioText)
        backIntent?.putExtra("hex", hexColor)
        backIntent?.putExtra("loadUserFrame", true)
        if (::interstitialAd.isInitialized) {
            // An ad is shown only if it is initialised, ready and the user has not purchased. In
            // that case the editor starts from onAdHidden rather than here.
            if (interstitialAd.isReady && !settings.getBoolean("isPurchase")) {
                interstitialAd.showAd()
            } else {
                backIntent?.let { startActivity(it) }
            }
        } else {
            backIntent?.let { startActivity(it) }
        }
    }

    /**
     * The positive button's listener receives this activity, and the negative button uses its own
     * cancel listener.
     */
    fun showPermissionDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle("Need Permissions")
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
        builder.setPositiveButton("GOTO SETTINGS", SettingsDialogListener(this))
        builder.setNegativeButton("Cancel", CancelDialogClickListener())
        builder.show()
    }

    fun setToolbarFromResId(
        config: ToolbarConfig,
        titleResId: Int,
    ) {
        // Resolves the string resource and hands over to applyToolbarOptions, so both entry points
        // set up the toolbar the same way.
        applyToolbarOptions(config, getString(titleResId))
    }

    /**
     * Sets the title and the two toolbar icons, and stores each action in its view's tag for
     * onClick to read. A null primary action hides the start icon. A null secondary action hides
     * the end icon. The toolbar is made visible again if onBackPressed hid it.
     */
    fun applyToolbarOptions(
        config: ToolbarConfig,
        title: String,
    ) {
        toolbarTitle.text = title

        config.primaryAction?.let { action ->
            startImage.tag = action
            startImage.setImageResource(action.iconRes)
            startImage.isVisible = true
        } ?: run {
            startImage.isVisible = false
        }

        config.secondaryAction?.let { action ->
            endImage.tag = action
            endImage.setImageResource(action.iconRes)
            endImage.isInvisible = true
        } ?: run {
            endImage.isVisible = false
        }

        if (!mainToolbar.isVisible) {
            mainToolbar.isVisible = true
        }
    }

    /**
     * Without a back stack entry, the fragment replaces the container under the tag "Background".
     * With one, the new fragment is added untagged on top and the "Background" fragment is only
     * hidden, so it keeps its state and reappears when the stack is popped. The page background
     * colour is reset each time.
     */
    fun showFragment(
        fragment: Fragment,
        addToBackstack: Boolean,
    ) {
        mainContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.pageBg))
        val fragmentTransaction =
            if (!addToBackstack) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.mainContainer, fragment, "Background")
            } else {
                val prevFragment = supportFragmentManager.findFragmentByTag("Background")
                val stackTransaction = supportFragmentManager.beginTransaction()
                prevFragment?.let {
                    stackTransaction.hide(prevFragment)
                }
                stackTransaction
                    .add(R.id.mainContainer, fragment)
            }.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        if (addToBackstack) {
            fragmentTransaction.addToBackStack(null)
        }
        fragmentTransaction.commit()
    }
}
