/*
 * Builds a hue-turning colour filter for image stickers from an angle in degrees, computing a new
 * matrix on every call.
 */
package app.graphics

import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import kotlin.math.cos
import kotlin.math.sin

/** Colour filters for image stickers. */
object ColorFilterHelper {

    /**
     * A filter that turns every hue by [hue] degrees (clamped to -180..180) while keeping
     * luminance, e.g. 120 turns red into green. 0 leaves colours unchanged.
     */
    @JvmStatic
    fun colorFilterOf(hue: Int): ColorFilter {
        // An angle of 200 is taken as 180, and -270 as -180.
        val radians = Math.toRadians(hue.coerceIn(-180, 180).toDouble())
        val c = cos(radians).toFloat()
        val s = sin(radians).toFloat()
        // Luminance weights of red, green and blue.
        val lr = 0.213f
        val lg = 0.715f
        val lb = 0.072f
        // At 0 degrees c is 1 and s is 0, so the first row becomes 0.213 + 0.787, 0, 0 and the
        // matrix is the identity. The last row keeps alpha as it is.
        val matrix = ColorMatrix(
            floatArrayOf(
                lr + c * (1 - lr) + s * -lr, lg + c * -lg + s * -lg, lb + c * -lb + s * (1 - lb), 0f, 0f,
                lr + c * -lr + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * -lb + s * -0.283f, 0f, 0f,
                lr + c * -lr + s * -(1 - lr), lg + c * -lg + s * lg, lb + c * (1 - lb) + s * lb, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        return ColorMatrixColorFilter(matrix)
    }
}
