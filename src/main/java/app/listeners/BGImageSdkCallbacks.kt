/*
 * Handles the result of a UCrop crop started from BGImageActivity and the AppLovin SDK
 * initialization for the same activity. On a successful crop it stores the cropped image URI on
 * the activity, clears its hex value, records the output size as a ratio string and finishes the
 * activity with its result. Once the SDK is ready, it creates an interstitial ad, sets the
 * activity as its listener and starts loading it.
 */
package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.yalantis.ucrop.UCrop

class BGImageSdkCallbacks(private val activity: BGImageActivity) : ActivityResultCallback<ActivityResult>,
    AppLovinSdk.SdkInitializationListener {

    override fun onActivityResult(value: ActivityResult) {
        if (value.resultCode == Activity.RESULT_OK) {
            val data = value.data
            if (data != null) {
                activity.selectedUri = UCrop.getOutput(data)
                if (activity.selectedUri != null) {
                    // Clearing hexValue before finishing means the activity finishes with the
                    // image URI set and an empty hex value.
                    activity.hexValue = ""
                    val width = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, -1)
                    val height = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, -1)
                    activity.gcd(width, height)
                    // Example: a 1080 by 1920 crop gives ratioOption "1080:1920"; if UCrop
                    // supplies no size, both extras default to -1 and the string becomes "-1:-1".
                    activity.ratioOption = "$width:$height"
                    try {
                        activity.finishWithResult()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (value.resultCode == UCrop.RESULT_ERROR) {
            val data = value.data
            if (data != null) {
                UCrop.getError(data)
            }
        }
    }

    override fun onSdkInitialized(appLovinSdkConfiguration: AppLovinSdkConfiguration) {
        activity.apply { interstitialAd = MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", activity).apply { setListener(this@BGImageSdkCallbacks.activity) } }.interstitialAd!!.loadAd()
    }

}
