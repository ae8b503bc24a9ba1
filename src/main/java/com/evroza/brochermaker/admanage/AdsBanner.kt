/*
 * Reads ad settings saved as JSON in preferences when constructed, keeps the first entry (or
 * built-in defaults) in appInfo, and uses it to fill a caller-supplied FrameLayout with a banner.
 * loadBannerAds shows a Google AdMob AdView, while mLoadBannerAds shows an AppLovin MAX view. The
 * MAX listener is handed a callback that draws a random custom ad from appInfo into the same
 * frame. Both loaders go ahead only when adsType is "1". The AdMob request is built once and
 * cached, and one lazily created AdAnimationUtils supplies the banner size and entry animation.
 */
package com.evroza.brochermaker.admanage

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.AppPreferences
import org.koin.java.KoinJavaComponent.inject
import com.google.gson.Gson
import app.model.AdmobAdsId
import app.model.AppInfo
import app.model.AppResponse
import app.model.CustomAd
import app.util3.AdAnimationUtils
import app.util3.BrochureUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.bumptech.glide.Glide
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import java.util.Random

/**
 * mContext supplies resources, consent status, the inflater for custom ads and the context that
 * starts the store page in onCustomAdClick.
 */
class AdsBanner(private val mContext: Context) {

    var consentForm: ConsentForm? = null

    /**
     * Cache for adRequestBuilder: after the first AdMob load, every later load by this instance
     * reuses the same request, so consent status is read only once per instance.
     */
    var mAdRequest: AdRequest? = null

    /**
     * Resolved lazily through Koin; its first access happens in loadData during construction.
     */
    private val preferenceClass: AppPreferences by inject(AppPreferences::class.java)

    /**
     * Read by noAds and bannerAdCustom but never assigned here, so the owner must set it before a
     * custom ad or a null custom list is handled; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rlBannerAd: RelativeLayout

    /**
     * Null means no banner is shown; loadData assigns it once, during construction.
     */
    var appInfo: AppInfo? = null

    /**
     * Must stay below preferenceClass and appInfo, because loadData reads the one and sets the
     * other, and Kotlin runs property initializers and init blocks in declaration order.
     */
    init {
        loadData()
    }

    var adAnimationUtils: AdAnimationUtils? = null
    /**
     * Created on first call and reused afterwards, so the size and the animation in each loader
     * come from the same instance.
     */
    fun adAnimation(): AdAnimationUtils {

        return adAnimationUtils ?: AdAnimationUtils().also { adAnimationUtils = it }
    }

    fun destroyed() {

    }

    private fun loadData() {
        appInfo = try {
            val gson = Gson()
            val type = object : TypeToken<AppResponse?>() {}.type
            val info: AppResponse? = gson.fromJson(preferenceClass.getString("ads_data"), type)
            // A parse failure falls back to the built-in defaults. A missing response also gets
            // the defaults. A response with null or empty data yields null, which hides the banner.
            // Otherwise only the first entry is used.
            if (info != null) if (info.data != null) info.data.getOrNull(0) else null else defaultAdData()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            defaultAdData()
        }
    }


    /**
     * Checks that the activity is alive and that appInfo allows AdMob, then inflates the banner
     * frame, places an AdView in its container, sizes it through AdAnimationUtils and loads it
     * with the cached request.
     */
    fun loadBannerAds(mFrameLayout: FrameLayout, activity: Activity, isCollapsable: Boolean, ordinal: Direction, mAdListener: AdListener) {
        if (!BrochureUtils.isActivityAlive(activity)) {
            return
        }

        val animationUtils = adAnimation()
        if (!BrochureUtils.isActivityAlive(activity)) {
            mFrameLayout.setVisibility(View.GONE)
            return
        }

        // appInfo is null when the stored response had null or empty data.
        if (appInfo == null || appInfo!!.adsType == null) {
            mFrameLayout.setVisibility(View.GONE)
            return
        }

        // The nullable equals matches only the exact string "1"; any other value, including an
        // empty one, reaches the else branch and hides the frame.
        if (appInfo?.adsType.equals("1")) {

            mFrameLayout.removeAllViews()
            val inflater = activity.layoutInflater
            val rootView = inflater.inflate(R.layout.ob_admob_ad_banner_view_fix_height, null)
            mFrameLayout.addView(rootView)
            val adView = AdView(activity)
            adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // The fallback resource applies when the id list is empty or null, or its first entry's
            // banner is null. defaultAdData always supplies one entry.
            adView.adUnitId = appInfo?.admobAdsId?.getOrNull(0)?.banner ?: mContext.resources.getString(R.string.banner_ad_unit_id)

            val mAdViewContainer = rootView.findViewById<FrameLayout>(R.id.adViewContainer)
            val mDividerTopView = rootView.findViewById<View>(R.id.dividerTop)
            val mDividerBottomView = rootView.findViewById<View>(R.id.dividerBottom)

            val mLoadingView = rootView.findViewById<LinearLayout>(R.id.layLoadingView)
            val mFailedView = rootView.findViewById<LinearLayout>(R.id.layFailedView)

            mAdViewContainer.removeAllViews()
            mAdViewContainer.addView(adView)

            // Every direction hides both dividers, so the chosen value does not change the layout.
            when (ordinal) {
                Direction.TOP -> {
                    mDividerTopView.setVisibility(View.GONE)
                    mDividerBottomView.setVisibility(View.GONE)
                }

                Direction.BOTTOM -> {
                    mDividerTopView.setVisibility(View.GONE)
                    mDividerBottomView.setVisibility(View.GONE)
                }

                Direction.BOTH -> {
                    mDividerTopView.setVisibility(View.GONE)
                    mDividerBottomView.setVisibility(View.GONE)
                }
            }

            mLoadingView.setVisibility(View.GONE)

            // On this path a tap only hides the placeholders and does not retry; the MAX path
            // reloads through onBannerClick.
            mFailedView.setOnClickListener { handleBannerClick(mLoadingView, mFailedView, it) }


            // A null size means no banner can be laid out, so the frame is hidden in the else
            // branch.
            val adSize = animationUtils.adSize(activity)


            if (adSize != null) {
                adView.setAdSize(adSize)
                adView.loadAd(this.adRequestBuilder)
                adView.setAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Only these four error codes hide the frame; any other code leaves it
                        // visible as it is.
                        when (loadAdError.code) {
                            AdRequest.ERROR_CODE_INTERNAL_ERROR -> mFrameLayout.setVisibility(View.GONE)
                            AdRequest.ERROR_CODE_INVALID_REQUEST -> mFrameLayout.setVisibility(View.GONE)
                            AdRequest.ERROR_CODE_NETWORK_ERROR -> mFrameLayout.setVisibility(View.GONE)
                            AdRequest.ERROR_CODE_NO_FILL -> mFrameLayout.setVisibility(View.GONE)
                        }
                        super.onAdFailedToLoad(loadAdError)
                    }

                    override fun onAdLoaded() {
                        mLoadingView.setVisibility(View.GONE)
                        mFailedView.setVisibility(View.GONE)
                        // The entry animation runs only after a successful load.
                        animationUtils.animation(adView)
                        super.onAdLoaded()
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                    }
                })
            } else {
                mFrameLayout.setVisibility(View.GONE)
                mFrameLayout.setVisibility(View.GONE)
            }
        } else {
            mFrameLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Builds the request on first access and afterwards returns the stored one.
     */
    private val adRequestBuilder: AdRequest
        private get() {
            if (mAdRequest != null) {
                return mAdRequest!!
            }
            mAdRequest = buildAdRequest()
            return mAdRequest!!
        }

    /**
     * Adds the non-personalized flag when consent says so, applies the test-device configuration
     * and attaches the extras to the AdMob adapter.
     */
    private fun buildAdRequest(): AdRequest {

        val extras = Bundle()
        if (ConsentInformation.getInstance(mContext).consentStatus == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1")
        }
        val adRequestBuilder = AdRequest.Builder()

        val listTest = ArrayList<String>()

        listTest.add("")
        // MobileAds.setRequestConfiguration is process-wide, so this applies to every later ad
        // request in the app, not just this banner.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(listTest).build()
        );
        val adRequest = adRequestBuilder.build().isTestDevice(mContext).toString()

        // The extras bundle is attached even when empty, which happens when consent is not
        // NON_PERSONALIZED.
        return adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    private fun noAds() {
        if (rlBannerAd != null) rlBannerAd.setVisibility(View.GONE)
    }

    /**
     * The MAX counterpart of loadBannerAds. Unlike that method, its early returns leave the
     * frame's visibility untouched; only an adsType other than "1" hides it.
     */
    fun mLoadBannerAds(mFrameLayout: FrameLayout, activity: Activity, mIsCollapsable: Boolean, ordinal: Direction) {

        if (!BrochureUtils.isActivityAlive(activity)) {
            return
        }

        val animationUtils = adAnimation()
        if (!BrochureUtils.isActivityAlive(activity)) {
            return
        }

        if (appInfo == null || appInfo!!.adsType == null) {
            return
        }

        if (appInfo?.adsType.equals("1")) {

            mFrameLayout.removeAllViews()
            val inflater = activity.layoutInflater
            val adaptiveAdView = inflater.inflate(R.layout.ob_admob_ad_banner_view_fix_height, null)
            mFrameLayout.addView(adaptiveAdView)
            val adView = MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", activity)
            adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            val mAdViewContainer = adaptiveAdView.findViewById<FrameLayout>(R.id.adViewContainer)
            val mDividerTopView = adaptiveAdView.findViewById<View>(R.id.dividerTop)
            val mDividerBottomView = adaptiveAdView.findViewById<View>(R.id.dividerBottom)
            val mLoadingView = adaptiveAdView.findViewById<LinearLayout>(R.id.layLoadingView)
            val mFailedView = adaptiveAdView.findViewById<LinearLayout>(R.id.layFailedView)

            // Gets the adaptive banner height in dp and converts it to pixels; for example, 50 dp
            // at density 3 gives 150 px, and that height is used for both the ad view and its
            // container.
            val heightPx = AppLovinSdkUtils.dpToPx(activity,MaxAdFormat.BANNER.getAdaptiveSize(activity).height)
            adView.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx))

            // Adaptive mode is turned on and its width is fixed at 400 dp through a local
            // parameter.
            adView.setExtraParameter("adaptive_banner", "true");
            adView.setLocalExtraParameter("adaptive_banner_width", 400)
            val bannerHeightDp = adView.getAdFormat().getAdaptiveSize(400 /* width in dp */, activity).getHeight();
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightPx)
            // The container gets the same pixel height as the ad view, so the banner is not
            // clipped.
            mAdViewContainer.setLayoutParams(layoutParams)

            mAdViewContainer.removeAllViews()
            mAdViewContainer.addView(adView)

            when (ordinal) {
                Direction.TOP -> {
                    mDividerTopView.setVisibility(View.GONE)
                    mDividerBottomView.setVisibility(View.GONE)
                }

                Direction.BOTH -> {
                    mDividerTopView.setVisibility(View.GONE)
                    mDividerBottomView.setVisibility(View.GONE)
                }

                Direction.BOTTOM -> {
                    mDividerTopView.setVisibility(View.GONE)
                    mDividerBottomView.setVisibility(View.GONE)
                }
            }

            mLoadingView.setVisibility(View.GONE)

            // On this path a tap on the failed view retries the load.
            mFailedView.setOnClickListener { onBannerClick(mLoadingView, mFailedView, adView, it) }

            adView.loadAd()

            // The listener gets the views, the preferences and a fallback lambda that draws a
            // custom ad into the same frame; when it runs is decided inside AdListenerCustom.
            adView.setListener(AdListenerCustom(animationUtils,mLoadingView,mFailedView,mIsCollapsable,mFrameLayout,preferenceClass,{
                bannerAdCustom(mFrameLayout= mFrameLayout,)
            }))
        } else {
            mFrameLayout.setVisibility(View.GONE)
        }

    }
    /**
     * Uses the frame's width, or the screen width before layout when the frame reports 0. For
     * example, 1080 px at density 2.625 gives 411 dp after truncation. Metrics come from
     * Resources.getSystem, not from mContext.
     */
    private fun adSize(mFrameLayout: FrameLayout): AdSize {
        val displayMetrics = Resources.getSystem().displayMetrics
        val density = displayMetrics.density

        var adWidthPixels = mFrameLayout.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = displayMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
    }


    /*Custom ad picked at random from the stored ad data*/
    private fun bannerAdCustom(mFrameLayout: FrameLayout?) {
        // A null custom list hides rlBannerAd, while an empty list returns at the next check
        // without hiding anything.
        if (appInfo == null || appInfo!!.custom == null) {
            noAds()
            return
        }
        if (appInfo!!.custom.size <= 0) {
            return
        }
        // Picks uniformly from 0 to size minus 1; for example, three ads give index 0, 1 or 2.
        val adIndex = Random().nextInt(appInfo!!.custom.size)
        val customAd = appInfo!!.custom[adIndex]
        val adView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.custom_banner_ad, null)
        val ivIcon = adView.findViewById<ImageView>(R.id.img_icon)
        // The icon URL joins the image base, the ads folder and the icon name, and the application
        // context ties the Glide request to the app rather than to an activity.
        Glide.with(AppMainApplication.getInstance2().applicationContext).load(AppMainApplication.IMG_URL + AppMainApplication.TEMP_ADS + customAd.icon).into(ivIcon)
        (adView.findViewById<View>(R.id.txtappname) as TextView).text = customAd.title
        (adView.findViewById<View>(R.id.txtdescription) as TextView).text = customAd.bodyText
        val btnInstall = adView.findViewById<Button>(R.id.btninstall)
        // Passes this so the companion function can reach mContext.
        btnInstall.setOnClickListener { onCustomAdClick(this, customAd, it) }

        val typedValue = TypedValue()
        // The action bar height resolved from the theme is applied to rlBannerAd, not to the
        // inflated custom view; for example, 56 dp at density 3 becomes 168 px.
        if (mContext.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, mContext.resources.displayMetrics)
            val layoutParams = rlBannerAd.layoutParams
            layoutParams?.height = actionBarHeight
        }

        // Requires a non-null frame; the fallback lambda in mLoadBannerAds always passes one.
        mFrameLayout!!.removeAllViews()
        mFrameLayout.addView(adView)
    }

    /*Default Admob Ad Data*/
    private fun defaultAdData(): AppInfo {
        // Builds one AdmobAdsId from string resources, with the interstitial id passed again as
        // the fourth argument, and sets only admobAdsId on the returned AppInfo.
        val admobAdsIdList = ArrayList<AdmobAdsId>()
        var admobAdsId: AdmobAdsId? = null
        val resources = mContext.resources
        if (resources != null) {
            admobAdsId = AdmobAdsId(resources.getString(R.string.banner_ad_unit_id), resources.getString(R.string.interstitial_ad_unit_id), resources.getString(R.string.native_ad_unit_id), resources.getString(R.string.interstitial_ad_unit_id))
        }
        if (admobAdsId != null) {
            admobAdsIdList.add(admobAdsId)
        }
        return AppInfo(admobAdsId = admobAdsIdList)
    }

    companion object {
        /** A tap on the failed banner hides the placeholders and loads the MAX banner again. */
        fun onBannerClick(loadingView: LinearLayout, failedView: LinearLayout, adView: MaxAdView, view: View) {
            loadingView.setVisibility(View.GONE)
            failedView.setVisibility(View.GONE)
            adView.loadAd()
        }

        /** The custom ad's install button: opens its store page, in the web store without one. */
        @JvmStatic
        fun onCustomAdClick(ad: AdsBanner, customAd: CustomAd, view: View?) {
            try {
                // The market scheme is tried first; if no app handles it,
                // ActivityNotFoundException leads to the web store address.
                ad.mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + customAd.packageName)))
            } catch (e: ActivityNotFoundException) {
                ad.mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + customAd.packageName)))
            }
        }

        /** The failed banner's placeholder: a tap hides it and the loading view. */
        @JvmStatic
        fun handleBannerClick(loadingView: LinearLayout, failedView: LinearLayout, view: View?) {
            loadingView.setVisibility(View.GONE)
            failedView.setVisibility(View.GONE)
        }
    }

    /**
     * Passed to both loaders, where every value hides both dividers in the same way.
     */
    enum class Direction {
        TOP, BOTTOM, BOTH
    }
}
