/*
 * Stateless helpers for toasts, text normalising, status bar height, colour blending, URI checks,
 * colour lookup and string interleaving. The object holds no mutable state; each function builds
 * what it needs from the context it is given. The two notice functions build the same rounded,
 * bordered TextView as a custom toast view and differ only in their icons. blendColor relies on
 * srgbToLinear and linearToSrgb, and trimLowerCase builds on toLowerCaseOrEmpty.
 */
package app.util2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.evroza.brochermaker.R
import app.common.AppPreferences
import java.util.Locale
import kotlin.math.pow

object AppUtils {

    @JvmStatic
    fun addSuppressed(throwable: Throwable, exception: Throwable) {
        // Throwable.addSuppressed throws IllegalArgumentException when passed itself, so the
        // identity check turns that case into a no-op.
        if (throwable !== exception) throwable.addSuppressed(exception)
    }

    /**
     * When this array is passed to obtainStyledAttributes, the TypedArray indices follow this
     * order, so reordering entries shifts every index.
     */
    @JvmField
    val switchButtonAttrs = intArrayOf(
        R.attr.sb_background,
        R.attr.sb_border_width,
        R.attr.sb_button_color,
        R.attr.sb_checked,
        R.attr.sb_checked_color,
        R.attr.sb_checkline_color,
        R.attr.sb_checkline_width,
        R.attr.sb_effect_duration,
        R.attr.sb_enable_effect,
        R.attr.sb_shadow_color,
        R.attr.sb_shadow_effect,
        R.attr.sb_shadow_offset,
        R.attr.sb_shadow_radius,
        R.attr.sb_show_indicator,
        R.attr.sb_uncheck_color,
        R.attr.sb_uncheckcircle_color,
        R.attr.sb_uncheckcircle_radius,
        R.attr.sb_uncheckcircle_width,
    )

    @JvmStatic
    fun showToast(context: Context, duration: Int, message : String) {
        // The application context is used so the toast keeps no reference to an Activity.
        val  appContext = context.applicationContext
        Toast.makeText(appContext, message, duration).show()
    }

    @JvmStatic
    fun showLockedNotice(context: Context, message: String) {
        val  appContext = context.applicationContext
        // A toast whose view carries the notice's colours, border, corners and icon.
        val notice = TextView(appContext)
        notice.text = message
        val background = GradientDrawable()
        background.setColor(ContextCompat.getColor(context.applicationContext, R.color.tp))
        notice.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.colorPrimary))
        val borderColor = ContextCompat.getColor(context.applicationContext, R.color.colorAccent)
        // Converts 1dp to pixels and truncates it, so a density of 2.75 gives a 2px border.
        val borderWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f,
            appContext.resources.displayMetrics
        ).toInt()
        background.setStroke(borderWidth, borderColor)
        // Converts 10dp to pixels; at density 3 this is 30px, which sets the corners, 30px
        // horizontal and 15px vertical padding, and a 15px icon gap.
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            appContext.resources.displayMetrics
        ).toInt()
        background.cornerRadius = radius.toFloat()
        notice.background = background
        notice.setPadding(radius, radius / 2, radius, radius / 2)
        notice.compoundDrawablePadding = radius / 2
        // Puts only the lock icon on the start side.
        notice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_lock_24, 0, 0, 0)
        val toast = Toast(appContext)
        toast.view = notice
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    @JvmStatic
    fun showUnlockedNotice(context: Context, message: String){
        val  appContext = context.applicationContext
        // A toast whose view carries the notice's colours, border, corners and icon.
        val notice = TextView(appContext)
        notice.text = message
        val background = GradientDrawable()
        background.setColor(ContextCompat.getColor(context.applicationContext, R.color.tp))
        notice.setTextColor(ContextCompat.getColor(context.applicationContext, R.color.colorPrimary))
        val borderColor = ContextCompat.getColor(context.applicationContext, R.color.colorAccent)
        val borderWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f,
            appContext.resources.displayMetrics
        ).toInt()
        background.setStroke(borderWidth, borderColor)
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            appContext.resources.displayMetrics
        ).toInt()
        background.cornerRadius = radius.toFloat()
        notice.background = background
        notice.setPadding(radius, radius / 2, radius, radius / 2)
        notice.compoundDrawablePadding = radius / 2
        // Puts the lock icon on the left and the eye icon on the right, which is the only
        // difference from showLockedNotice.
        notice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_lock_24, 0, R.drawable.ic_eye_white_unselect, 0)
        val toast = Toast(appContext)
        toast.view = notice
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /**
     * Locale.ENGLISH keeps lowercasing independent of the device locale, for example avoiding
     * Turkish dotless-i rules, and null becomes "".
     */
    @JvmStatic
    fun toLowerCaseOrEmpty(text: String?): String = text?.lowercase(Locale.ENGLISH) ?: ""

    // Trims like java.lang.String.trim(): every char up to ' ' counts as whitespace.
    @JvmStatic
    fun trimLowerCase(txt: String?): String = toLowerCaseOrEmpty(txt).trim { it <= ' ' }

    /**
     * Each call creates a new AppPreferences bound to the application context.
     */
    @JvmStatic
    fun getPrefs(context: Context) = AppPreferences(context.applicationContext)


    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's dimen by name; getIdentifier returns 0 when no such resource
        // exists, which makes the method return 0.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0

    }

    /**
     * Blends two ARGB colors by the given fraction, interpolating in linear color space.
     *
     * @param fraction The blend position, 0.0 giving startValue and 1.0 giving endValue.
     * @param startValue The color to start from
     * @param endValue The color to blend towards
     * @return The blended color
     */
    @JvmStatic
    fun blendColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // Equal colours return unchanged, skipping the rounding round trip.
        if (startValue == endValue) {
            return startValue
        } else {
            // Channels are scaled to 0..1. Alpha is interpolated directly, while the RGB channels
            // go through linear space.
            val startA = (startValue shr 24 and 0xFF) / 255.0f
            var startR = (startValue shr 16 and 0xFF) / 255.0f
            var startG = (startValue shr 8 and 0xFF) / 255.0f
            var startB = (startValue shr 0 and 0xFF) / 255.0f

            val endA = (endValue shr 24 and 0xFF) / 255.0f
            var endR = (endValue shr 16 and 0xFF) / 255.0f
            var endG = (endValue shr 8 and 0xFF) / 255.0f
            var endB = (endValue shr 0 and 0xFF) / 255.0f

            // convert from sRGB to linear
            startR = srgbToLinear(startR)
            startG = srgbToLinear(startG)
            startB = srgbToLinear(startB)

            endR = srgbToLinear(endR)
            endG = srgbToLinear(endG)
            endB = srgbToLinear(endB)

            // compute the interpolated color in linear space
            var a = startA + fraction * (endA - startA)
            var r = startR + fraction * (endR - startR)
            var g = startG + fraction * (endG - startG)
            var b = startB + fraction * (endB - startB)

            // convert back to sRGB in the [0..255] range
            a *= 255.0f
            r = linearToSrgb(r) * 255.0f
            g = linearToSrgb(g) * 255.0f
            b = linearToSrgb(b) * 255.0f

            // Math.round on a Float returns an Int, so each channel is shifted back into its ARGB
            // byte.
            return Math.round(a) shl 24 or
                    (Math.round(r) shl 16) or
                    (Math.round(g) shl 8) or
                    Math.round(b)
        }
    }


    @JvmStatic
    fun linearToSrgb(value: Float): Float {
        // sRGB encoding: a linear segment up to 0.0031308, and above it 1.055·v^(1/2.4) − 0.055,
        // where 0.41666666 is 1/2.4.
        return if (value <= 0.0031308f) value * 12.92f else
            (value.toDouble().pow(0.41666666f.toDouble()) * 1.055f - 0.055f).toFloat()
    }

    @JvmStatic
    fun srgbToLinear(value: Float): Float {
        // The inverse sRGB curve: inputs up to 0.04045 are divided by 12.92, and larger inputs use
        // ((v + 0.055) / 1.055)^2.4.
        return if (value <= 0.04045f) value / 12.92f else
            ((value + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
    }

    @JvmStatic
    fun isMediaUri(uri: Uri?): Boolean =
        uri != null && "content" == uri.scheme && "media" == uri.authority

    /**
     * Resolves the colour against the context's theme, so theme-dependent colour resources pick up
     * the current theme.
     */
    @JvmStatic
    fun getColor(colorRes: Int, context: Context): Int =
        ResourcesCompat.getColor(context.resources, colorRes, context.theme)

    @JvmStatic
    fun interleave(first: String, second: String): String {
        // first must be as long as second or exactly one character longer. For example, "ace" and
        // "bd" give "abcde".
        require(first.length - second.length in 0..1) {
            "Invalid input received"
        }
        val output = StringBuilder(first.length + second.length)
        for (i in first.indices) {
            output.append(first[i])
            // This guard matters only when first is longer, so its last character is appended
            // alone.
            if (second.length > i) {
                output.append(second[i])
            }
        }
        return output.toString()
    }
}
