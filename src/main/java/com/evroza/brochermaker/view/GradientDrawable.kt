/*
 * Keeps one paint whose shader updateShader rebuilds whenever the bounds change or invalidate is
 * called; draw only fills the bounds with that paint. Setting colors or the centre and angle
 * fields has no effect until one of those two happens. A missing or empty colour list draws
 * nothing.
 */
package com.evroza.brochermaker.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * A drawable filled with a linear, radial or sweep gradient of [colors]. The callers set the
 * fields and then call [invalidate], which rebuilds the shader.
 *
 * @param gradientRadius the radial gradient's radius in pixels; null uses half the shorter side
 */
class GradientDrawable(
    @JvmField val gradientType: GradientTypeEnum,
    @JvmField var gradientRadius: Float? = null
) : Drawable() {

    enum class GradientTypeEnum { LINEAR, RADIAL, SWEEP }

    /** The gradient's colours, in order; fewer than two fill with the one colour or nothing. */
    @JvmField
    var colors: IntArray? = null

    /** With isGrad set, the gradient's centre is (scalPx, scalPy); otherwise the bounds' centre. */
    @JvmField
    var isGrad = false

    @JvmField
    var scalPx = 0f

    @JvmField
    var scalPy = 0f

    /** The linear and sweep gradients' angle in degrees, clockwise on screen. */
    @JvmField
    var mScalPy = 0f

    /**
     * Holds the shader, or for a single colour the plain colour, along with the alpha and colour
     * filter from the drawable's setters.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Rebuilds the shader from the current fields and redraws. */
    fun invalidate() {
        updateShader(bounds)
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateShader(bounds)
    }

    private fun updateShader(bounds: Rect) {
        val gradientColors = colors
        // Cleared first, so a shader from earlier fields never stays when the new fields give
        // none.
        paint.shader = null
        if (gradientColors == null || gradientColors.isEmpty() || bounds.isEmpty) {
            return
        }
        if (gradientColors.size == 1) {
            // One colour fills the bounds flat, since the gradient shaders need at least two
            // colours.
            paint.color = gradientColors[0]
            return
        }
        // Without isGrad the centre follows the bounds, so the gradient recentres when the
        // drawable is resized.
        val cx = if (isGrad) scalPx else bounds.exactCenterX()
        val cy = if (isGrad) scalPy else bounds.exactCenterY()
        paint.shader = when (gradientType) {
            GradientTypeEnum.LINEAR -> {
                // The gradient line runs through the centre at the angle and reaches the bounds'
                // corners: its half length is the half box projected on the direction.
                val radians = Math.toRadians(mScalPy.toDouble())
                val dx = cos(radians).toFloat()
                val dy = sin(radians).toFloat()
                // E.g. bounds of 200 by 100 at 0 degrees give half = 100, so the line spans the
                // full width; at 90 degrees half = 50, the full height.
                val half = abs(bounds.width() / 2f * dx) + abs(bounds.height() / 2f * dy)
                LinearGradient(cx - dx * half, cy - dy * half, cx + dx * half, cy + dy * half,
                    gradientColors, null, Shader.TileMode.CLAMP)
            }
            GradientTypeEnum.RADIAL -> {
                // E.g. bounds of 200 by 100 with no radius set give 50; the floor of 0.1 keeps the
                // radius above zero, which RadialGradient needs.
                val radius = max(0.1f, gradientRadius ?: (min(bounds.width(), bounds.height()) / 2f))
                RadialGradient(cx, cy, radius, gradientColors, null, Shader.TileMode.CLAMP)
            }
            GradientTypeEnum.SWEEP -> {
                val sweep = SweepGradient(cx, cy, gradientColors, null)
                val matrix = Matrix()
                // A SweepGradient starts at the positive x axis; rotating its local matrix about
                // the centre moves that start by the angle, clockwise on screen.
                matrix.setRotate(mScalPy, cx, cy)
                sweep.setLocalMatrix(matrix)
                sweep
            }
        }
    }

    override fun draw(canvas: Canvas) {
        if (colors == null || colors!!.isEmpty()) return
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
