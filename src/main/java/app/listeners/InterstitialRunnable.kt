/*
 * Runs one of two actions on the activity, chosen by x: 0 loads the interstitial ad, and any other
 * value clears isLocked.
 */
package app.listeners

import android.app.Activity
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class InterstitialRunnable(private val activity: CreateBrochureActivity, private val x: Int) : Runnable {
    override fun run() {
        val instance: Activity = CreateBrochureActivity.instance
        if (x == 0) {
            activity.interstitialAd.loadAd()
        } else activity.isLocked = false
    }
}
