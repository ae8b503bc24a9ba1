/*
 * Handles rewarded-ad loading for CreateBrochureActivity, and both outcomes dismiss the loading
 * dialog. On failure it clears rewardedAd and shows an error alert. On success it stores the ad
 * and shows it at once.
 */
package app.listeners

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class RewardedAdLoadListener(private val activity: CreateBrochureActivity) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.loadingDialog?.dismiss()
        activity.rewardedAd = null
        activity.showAlert("Error", "No Video Ads for you. Please try again")
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        activity.loadingDialog?.dismiss()
        activity.rewardedAd = rewardedAd
        // Show video ads full screen
        rewardedAd.show(activity, CreateBrochureCallback(activity, 3))

        // The full-screen callback is attached to the stored ad, which is the same object that was
        // just shown.
        activity.rewardedAd?.fullScreenContentCallback = RewardAdCallback(activity)
    }
}
