/*
 * Hides the loading and failure placeholders of a MAX banner container when an ad loads, and
 * collapses the whole frame if the purchase flag is set; on a load failure it collapses the frame
 * for error codes 0 to 3 and then always calls the supplied callback.
 */
package com.evroza.brochermaker.admanage

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.common.AppPreferences
import app.util3.AdAnimationUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class AdListenerCustom(
    private val animationUtils: AdAnimationUtils,
    private val mLoadingLinearLayout: LinearLayout,
    private val mFailedLinearLayout: LinearLayout,
    private val isAnimation: Boolean,
    private val mFrameLayout: FrameLayout,
    private val preferenceClass: AppPreferences,
    private val onItemClick: () -> Unit
) : MaxAdViewAdListener {

    override fun onAdExpanded(ad: MaxAd?) {

    }

    override fun onAdCollapsed(ad: MaxAd?) {

    }

    override fun onAdLoaded(ad: MaxAd?) {
        mLoadingLinearLayout.visibility = View.GONE
        mFailedLinearLayout.visibility = View.GONE

        // The "isPurchase" flag is read on each load, so a purchase made after this listener was
        // created still hides the next banner that loads.
        if (preferenceClass.getBoolean("isPurchase"))
            mFrameLayout.visibility = View.GONE
    }

    override fun onAdDisplayed(ad: MaxAd?) {

    }

    override fun onAdHidden(ad: MaxAd?) {

    }

    override fun onAdClicked(ad: MaxAd?) {
    }

    override fun onAdLoadFailed(s: String?, maxError: MaxError?) {
        // Only codes 0 through 3 collapse the frame. Any other code, or a null error (whose code
        // is then null), leaves the frame's visibility as it was.
        when (maxError?.code) {
            0 -> mFrameLayout.visibility =
                View.GONE

            1 -> mFrameLayout.visibility =
                View.GONE

            2 -> mFrameLayout.visibility =
                View.GONE

            3 -> mFrameLayout.visibility =
                View.GONE
        }
        // Runs after the code check on every failure, whatever the code, so the caller is notified
        // even when the frame stays visible.
        onItemClick.invoke()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, maxError: MaxError?) {
    }
}
