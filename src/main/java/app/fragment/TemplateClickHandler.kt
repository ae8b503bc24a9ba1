/*
 * Opens a saved template for editing from a DesignListFragment hosted by NewHomeMain. It stores
 * the template in CreateBrochureActivity's companion and rebuilds the activity's pendingIntent
 * with the extras for a local "MY_TEMP" template without the user frame. If an interstitial ad is
 * ready and the user has not purchased, it shows the ad; otherwise it starts the editor at once.
 */
package app.fragment

import android.content.Intent
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.NewHomeMain
import app.model.TemplateItem

class TemplateClickHandler(
    private val host: DesignListFragment,
) : (TemplateItem) -> Unit {
    override fun invoke(mTemplate: TemplateItem) {
        with(CreateBrochureActivity.Companion) {
            // The template reaches the editor through this companion field, not as an intent
            // extra.
            selectedTemplate = mTemplate
            // Casting the context assumes NewHomeMain hosts the fragment; any other host throws
            // ClassCastException.
            val activity = host.context as NewHomeMain
            with(activity) {
                pendingIntent = null
                pendingIntent = Intent(
                    this, CreateBrochureActivity::class.java
                )
                pendingIntent?.putExtra("loadUserFrame", false)
                pendingIntent?.putExtra("isLocal", true)
                pendingIntent?.putExtra("Temp_Type", "MY_TEMP")
                // When the ad is shown, the editor is not started here; the intent is only kept in
                // pendingIntent.
                if (interstitialAd != null && interstitialAd!!.isReady && !settings.getBoolean(
                        "isPurchase"
                    )
                ) {
                    interstitialAd!!.showAd()
                } else {
                    startActivity(pendingIntent)
                }
            }
        }
    }
}
