/*
 * Full-screen callback for a rewarded ad in CreateBrochureActivity. Once the ad has been shown, it
 * clears the activity's rewardedAd reference so the used ad is not kept; the dismiss and failure
 * callbacks do nothing.
 */
package app.listeners

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class RewardAdCallback(private val activity: CreateBrochureActivity) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {}

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    override fun onAdShowedFullScreenContent() {
        activity.rewardedAd = null
    }

}
