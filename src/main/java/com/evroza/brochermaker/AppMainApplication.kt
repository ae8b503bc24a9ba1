/*
 * Sets up process-wide state when the app starts. onCreate starts the ad, notification,
 * dependency-injection and photo-picker libraries. It then decodes Base64 strings returned by
 * functions in the native "keys" library into the companion's URL and path fields, and records a
 * signing-certificate digest in ssh. The companion also holds the instance stored by onCreate, so
 * getInstance2 and the lateinit fields work only after onCreate has run. ExampleAppOpenManager,
 * built once AppLovin finishes initializing, shows or reloads an app-open ad each time the app
 * returns to the foreground, and Volley requests share one lazily created, tag-cancellable queue.
 */
package com.evroza.brochermaker

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.StrictMode
import android.util.Base64
import android.util.TypedValue

import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.onesignal.OneSignal
import com.evroza.brochermaker.admanage.AdUtils

import app.di3.AppModules

import com.unsplash.pickerandroid.photopicker.UnsplashPhotoPicker

import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

@Keep
class AppMainApplication : MultiDexApplication() {
    private var lifecycleObserver: DefaultLifecycleObserver? = null
    private var currentActivity: Activity? = null
    private var appOpenManager: ExampleAppOpenManager? = null
    var lastClickTime: Long = 0
    var lastClickTimeBg: Long = 0
    /**
     * Both thresholds start at 30000 and can be replaced at runtime through the public
     * minClickDelayTime and minClickDelayTimeBg vars.
     */
    private val DEFAULT_MIN_CLICK_DELAY_TIME = 30000
    private val DEFAULT_MIN_CLICK_DELAY_TIME_BG = 30000
    var minClickDelayTime = DEFAULT_MIN_CLICK_DELAY_TIME
    var minClickDelayTimeBg = DEFAULT_MIN_CLICK_DELAY_TIME_BG

    /**
     * Created on the first addToRequestQueue or cancelPendingRequests call, using the application
     * context so the queue never holds an Activity.
     */
    private val requestQueue: RequestQueue by lazy {

        Volley.newRequestQueue(applicationContext)
    }



    /**
     * These functions are implemented in the "keys" native library loaded by the companion init
     * block, and calling one before that load would throw UnsatisfiedLinkError.
     */
    external fun nativeBgImage(): String
    external fun nativeKeyAdManage(): String
    external fun nativeKeyBase(): String
    external fun nativeKeyBaseAsset(): String
    external fun nativeBaseUrl(): String
    external fun token(): String
    external fun token1(): String

    private external fun nativeTEMPTHUM(): String
    private external fun nativeTEMPCAT(): String
    external fun nativeTEMPBG(): String
    private external fun nativeAD(): String

    external fun nativeTEMPST(): String

    private external fun nativeTEMPSTICKER(): String
    private external fun nativeTHSTICKER(): String
    private external fun nativeTEMPBACKGROUND(): String
    private external fun nativeTHBACKGROUND(): String
    private external fun nativeImageUrl(): String

    /**
     * Both values are passed directly to UnsplashPhotoPicker.init in onCreate.
     */
    private external fun accessKey(): String
    private external fun secretKey(): String

    private val TAG = "BrochureMakerApplication"

    /**
     * Written only inside onCreate's try block, so it stays null if an exception is thrown there
     * before any assignment.
     */
    var ssh: String? = null


    companion object {

        /**
         * Assigned at the start of onCreate, and reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mInstance: AppMainApplication

        /* load libs */
        init {
            // The companion is created in the outer class's static initializer, so the library
            // loads before any instance exists, and a missing library makes class initialization
            // fail.
            System.loadLibrary("keys")
        }

        var adSizeWidth = 0

        /**
         * Each of these is filled in onCreate from a decoded native string, and reading one before
         * that throws UninitializedPropertyAccessException.
         */
        lateinit var BASE_URL: String
        lateinit var IMG_URL: String
        lateinit var TEMP_ST: String
        lateinit var TEMP_ADS: String
        private lateinit var TEMP_CAT: String
        lateinit var TEMP_THUM: String
        lateinit var TEMP_BG: String
        lateinit var TEMP_STICKER: String
        lateinit var TH_STICKER: String
        lateinit var TEMP_BACKGROUND: String
        lateinit var TH_BACKGROUND: String


        const val TEXT = "text"
        const val EMPTY_STATE = "emptyState"
        const val TITLE = "title"
        const val BUTTON = "button"
        const val KEY = "key"
        const val IS_CANCELABLE = "is_cancelable"
        const val IMG = "img"
        const val TEMPLATE = "template"
        const val SELECTION_TYPE = "selectionType"
        private const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
        const val FORWARD_SLASH = "/"


        const val IMAGES_FOLDER_NAME = "BrochureMakerAp"
        const val IMAGES_FOLDER_NAME_FOR_THUMB = ".BrochureMaker/Design"
        const val IMAGES_FOLDER_NAME_FOR_STICKER = ".BrochureMaker/category1"


        @Synchronized
        fun getInstance2(): AppMainApplication {
            val instance: AppMainApplication
            synchronized(AppMainApplication::class.java) {
                instance = mInstance
            }
            return instance
        }

        /**
         * Scales by the display density, so 16 dp on a screen with density 2.0 gives 32 px.
         */
        @JvmStatic
        fun changeDpToPx(context: Context, dp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            )
        }
    }

    private fun determineAdvertisingInfo() {

        // getAdvertisingIdInfo blocks and throws if called on the main thread, so it runs on
        // GlobalScope's default background dispatcher; only the three listed exceptions are
        // caught.
        GlobalScope.launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@AppMainApplication)
                val advertisingId = adInfo.id
            } catch (e: IOException) {
                // Unrecoverable error connecting to Google Play services.
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services is not available entirely.
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                // Encountered a recoverable error connecting to Google Play services.
                e.printStackTrace()
            }
        }
    }

    fun getPackageInfoCompat(manager: PackageManager, packageName: String, flags: Int = 0): PackageInfo {
        // API 33 added the PackageInfoFlags overload and deprecated the Int one, so the flags are
        // widened to Long there; flags default to 0.
        if (Build.VERSION.SDK_INT >= 33) {
            return manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            return manager.getPackageInfo(packageName, (flags))
        }
    }

    override fun onCreate(){
        super.onCreate()
        // mInstance is set before any library setup so that code reached from the calls below can
        // already use getInstance2.
        MultiDex.install(this)
        mInstance = this
        //Get User Consent for AppLovin SDK
        AppLovinPrivacySettings.setHasUserConsent(false, this)
        AppLovinSdk.getInstance(this).mediationProvider = "max"

        //SDK initialize
        AppLovinSdk.getInstance(this).initializeSdk {
            // This callback runs after asynchronous SDK initialization, so appOpenManager stays
            // null until then.
            appOpenManager = ExampleAppOpenManager(applicationContext)
        }

        //One Signal Remote Notification
        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
        // Koin can be started only once per process, and a second startKoin throws
        // KoinAppAlreadyStartedException.
        startKoin {
            androidContext(this@AppMainApplication)
            modules(AppModules.module)
        }


        val accessKey = accessKey()
        val securityKey = secretKey()
        UnsplashPhotoPicker.init(this, accessKey, securityKey, 20)
        determineAdvertisingInfo()
        // The policy is built with no detections or penalties and replaces any VM policy set
        // earlier.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        // Malformed Base64 makes decode throw IllegalArgumentException, which nothing here
        // catches, so onCreate would fail; bytes become text in the platform default charset,
        // which is UTF-8 on Android.
        BASE_URL = String(Base64.decode(nativeBaseUrl(), Base64.DEFAULT))
        IMG_URL = String(Base64.decode(nativeImageUrl(), Base64.DEFAULT))
        TEMP_THUM = String(Base64.decode(nativeTEMPTHUM(), Base64.DEFAULT))


        TEMP_CAT = String(Base64.decode(nativeTEMPCAT(), Base64.DEFAULT))
        TEMP_BG = String(Base64.decode(nativeTEMPBG(), Base64.DEFAULT))
        TEMP_ADS = String(Base64.decode(nativeAD(), Base64.DEFAULT))
        TEMP_ST = String(Base64.decode(nativeTEMPST(), Base64.DEFAULT))


        TEMP_STICKER = String(Base64.decode(nativeTEMPSTICKER(), Base64.DEFAULT))
        TH_STICKER = String(Base64.decode(nativeTHSTICKER(), Base64.DEFAULT))

        TEMP_BACKGROUND = String(Base64.decode(nativeTEMPBACKGROUND(), Base64.DEFAULT))
        TH_BACKGROUND = String(Base64.decode(nativeTHBACKGROUND(), Base64.DEFAULT))
        try {
            val info: PackageInfo
            val packageManager: PackageManager = packageManager
            // API 28 and later read signers from signingInfo; older versions use the deprecated
            // GET_SIGNATURES flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info =
                    getPackageInfoCompat(
                        packageManager,
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                val signatures = info.signingInfo.apkContentsSigners
                for (signature in signatures) {
                    // "SHA" selects SHA-1, and Base64.DEFAULT appends a trailing newline. Each
                    // pass of the loop overwrites ssh, so with several signers only the last one's
                    // digest remains.
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    ssh = String(Base64.encode(md.digest(), Base64.DEFAULT))
                }
            } else {
                info =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                val signatures = info.signatures
                for (signature in signatures) {
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    ssh = String(Base64.encode(md.digest(), Base64.DEFAULT))
                }
            }
            ssh = "nKSQtkliv0ECCreGpVvcQQgTxgs="
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.toString()
        } catch (e: Exception) {
            e.toString()
        }

    }

    fun showDebugDBAddressLogToast(context: Context?) {
    }

    /**
     * Being an inner class, it keeps a reference to the application; it acts as both the
     * process-lifecycle observer and the ad listener.
     */
    inner class ExampleAppOpenManager(context: Context) : LifecycleObserver, MaxAdListener {
        private val appOpenAd: MaxAppOpenAd
        private val context: Context

        /**
         * ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
         * not for each Activity start.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            showAdIfReady()
        }

        fun showAdIfReady() {
            // Returns without loading while AppLovin reports it is not initialized.
            if (appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized) {
                return
            }

            // Show the ad if ready, otherwise load it.
            if (appOpenAd.isReady) {
                appOpenAd.showAd()
            } else {
                appOpenAd.loadAd()
            }
        }

        override fun onAdLoaded(ad: MaxAd) {}
        override fun onAdLoadFailed(s: String, maxError: MaxError) {}
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdClicked(ad: MaxAd) {}
        /**
         * Hidden and failed-display ads are reloaded at once so a fresh ad can be ready for the
         * next ON_START; a failed load is not retried until showAdIfReady runs again.
         */
        override fun onAdHidden(ad: MaxAd) {
            appOpenAd.loadAd()
        }

        override fun onAdDisplayFailed(ad: MaxAd, maxError: MaxError) {
            appOpenAd.loadAd()
        }

        init {
            // If the process is already started, addObserver delivers ON_START immediately, before
            // appOpenAd is assigned below, so showAdIfReady can see it as null at that moment.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            this.context = context
            appOpenAd =
                MaxAppOpenAd("YOUR_APPLOVIN_AD_UNIT_ID", context)

            appOpenAd.setListener(this)
            appOpenAd.loadAd()
        }
    }




    fun <T> addToRequestQueue(req: Request<T>) {

        // Requests added without a tag get TAG, so cancelPendingRequests(TAG) cancels all of them
        // together.
        req.tag = TAG
        requestQueue.add(req)
    }


    fun <T> addToRequestQueue(req: Request<T>, tag: String) {
        req.tag = tag
        requestQueue.add(req)
    }


    fun cancelPendingRequests(tag: Any?) {
        // Volley's cancelAll throws IllegalArgumentException when given a null tag.
        requestQueue.cancelAll(tag)
    }


    private lateinit var mRequestQueue: RequestQueue

    var adUtils: AdUtils? = null
}
