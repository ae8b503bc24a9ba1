/*
 * Fills a caller-supplied FrameLayout with an ad, using an ad configuration parsed from
 * preferences when the object is built. nativeAds is the entry point: it checks the network and
 * the configured adsType. It then routes to a Google Mobile Ads native ad, to a randomly picked
 * custom ad, or hides the frame. Loaded native ads are cached by requestCount, so a repeat request
 * for the same slot reuses the ad, and destroyedAds releases them. A failed native load falls back
 * to the custom ad path. A custom ad's install button opens its store listing through the
 * companion helpers.
 */
package com.evroza.brochermaker.admanage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.safedk.android.utils.Logger
import app.common.AppPreferences
import org.koin.java.KoinJavaComponent.inject
import com.google.gson.Gson
import app.ui.adapter.ActionClickListener3
import app.model.AdmobAdsId
import app.model.AppInfo
import app.model.AppResponse
import app.model.CustomAd
import java.util.Random

/**
 * The activity supplies the layout inflater, resources and system services, and it starts the
 * store intents.
 */
class AdsNative(var activity: Activity) {
    /**
     * Injected lazily through Koin and first read by loadData during init.
     */
    private val preferenceClass: AppPreferences by inject(AppPreferences::class.java)

    /**
     * Set during construction. It stays null when the stored response has no data entries, and a
     * null value makes nativeAds hide the frame.
     */
    var appInfo: AppInfo? = null
    /**
     * Keyed by the caller's requestCount, so each ad slot keeps its own loaded ad. It is assigned
     * in init after loadData, which never touches it.
     */
    private val nativeAdList: HashMap<Int, NativeAd>

    /**
     * Inflates a fresh NativeAdView on every call and replaces the frame's content with it. The
     * view is only populated when the cache holds an ad for requestCount.
     */
    private fun loadNativeAds(adFrameLayout: FrameLayout, requestCount: Int) {
        val adView =
            activity.layoutInflater.inflate(R.layout.native_ad_admob_unified, null) as NativeAdView
        val cachedAd: NativeAd? = nativeAdList[requestCount]
        if (cachedAd != null) {
            populateUnifiedNativeAdView(cachedAd, adView)
        }
        adFrameLayout.removeAllViews()
        adFrameLayout.addView(adView)
    }

    /**
     * On a cache hit the ad is shown at once. Otherwise the unit id comes from the first
     * admobAdsId entry, or from the string resource when that list is empty or its native id is
     * null.
     */
    private fun nativeAdmob(adFrameLayout: FrameLayout, requestCount: Int) {
        if (nativeAdList.containsKey(requestCount)) {
            loadNativeAds(adFrameLayout, requestCount)
        } else {
            val adLoader =
                AdLoader.Builder(
                    activity,
                    appInfo?.admobAdsId?.getOrNull(0)?.native ?: activity.getString(R.string.native_ad_unit_id)
                )
                    .forNativeAd { nativeAd ->
                        nativeAdList[requestCount] = nativeAd
                        // The ad is cached before it is shown, so later calls with the same
                        // requestCount skip the network request.
                        loadNativeAds(adFrameLayout, requestCount)
                    }
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                            .build()
                    )
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            // Falls back to a custom ad, and nativeCustom hides the frame when
                            // there is no custom list.
                            nativeCustom(adFrameLayout)
                        }
                    })
                    .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Routing by adsType: "1" loads a native ad (only when admobAdsId is set), "3" shows a custom
     * ad, and "4" or a null adsType hides the frame. Any other value, such as "2", leaves the
     * frame unchanged.
     */
    fun nativeAds(adFrameLayout: FrameLayout, requestCount: Int) {
        if (appInfo != null) {
            // Ads are only shown while a cellular, Wi-Fi or ethernet connection is available.
            val cm = activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo?
            var isConnected = false
            // API 29 and above read NetworkCapabilities of the active network, while older
            // versions use NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val nc = cm.getNetworkCapabilities(cm.activeNetwork)
                // With no active network the capabilities are null, so isConnected stays false and
                // the frame is hidden.
                if (nc != null) {
                    isConnected = (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                }
            } else {
                activeNetwork = cm.activeNetworkInfo
                isConnected =
                    activeNetwork != null && activeNetwork.isConnected
            }
            if (isConnected) {
                if (appInfo!!.adsType != null) {
                    if (appInfo!!.adsType!!.equals("1")) {
                        if (appInfo!!.admobAdsId != null) {
                            nativeAdmob(adFrameLayout, requestCount)
                        }
                    }
                    if (appInfo!!.adsType!!.equals("3")) {
                        if (appInfo!!.custom != null) {
                            nativeCustom(adFrameLayout)
                        }
                    }
                    if (appInfo!!.adsType!!.equals("4")) {
                        noAds(adFrameLayout)
                        return
                    }
                } else {
                    noAds(adFrameLayout)
                }
            } else {
                noAds(adFrameLayout)
            }
        } else {
            noAds(adFrameLayout)
        }
    }

    private fun noAds(adFrameLayout: FrameLayout) {
        adFrameLayout.visibility = View.GONE
    }

    /**
     * First registers each child view with the NativeAdView, then fills it from the ad's assets.
     */
    private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline

        // Missing optional assets are hidden.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the view's space in the layout, while the icon below uses GONE and
            // collapses its space.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon?.drawable
            )
            adView.iconView?.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar?)!!.rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * The lint warning is suppressed because the custom layout is inflated with a null parent.
     */
    @SuppressLint("InflateParams")
    fun nativeCustom(adFrameLayout: FrameLayout) {
        // A non-null but empty custom list adds nothing and leaves the frame as it was.
        if (appInfo != null && appInfo!!.custom != null) {
            if (appInfo!!.custom!!.size > 0) {
                val rand = Random()
                // Picks an index in 0 until size. With three custom ads, the result is 0, 1 or 2.
                val nextInt =
                    rand.nextInt(appInfo!!.custom!!.size)
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.custom_native_ad, null)
                val customAd = appInfo!!.custom!![nextInt]
                val imgLogo = view.findViewById<ImageView>(R.id.img_icon)
                run {
                    // Image URLs join IMG_URL, TEMP_ADS and the ad's icon name with no separator
                    // added here.
                    val application = AppMainApplication.getInstance2()
                    com.bumptech.glide.Glide.with(application)
                        .load(AppMainApplication.IMG_URL + AppMainApplication.TEMP_ADS + customAd.icon)
                        .into(imgLogo)
                }
                (view.findViewById<View>(R.id.txtappname) as TextView).text = customAd.title
                (view.findViewById<View>(R.id.txtdescription) as TextView).text = customAd.bodyText
                val imgBig = view.findViewById<ImageView>(R.id.img_big_img)
                run {
                    val application = AppMainApplication.getInstance2()
                    com.bumptech.glide.Glide.with(application)
                        .load(AppMainApplication.IMG_URL + AppMainApplication.TEMP_ADS + customAd.images)
                        .into(imgBig)
                }
                val btnInstall = view.findViewById<Button>(R.id.btninstall)
                // Passes this instance, the chosen ad and kind 2 to the click listener.
                btnInstall.setOnClickListener(ActionClickListener3(this, customAd, 2))
                adFrameLayout.addView(view)
            }
        } else {
            noAds(adFrameLayout)
        }
    }

    /**
     * Reads the JSON stored under "ads_data". Malformed JSON, or a null result from Gson, falls
     * back to defaultAdData.
     */
    private fun loadData() {
        val appResponse: AppResponse?
        try {
            appResponse = Gson().fromJson(
                preferenceClass.getString("ads_data"),
                object : TypeToken<AppResponse?>() {}.type
            )
            appInfo = if (appResponse != null) {
                // A parsed response with null or empty data leaves appInfo null rather than using
                // the defaults.
                appResponse.data?.getOrNull(0)
            } else {
                defaultAdData()
            }
        } catch (je: JsonSyntaxException) {
            je.printStackTrace()
            appInfo = defaultAdData()
        }
    }

    /**
     * Builds an AppInfo with one AdmobAdsId made from string resources. The second and fourth
     * constructor arguments both receive the interstitial id.
     */
    private fun defaultAdData(): AppInfo {
        val list = ArrayList<AdmobAdsId>()
        val resources = activity.resources
        val defaultIds = if (resources != null) AdmobAdsId(
            resources.getString(R.string.banner_ad_unit_id),
            resources.getString(R.string.interstitial_ad_unit_id),
            resources.getString(R.string.native_ad_unit_id),
            resources.getString(R.string.interstitial_ad_unit_id)
        ) else null
        if (defaultIds != null) {
            list.add(defaultIds)
        }
        return AppInfo(admobAdsId = list)
    }

    /**
     * Destroys every cached native ad.
     */
    fun destroyedAds() {
        // Each cached native ad is destroyed, but the map itself is not cleared.
        for ((_, value) in nativeAdList) {
            value.destroy()
        }
    }

    companion object {
        @JvmStatic
        fun onCustomAdClick(ad: AdsNative, customAd: CustomAd, view: View?) {
            try {
                safeStartActivity(
                    ad.activity, Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + customAd.packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                safeStartActivity(
                    ad.activity,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + customAd.packageName)
                    )
                )
            }
        }

        @JvmStatic
        fun safeStartActivity(
            activity: Activity,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    /**
     * loadData runs before nativeAdList is assigned. This order works because loadData only sets
     * appInfo.
     */
    init {
        loadData()
        nativeAdList = HashMap()
    }
}
