/*
 * A Drawable the size of the target bitmap whose paint carries a shader built from a second source
 * bitmap. The shader is scaled and centred like a center-crop, so the source covers the target
 * fully and any overflow is trimmed equally from both sides. Alpha and colour filter go to the
 * same paint.
 */
package sticker

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.max

class CropBitmapDrawable(source: Bitmap, private val bitmap: Bitmap) : Drawable() {

    private val paint = Paint()
    /**
     * The larger scale factor ensures full coverage. For example, a 200x100 source on a 100x100
     * target gives scaleX 0.5 and scaleY 1, so the scale is 1, dx = (100-200)/2 = -50 and dy = 0.
     */
    init {
        // Create a BitmapShader object
        val bitmapShader = BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        paint.shader = bitmapShader

        val dstWidth = bitmap.width
        val dstHeight = bitmap.height
        val srcWidth = source.width.toFloat()
        val srcHeight = source.height.toFloat()
        val scaleX = dstWidth / srcWidth
        val scaleY = dstHeight / srcHeight
        val scale = max(scaleX, scaleY)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        val dx = (dstWidth - srcWidth * scale) / 2f
        val dy = (dstHeight - srcHeight * scale) / 2f
        matrix.postTranslate(dx, dy)
        bitmapShader.setLocalMatrix(matrix)
    }
    /**
     * Draws the target bitmap at the canvas origin with the shader-bearing paint.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reports OPAQUE whatever alpha has been set.
     */
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * The intrinsic size comes from the target bitmap, which the shader matrix was fitted to.
     */
    override fun getIntrinsicWidth(): Int {
        return bitmap.width
    }

    override fun getIntrinsicHeight(): Int {
        return bitmap.height
    }
}
