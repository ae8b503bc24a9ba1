package com.evroza.brochermaker.admanage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.safedk.android.utils.Logger

import org.koin.java.KoinJavaComponent.inject

import com.google.gson.Gson

import app.common.AppPreferences
import app.model.AdmobAdsId
import app.model.AppInfo
import app.model.AppResponse
import app.model.CustomAd

import java.lang.ref.WeakReference
import java.util.Random

class AdsFullScreen(
    var activity: WeakReference<Activity>,
    var frameLayout: FrameLayout?
) {

    /**
     * With no frame, custom ads cannot be shown and that path just navigates.
     */
    constructor(activity: WeakReference<Activity>) : this(activity, null)

    var appInfo: AppInfo? = null
    var intent: Intent? = null
    var loadingListener: LoadingListener? = null
    var isResult: Boolean = false
    var mInterstitialAd: InterstitialAd? = null
    private val preferenceClassDelegate = inject<AppPreferences>(AppPreferences::class.java)
    private val preferenceClass: AppPreferences
        get() = preferenceClassDelegate.value as AppPreferences

    /**
     * Loading here means displayAds has a config even when showFullAd was never called.
     */
    init {
        loadData()

    }
    private fun adMobAd() {
        loadAds()
    }

    /**
     * If the activity is gone, the list stays empty and the AppInfo carries no ids.
     */
    private fun defaultAdData(): AppInfo? {
        val list = ArrayList<AdmobAdsId>()
        val adsId = activity.get()?.let {
            it.resources?.let { it1 ->
                AdmobAdsId(
                    it1.getString(R.string.banner_ad_unit_id), it1.getString(
                        R.string.interstitial_ad_unit_id
                    ), it1.getString(R.string.native_ad_unit_id), it1.getString(R.string.reward_ad_unit_id)
                )

            }
        }
        adsId?.let {
            list.add(it)
        }
        val appInfo = AppInfo(admobAdsId = list)
        return appInfo
    }

    private fun loadAds() {
        val adRequest = AdRequest.Builder().build()
        activity.get()
                ?.let {
                    InterstitialAd.load(it,
                        "" + (appInfo?.admobAdsId?.getOrNull(0)?.interstitial ?: it.getString(R.string.interstitial_ad_unit_id)), adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // With no loaded ad, displayAds with type "1" falls through to
                        // openNextActivity.
                        mInterstitialAd = null
                        loadingListener?.onError()
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The dismiss callback is attached before onSuccess runs, so a caller that
                        // shows the ad right away still gets navigation after it closes.
                        mInterstitialAd = interstitialAd
                        setListener()
                        loadingListener?.onSuccess()
                    }
                })
            }
    }

    private fun customAd() {
        var nextGenInt: Int
        // The let chain gives null only when frameLayout, appInfo or its custom list is null, and
        // that case skips the custom ad and goes straight to the next screen.
        if (frameLayout?.let { frameLayout-> appInfo?.let { it.custom?.let { it1->
                if (it1.size > 0) {
                    // The size check above keeps the range non-empty, so the index is always
                    // valid: with 3 entries it is 0, 1 or 2.
                    nextGenInt = Random().nextInt(it.custom!!.size)
                    val inflater: LayoutInflater? =  activity.get()?.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflate a custom view using layout and attach it to the parent view
                    @SuppressLint("InflateParams") val customView: View = inflater!!.inflate(R.layout.custom_interstitial_ad1, null)
                    val customAd: CustomAd = appInfo!!.custom!![nextGenInt]
                    val img_icon = customView.findViewById<ImageView>(R.id.img_icon)
                    Glide.with(activity.get()!!).load(AppMainApplication.IMG_URL + AppMainApplication.TEMP_ADS + customAd.icon).into(img_icon)
                    val txtappname = customView.findViewById<TextView>(R.id.txtappname)
                    txtappname.text = customAd.title
                    val txtdescription = customView.findViewById<TextView>(R.id.txtdescription)
                    txtdescription.text = customAd.bodyText

                    val img_big_img = customView.findViewById<ImageView>(R.id.img_big_img)
                    Glide.with(activity.get()!!).load(AppMainApplication.IMG_URL + AppMainApplication.TEMP_ADS + customAd.images).into(img_big_img)
                    val btn_close = customView.findViewById<ImageView>(R.id.btn_close)
                    val txt_timer = customView.findViewById<TextView>(R.id.txt_timer)
                    val rl_timer = customView.findViewById<RelativeLayout>(R.id.rl_timer)
                    btn_close.visibility = View.VISIBLE
                    rl_timer.visibility = View.GONE

                    val btninstall = customView.findViewById<Button>(R.id.btninstall)
                    // Tries the market scheme first and opens the web store page only when no app
                    // handles it.
                    btninstall.setOnClickListener { customAdInstallClick(this@AdsFullScreen, customAd, it) }
                    // Clearing first keeps a single custom ad view in the frame.
                    frameLayout?.removeAllViews()
                    frameLayout?.addView(customView)
                    frameLayout?.visibility = View.VISIBLE
                    // Closing hides the frame and then continues to the next screen.
                    btn_close.setOnClickListener { customAdCloseClick(this@AdsFullScreen, it) }
                }
            }
        }} ==null) {
            openNextActivity()
            return
        }

    }

    @SuppressLint("SetTextI18n")
    private fun loadData() {
        // A null parse result or malformed JSON falls back to the resource ids. If the response
        // has no data list, appInfo becomes null.
        appInfo = try {
            val adsData: AppResponse? = Gson().fromJson(
                preferenceClass.getString("ads_data"),
                object : TypeToken<AppResponse?>() {}.type
            )
            if (adsData != null) {
                adsData.data?.getOrNull(0)
            } else {
                defaultAdData()
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            defaultAdData()
        }
    }

    private fun loadFullAd() {
        // Re-reads the stored config so each request uses the latest "ads_data".
        loadData()
        var isNetwork = false
        // With the purchase flag set, the network check and every ad path are skipped.
        if (!preferenceClass.getBoolean("isPurchase")) {
            activity.get()?.let {
                val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From API 29, a network counts only if it has a cellular, Wi-Fi or Ethernet
                // transport. Older versions rely on activeNetworkInfo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val network = cm.activeNetwork
                    if (network != null) {

                        //Returns information about the capabilities of a network
                        val networkCapabilities = cm.getNetworkCapabilities(network)
                        isNetwork = (networkCapabilities != null
                                && (networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_ETHERNET
                        )))
                    }
                } else {
                    val netInfo = cm.activeNetworkInfo
                    isNetwork = (netInfo != null && netInfo.isConnected)
                }
            }
            // Type "1" with ad ids reports success later, from the load callback. Type "3" reports
            // success now because the custom view is built at display time. Type "4" reports
            // success and hides the frame. Any other type returns without calling the listener.
            if (isNetwork && appInfo != null) {
                if (appInfo!!.adsType.equals("1")) {
                    if (appInfo!!.admobAdsId != null) {
                        adMobAd()
                        return

                    }
                }
                if (appInfo!!.adsType.equals("3")) {
                    if (appInfo!!.custom != null) {
                        loadingListener?.onSuccess()
                        return
                    }
                }
                if (appInfo!!.adsType.equals("4")) {
                    loadingListener?.onSuccess()
                    noAds()
                }
                return
            }
        }
        // Reached when the purchase flag is set, there is no network, or appInfo is null.
        loadingListener?.onSuccess()
        noAds()
    }

    private fun noAds() {
        if (frameLayout != null) {
            frameLayout?.let { frameLayout?.visibility = View.GONE }
        }
    }

    private fun setListener() {
        mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // After dismissal, a pending intent moves on. Without one, the listener decides
                // what to do through onRedirect.
                if (intent != null) {
                    openNextActivity()
                } else {
                    loadingListener?.onRedirect()
                }
            }

            override fun onAdShowedFullScreenContent() {
                // Once shown, the ad is cleared so it cannot be shown twice. Until another ad
                // loads, displayAds with type "1" goes straight to the next screen.
                mInterstitialAd = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                mInterstitialAd = null
                if (intent != null) openNextActivity() else loadingListener?.onRedirect()
            }
        }
    }

    /**
     * Detaching the callback stops a dismissed ad from navigating after the owner is torn down. A
     * null frame makes customAd and noAds do nothing.
     */
    fun destroyed() {
        mInterstitialAd?.let {
            it.fullScreenContentCallback = null
            mInterstitialAd = null
        }
        frameLayout = null
    }

    fun displayAds() {

        var isNetwork = false
        if (!preferenceClass.getBoolean("isPurchase")) {

            if (appInfo != null) {

                activity.get()?.let {
                    val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val network = cm.activeNetwork
                        if (network != null) {
                            val networkCapabilities = cm.getNetworkCapabilities(network)
                            isNetwork = (networkCapabilities != null
                                    && (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) || networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                            ) || networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET
                            )))
                        }
                    } else {
                        val netInfo = cm.activeNetworkInfo
                        isNetwork = (netInfo != null && netInfo.isConnected)
                    }
                }
                if (isNetwork) {
                    if (appInfo?.adsType.equals("1")) {
                        if (mInterstitialAd != null) {
                            activity.get()?.let {
                                mInterstitialAd!!.show(it)
                            }

                            return
                        } else if (appInfo!!.adsType.equals("3")) {
                            if (appInfo!!.custom != null) {
                                customAd()
                                return
                            }
                        }
                        openNextActivity()
                        return
                    }
                    if (appInfo!!.adsType.equals("3")) {
                        if (appInfo!!.adsType.equals("3")) {
                            if (appInfo!!.custom != null) {
                                customAd()
                                return
                            }
                        }
                        openNextActivity()
                        return
                    }
                    if (appInfo!!.adsType.equals("4")) {
                        openNextActivity()
                    }
                    return
                }

            }
        }
        // Reached when the purchase flag is set, appInfo is null, or there is no network.
        openNextActivity()
    }

    /**
     * Sets result mode: openNextActivity then returns the intent as the result instead of starting
     * it.
     */
    fun getIsResult(isResult: Boolean) {
        this.isResult = isResult
    }

    /**
     * In result mode the intent is returned as the activity result and the activity finishes.
     * Otherwise the intent is started, and a null intent does nothing.
     */
    fun openNextActivity() {
        try {
            if (isResult) {
                activity.get()?.setResult(Activity.RESULT_OK, intent)
                activity.get()?.finish()
            } else {
                activity.get()?.let { safeStartActivity(it, intent) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                activity.get(),
                "Error occurred! \n Try agin",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The intent is stored so the dismiss callback and openNextActivity can use it later.
     */
    fun showFullAd(intent: Intent?) {
        this.intent = intent
        loadFullAd()
    }

    interface LoadingListener {
        fun onRedirect()
        fun onSuccess()
        fun onError()
    }

    fun setCallBack(loadingListener: LoadingListener) {
        this.loadingListener = loadingListener
    }

    /**
     * Starts at 2, so calls to setCounter give 3, 1, 2, 3, 1, 2 and so on.
     */
    var counter: Int = 2
    fun setCounter() {
        if (counter > 2) {
            counter = 0
        }
        counter++
    }

    companion object {
        private const val TAG = "AdsFullScreen"

        /** The custom ad's close button: hides the ad's frame and continues to the next screen. */
        @JvmStatic
        fun customAdCloseClick(ad: AdsFullScreen, view: View?) {
            if (ad.frameLayout != null) {
                ad.frameLayout?.visibility = View.GONE
            }
            ad.openNextActivity()
        }

        /** The custom ad's install button: opens its store page, in the web store without one. */
        @JvmStatic
        fun customAdInstallClick(ad: AdsFullScreen, customAd: CustomAd, view: View?) {
            try {
                safeStartActivity(
                    ad.activity.get()!!,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + customAd.packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                safeStartActivity(
                    ad.activity.get()!!,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + customAd.packageName)
                    )
                )

            }
        }

        // Starts the activity only when an intent is given
        @JvmStatic
        fun safeStartActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
