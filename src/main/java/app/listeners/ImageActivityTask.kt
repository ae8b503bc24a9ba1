/*
 * Runnable with two jobs for ImageActivity, chosen by action. Action 0 clears Glide's disk cache
 * and then sleeps 100 ms; any other value loads the activity's interstitial ad.
 */
package app.listeners

import com.bumptech.glide.Glide
import com.evroza.brochermaker.activity.ui.ImageActivity

class ImageActivityTask(private val activity: ImageActivity, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                try {
                    Glide.get(activity).clearDiskCache()
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            else -> {
                activity.interstitialAd.loadAd()
            }
        }
    }

}
