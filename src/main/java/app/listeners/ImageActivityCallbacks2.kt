/*
 * Starts loading an interstitial ad once the ad SDK is ready, and forwards a successfully captured
 * camera photo to the uCrop screen.
 */
package app.listeners

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Acts both as the ad SDK's init listener and as the camera's TakePicture result callback.
 */
class ImageActivityCallbacks2(val activity: ImageActivity) :
    AppLovinSdk.SdkInitializationListener ,
    ActivityResultCallback<Boolean> {

    override fun onSdkInitialized(config: AppLovinSdkConfiguration) {

            activity.interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", activity)

            // The activity receives the ad's load and display events.
            activity. interstitialAd.setListener(activity)

            activity. interstitialAd.loadAd()

    }

    override fun onActivityResult(result: Boolean) {
        // A false result means no photo was taken, so nothing is launched.
        if (result) {
            try {
                if (activity.mPhotoUri == null) return
                // The timestamp gives each crop its own output file in the app's private files
                // directory.
                val destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png"
                val uCropUri = Uri.fromFile(File(activity.filesDir, destinationFileName))
                val options = UCrop.Options()
                options.setToolbarColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorPrimary
                    )
                )
                // Locks the crop frame to the activity's chosen aspect ratio; for example, width 4
                // and height 3 give a 4:3 frame.
                options.withAspectRatio(activity.aspectRatio.width.toFloat(), activity.aspectRatio.height.toFloat())
                activity.mPhotoUri?.let {
                    val intent = UCrop.of(it, uCropUri)
                        .withOptions(options)
                        .getIntent(activity)
                    // The cropped result comes back through cropLauncher's own callback, not this
                    // one.
                    activity.cropLauncher.launch(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
