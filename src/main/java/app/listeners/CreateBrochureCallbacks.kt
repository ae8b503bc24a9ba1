/*
 * Handles the background picker's activity result and the ad SDK's initialization callback for the
 * brochure editor. A result carrying a URI becomes a background image on the current editor
 * fragment, and one without a URI is read as a hex colour string for the background. Once the SDK
 * is ready, an interstitial is created, given the activity as its listener and loaded.
 */
package app.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.fragment.BrochureEditorFragment
import app.fragment.applyBackgroundColor
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import kotlinx.coroutines.launch

class CreateBrochureCallbacks(
    private val activity: CreateBrochureActivity
) : ActivityResultCallback<Any>, AppLovinSdk.SdkInitializationListener {
    override fun onActivityResult(output: Any) {
        val result = output as ActivityResult

        if (result.getResultCode() == Activity.RESULT_OK) {
            // On RESULT_OK the returned intent is taken as present, so a null one throws here.
            val data = result.getData()!!
            val uri = data.getData()
            if (uri != null) {
                activity.profileType = "Temp_Path"
                activity.backgroundHex = ""
                if (activity.hasEditorFragment()) {
                    val fragment = activity.currentFragment()
                    (fragment as BrochureEditorFragment).changeBackground(uri)
                }
            } else {
                // A missing extra becomes an empty string.
                var value = data.getStringExtra("hex") ?: ""
                if (value.length == 0) value = ""
                activity.backgroundHex = value
                // An empty hex is still stored but not applied, and nothing is drawn unless an
                // editor fragment is showing.
                if (value.isNotEmpty() && activity.hasEditorFragment()) {
                    val fragment = activity.currentFragment() as BrochureEditorFragment
                    fragment.backgroundColor = value
                    // applyBackgroundColor is a suspend function, so it runs in the fragment's
                    // lifecycle scope and is cancelled along with that fragment.
                    fragment.lifecycleScope.launch { fragment.applyBackgroundColor() }
                }
            }
        }
    }

    override fun onSdkInitialized(appLovinSdkConfiguration: AppLovinSdkConfiguration) {
        activity.interstitialAd =
            MaxInterstitialAd("YOUR_AD_UNIT_ID", activity)
        activity.interstitialAd.setListener(activity)
        activity.interstitialAd.loadAd()

    }
}
