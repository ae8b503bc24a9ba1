/*
 * Reads ad configuration from the "ads_data" preference, or builds defaults from string resources,
 * and prepares a full-screen ad according to its adsType. Type "1" loads an AdMob interstitial,
 * type "3" reports ready for an in-house ad, and type "4", a missing network or a purchase reports
 * ready and hides the host frame. showFullAd later shows the loaded interstitial or inflates a
 * random custom ad into the frame given by setFrameLayout. Most paths end in openNextActivity,
 * which reports to the listener set by setListener. For that reason the listener and frame should
 * be set before showFullAd, and loadFullAd should run first so an interstitial can be ready.
 */
package com.evroza.brochermaker.admanage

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
import android.widget.FrameLayout
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.AppPreferences
import app.model.AdmobAdsId
import app.model.AppInfo
import app.model.AppResponse
import app.model.CustomAd
import app.util3.BrochureUtils
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import org.koin.java.KoinJavaComponent.inject
import java.util.ArrayList
import java.util.Random

/**
 * The init block runs loadData, so appInfo is filled as soon as the object is constructed.
 */
class AdUtils(context: AppMainApplication) {
    /**
     * Every branch of loadData produces an AppInfo, so this stays non-null after construction
     * unless it is assigned from outside.
     */
    var appInfo: AppInfo? = null
    private val preferenceClass: AppPreferences by inject(AppPreferences::class.java)
    var activity: AppMainApplication
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Decides which listener method openNextActivity calls: onResultCallBack when true,
     * onCloseAdNormal otherwise.
     */
    var isResult = false
    var mListener: CallBackAdsIfClose? = null
    fun setListener(listener: CallBackAdsIfClose) {
        mListener = listener
    }

    fun setFrameLayout(frameLayout: FrameLayout?) {
        mFrameLayout = frameLayout
    }

    fun setIsResult(isResult: Boolean) {
        this.isResult = isResult
    }


    /*Event Handles*/
    interface CallBackAdsIfClose {
        fun onResultCallBack()
        fun onCloseAdNormal()
    }

    /**
     * Host for the custom ad. customAd goes straight to openNextActivity without it, and noAds
     * hides it.
     */
    var mFrameLayout: FrameLayout? = null
    /**
     * Only the custom, no-ad, offline and purchased paths of loadFullAd call onSuccess on this;
     * the AdMob path does not.
     */
    var loadingListener: AdsFullScreen.LoadingListener? = null
    /**
     * The unit id is taken from the first admobAdsId entry. A dismissed ad continues through
     * openNextActivity. A failure to show clears the reference and continues through
     * openNextActivity. A failure to load only clears the reference and fires no listener
     * callback.
     */
    private fun adMobAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity, "" + (appInfo?.admobAdsId?.getOrNull(0)?.interstitial ?: R.string.interstitial_ad_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    // The callback is attached as soon as the ad loads, so both dismissal and show
                    // failure clear the reference before moving on, and a shown ad is never shown
                    // again.
                    mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            mInterstitialAd = null
                            openNextActivity()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            mInterstitialAd = null
                            openNextActivity()
                        }

                        override fun onAdShowedFullScreenContent() {}
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                }
            },
        )
    }

    /**
     * Converts adsType with toInt and returns 4 when there is no config. A non-numeric adsType
     * throws NumberFormatException.
     */
    val adsFlag: Int
        get() = if (appInfo != null) appInfo!!.adsType.toInt() else 4
    val interstitialAds: InterstitialAd?
        get() = mInterstitialAd

    /**
     * A purchased user returns at once and no listener method is called. With adsType "1", a
     * missing interstitial or a failed isActivityUsable check skips straight to openNextActivity.
     * Type "3" needs a custom list, and any other type continues immediately.
     */
    fun showFullAd(activity: Activity) {
        if (preferenceClass.getBoolean("isPurchase")) return
        if (appInfo != null) {
            if (appInfo!!.adsType.equals("1", true)) {
                if (mInterstitialAd != null && BrochureUtils.isActivityUsable(activity)) {
                    mInterstitialAd!!.show(activity)
                } else {
                    openNextActivity()
                }
            } else if (appInfo!!.adsType.equals("3", true)) {
                if (appInfo!!.adsType.equals("3", true) && appInfo!!.custom != null) {
                    customAd()
                } else {
                    openNextActivity()
                }
            } else if (appInfo!!.adsType.equals("4", true)) {
                openNextActivity()
            } else {
                openNextActivity()
            }
        }
    }

    /**
     * Shows a randomly chosen custom entry inside mFrameLayout, and the close button hides the
     * frame and continues. If the list is empty, nothing is shown and no listener method is
     * called.
     */
    private fun customAd() {
        if (mFrameLayout == null) {
            openNextActivity()
            return
        }
        if (appInfo == null || appInfo!!.custom == null) {
            openNextActivity()
            return
        }
        if (appInfo!!.custom!!.size > 0) {
            val random = Random()
            // nextInt(size) returns a value from 0 to size minus 1. For a list of 3 entries it
            // gives 0, 1 or 2, so the index is always in range.
            val nextInt = random.nextInt(appInfo!!.custom!!.size)
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.custom_interstitial_ad1, null)
            val modelCustom = appInfo!!.custom!![nextInt]
            val iconView =
                layout.findViewById<ImageView>(R.id.img_icon)
            // The image address is IMG_URL, then TEMP_ADS, then the entry's icon name, joined with
            // no separator added.
            Glide.with(activity).load(AppMainApplication.IMG_URL + AppMainApplication.TEMP_ADS + modelCustom.icon).into(iconView)
            val txtappname =
                layout.findViewById<TextView>(R.id.txtappname)
            txtappname.text = modelCustom.title
            val txtdescription =
                layout.findViewById<TextView>(R.id.txtdescription)
            txtdescription.text = modelCustom.bodyText
            val img_big_img =
                layout.findViewById<ImageView>(R.id.img_big_img)
            Glide.with(activity)
                .load(AppMainApplication.IMG_URL + AppMainApplication.TEMP_ADS + modelCustom.images)
                .into(img_big_img)
            val btn_close = layout.findViewById<ImageView>(R.id.btn_close)
            val txt_timer = layout.findViewById<TextView>(R.id.txt_timer)
            val rl_timer = layout.findViewById<RelativeLayout>(R.id.rl_timer)
            // The close button is available right away because the countdown area is hidden.
            btn_close.visibility = View.VISIBLE
            rl_timer.visibility = View.GONE

            layout.findViewById<Button>(R.id.btninstall).setOnClickListener { onInstallClick(this, modelCustom, it) }

            // Clearing the frame first means a repeated call replaces the previous ad rather than
            // stacking a second one.
            if (mFrameLayout != null) mFrameLayout!!.removeAllViews()
            if (mFrameLayout != null) mFrameLayout!!.addView(layout)
            if (mFrameLayout != null) mFrameLayout!!.visibility = View.VISIBLE
            btn_close.setOnClickListener {
                if (mFrameLayout != null) mFrameLayout!!.visibility = View.GONE
                openNextActivity()
            }
        }
    }

    /**
     * Reloads the configuration from preferences before each attempt, so newer "ads_data" takes
     * effect without building a new AdUtils.
     */
    fun loadFullAd() {
        loadData()
        var isStatus = false
        if (!preferenceClass.getBoolean("isPurchase")) {
            if (activity != null) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On Android Q and later, the active network counts only if it has a cellular,
                // Wi-Fi or Ethernet transport. Older versions use NetworkInfo.isConnected instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        ) {
                            isStatus = true
                        }
                    }
                } else {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        isStatus = true
                    }
                }
            }
            // When online with config: "1" starts the AdMob load only if admobAdsId is non-null;
            // "3" with a custom list reports success and leaves the frame as it is; "4" reports
            // success and hides the frame. Any other adsType reports nothing and returns.
            if (isStatus) {
                if (appInfo != null) {
                    if (appInfo!!.adsType.equals("1", true)) {
                        if (appInfo != null) {
                            if (appInfo!!.admobAdsId != null) {
                                adMobAd()
                            }
                        }
                    } else if (appInfo!!.adsType.equals("3", true) && appInfo!!.custom != null) {
                        if (loadingListener != null) loadingListener!!.onSuccess()
                    } else if (appInfo!!.adsType.equals("4", true)) {
                        if (loadingListener != null) loadingListener!!.onSuccess()
                        noAds()
                    }
                    return
                } else {
                    if (loadingListener != null) loadingListener!!.onSuccess()
                    noAds()
                }
            } else {
                if (loadingListener != null) loadingListener!!.onSuccess()
                noAds()
            }
        } else {
            if (loadingListener != null) loadingListener!!.onSuccess()
            noAds()
        }
    }

    private fun noAds() {
        if (mFrameLayout != null && mFrameLayout != null) mFrameLayout!!.visibility = View.GONE
    }

    /**
     * If either listener method throws, the exception is caught and onCloseAdNormal is called as a
     * fallback, and an exception from that fallback propagates. With no listener set, nothing
     * happens.
     */
    fun openNextActivity() {
        try {
            if (isResult) {
                if (mListener != null) mListener!!.onResultCallBack()
            } else {
                if (mListener != null) mListener!!.onCloseAdNormal()
            }
        } catch (e: Exception) {
            if (mListener != null) mListener!!.onCloseAdNormal()
            e.printStackTrace()
        }
    }

    /**
     * Builds a single-entry admobAdsId list from the banner, interstitial, native and reward
     * unit-id string resources. If resources is null, the list is left empty.
     */
    private fun defaultAdData(): AppInfo {
        val tempList = ArrayList<AdmobAdsId>()
        activity.resources?.let {
            AdmobAdsId(
                banner = it.getString(R.string.banner_ad_unit_id),
                interstitial = it.getString(R.string.interstitial_ad_unit_id),
                native = it.getString(R.string.native_ad_unit_id),
                video = it.getString(R.string.reward_ad_unit_id),
            )
        }?.let { tempList.add(it) }
        return AppInfo(
            admobAdsId = tempList,
        )
    }

    /**
     * Only the first element of data is used. A null response, null data, an empty list or
     * malformed JSON all fall back to defaultAdData. Exceptions other than JsonSyntaxException
     * propagate.
     */
    private fun loadData() {
        val tempData = try {
            val response: AppResponse? = Gson().fromJson(
                preferenceClass.getString("ads_data"),
                object : TypeToken<AppResponse?>() {}.type
            )
            if (response != null) {
                if (response.data != null) {
                    response.data!!.getOrNull(0) ?: defaultAdData()
                } else {
                    defaultAdData()
                }
            } else {
                defaultAdData()
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            defaultAdData()
        }
        appInfo = tempData
    }

    companion object {
        /**
         * The custom ad's install button: tries the Play Store app first and falls back to the web
         * URL when nothing handles the market scheme. The fallback start is outside the try.
         */
        @JvmStatic
        fun onInstallClick(ad: AdUtils?, modelCustom: CustomAd, view: View) {
            val activity = view.context
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + modelCustom.packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + modelCustom.packageName)
                    )
                )
            }
        }
    }

    init {
        // Must be assigned before loadData, because defaultAdData reads activity.resources.
        activity = context
        loadData()
    }
}
