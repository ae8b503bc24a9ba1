/*
 * Screen metric helpers that read the system display metrics once and reuse them.
 */
package app.util3

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * The metrics are cached at first use, so later density or size changes are not picked up.
 */
private val displayMetricsLazy: Lazy<DisplayMetrics> = lazy {
        Resources.getSystem().displayMetrics
    }

fun getDensity
    () = getDisplayMetrics().density

 fun getDisplayMetrics
    (): DisplayMetrics = displayMetricsLazy.value

/**
 * Rounds to the nearest pixel. For example, 24 at density 2.625 gives 63.
 */
val Int.dpToPx
    get() = (this * getDisplayMetrics().density).roundToInt()

fun getScreenRect(): Rect {
    getDisplayMetrics().run { return Rect(0, 0, widthPixels, heightPixels) }
}
