/*
 * Stateless banner helpers: sizing to the screen and fading in.
 */
package app.util3

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdSize

/**
 * Banner helpers: the adaptive size for the screen's width, and the fade-in of a loaded ad.
 */
class AdAnimationUtils {
    fun adSize(activity: Activity): AdSize? {
        val metrics = activity.resources.displayMetrics
        // The width goes in as dp: 1080 pixels at density 3.0 gives 360.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity,
            (metrics.widthPixels / metrics.density).toInt()
        )
    }

    fun animation(view: View) {
        // Alpha is set to 0 first, so the 300 ms fade starts from invisible.
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(300).start()
    }
}
