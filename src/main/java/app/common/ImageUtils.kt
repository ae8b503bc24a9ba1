/*
 * Builds and resizes bitmaps: it converts dp to pixels, cuts a tiled resource into a circle-masked
 * square, loads a uri into a downscaled bitmap rotated by its EXIF tag, and fits a bitmap inside a
 * box. loadFromUri resolves a file path and hands it to decodeScaledFile, and makeCircleBitmap
 * draws through tileResource and dpToPx. Failures in loading and fitting are printed and returned
 * as null rather than thrown.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import com.evroza.brochermaker.R
import java.io.IOException

object ImageUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return BitmapOps.dpToPx(context, dp)
    }

    @Suppress("unused")
    object BitmapOps {

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            context.resources
            // Uses the system display density, not the given context's, so 150 dp at density 2.0
            // gives 300 px; fractional results are truncated.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        @JvmStatic
        fun makeCircleBitmap(resId: Int, ctx: Context): Bitmap {
            val sizePx = dpToPx(ctx, 150.0f)

            val tiled = tileResource(ctx, resId, sizePx, sizePx)
            val mask = BitmapFactory.decodeResource(ctx.resources, R.drawable.circlee)
            // The mask is stretched to the same square so both layers line up at the origin.
            val scaled = Bitmap.createScaledBitmap(mask, sizePx, sizePx, true)

            val result = Bitmap.createBitmap(tiled.width, tiled.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            // DST_IN keeps the pixels already drawn and multiplies their alpha by the source's, so
            // the mask must be drawn second to cut the tile to its shape.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

            canvas.drawBitmap(tiled, 0f, 0f, null)
            canvas.drawBitmap(scaled, 0f, 0f, paint)

            paint.xfermode = null
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun loadFromUri(uri: Uri?, context: Context?, size: Int): Bitmap? {
            return try {
                var filePath: String? = try {
                    val cursor = context!!.contentResolver.query(uri!!, null, null, null, null)

                    if (cursor == null) {
                        uri.path
                    } else {
                        cursor.use {
                            it.moveToFirst()
                            it.getString(it.getColumnIndex("_data"))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    uri!!.toString()
                }

                decodeScaledFile(size, filePath)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun tileResource(ctx: Context, resId: Int, w: Int, h: Int): Bitmap {
            val rect = Rect(0, 0, w, h)
            val paint = Paint()
            val options = BitmapFactory.Options()
            options.inScaled = false // tell bitmap decoder not to scale it
            paint.shader = BitmapShader(
                    BitmapFactory.decodeResource(ctx.resources, resId, options),
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT)

            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawRect(rect, paint)
            return bitmap
        }

        @JvmStatic
        @SuppressLint("UseValueOf")
        @Throws(Exception::class)
        fun decodeScaledFile(size: Int, path: String?): Bitmap? {
            try {
                val boundsOptions = BitmapFactory.Options()
                boundsOptions.inJustDecodeBounds = true
                // A bounds-only decode reads the dimensions without allocating any pixels.
                BitmapFactory.decodeFile(path, boundsOptions)
                val options = BitmapFactory.Options()
                val imageMaxSize = Math.max(boundsOptions.outWidth, boundsOptions.outHeight)
                var scale = Integer.MAX_VALUE
                // Finds the largest i with i * size not above the longer side. With size 500 and
                // an 1800 px side it gives 3, since 4 * 500 exceeds 1800. An image smaller than
                // size gives 0, which becomes 1.
                for (i in 1 until Integer.MAX_VALUE) {
                    if (i * size > imageMaxSize) {
                        scale = i - 1
                        break
                    }
                }
                options.inSampleSize = if (scale > 0) scale else 1
                var bitmap = BitmapFactory.decodeFile(path, options)
                val matrix = Matrix()

                if (bitmap == null) {
                    return null
                }
                // Sampling shrinks only in whole steps, so a matrix scale then brings the longer
                // side down to size.
                if (bitmap.width > size || bitmap.height > size) {
                    val photoWidth = bitmap.width
                    val photoHeight = bitmap.height
                    val scaleFactor: Float
                    // The condition holds exactly when width is at least height, so the longer
                    // side sets the factor: 1200 x 900 at size 500 gives about 0.4167 and a 500 x
                    // 375 target.
                    if (photoWidth > photoHeight || photoHeight <= photoWidth) {
                        scaleFactor = size.toFloat() / photoWidth.toFloat()
                    } else {
                        scaleFactor = size.toFloat() / photoHeight.toFloat()
                    }

                    val finalOptions = BitmapFactory.Options()
                    finalOptions.outWidth = (photoWidth.toFloat() * scaleFactor + 0.5f).toInt()
                    finalOptions.outHeight = (photoHeight.toFloat() * scaleFactor + 0.5f).toInt()
                    val wr = finalOptions.outWidth.toFloat() / bitmap.width.toFloat()
                    val hr = finalOptions.outHeight.toFloat() / bitmap.height.toFloat()
                    matrix.postScale(wr, hr)
                }

                var orientation = 0

                try {
                    val exif = ExifInterface(path!!)
                    // Only the three rotation values change the angle; normal, flipped or missing
                    // tags leave it at 0.
                    val tag = exif.getAttribute(ExifInterface.TAG_ORIENTATION)

                    if (!TextUtils.isEmpty(tag)) {
                        val o = tag!!.toInt()

                        if (o == ExifInterface.ORIENTATION_ROTATE_90) orientation = 90
                        else if (o == ExifInterface.ORIENTATION_ROTATE_180) orientation = 180
                        else if (o == ExifInterface.ORIENTATION_ROTATE_270) orientation = 270
                    }
                } catch (ex: Exception) {
                    // unreadable orientation: no rotation
                }

                // Rotation is added after the scale, so a 90 or 270 degree turn yields a bitmap
                // with width and height swapped.
                if (orientation != 0) matrix.postRotate(orientation.toFloat())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                return bitmap
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun scaleToFit(bitmap: Bitmap?, maxW: Int, maxH: Int): Bitmap? {
            if (bitmap == null) return null

            var newW = maxW.toFloat()
            var newH = maxH.toFloat()

            try {
                val W = bitmap.width.toFloat()
                val H = bitmap.height.toFloat()

                val r1 = (W / H)
                val r2 = (H / W)

                // Wider than the box: try the full box width and derive the height, and if that
                // overflows take the full height instead. For example 2000 x 1000 into 800 x 600
                // gives 800 x 400.
                if (W > newW) {
                    val fitH = newW * r2

                    if (fitH > newH) {
                        newW = newH * r1
                    } else {
                        newH = fitH
                    }
                } else if (H > newH) {
                    val fitW = newH * r1

                    if (fitW > newW) {
                        newH = newW * r2
                    } else {
                        newW = fitW
                    }
                } else {
                    // The image already fits, yet every branch still grows it until one side meets
                    // the box, so 200 x 100 into 800 x 600 gives 800 x 400.
                    if (r1 > 0.75f) {
                        val fitH = newW * r2

                        if (fitH > newH) {
                            newW = newH * r1
                        } else {
                            newH = fitH
                        }
                    } else if (r2 > 1.5f) {
                        val fitW = newH * r1

                        if (fitW > newW) {
                            newH = newW * r2
                        } else {
                            newW = fitW
                        }
                    } else {
                        val fitH = newW * r2

                        if (fitH > newH) {
                            newW = newH * r1
                        } else {
                            newH = fitH
                        }
                    }
                }

                // A zero side gives NaN or infinite float ratios rather than an exception, so this
                // guard returns null for empty bitmaps.
                if (bitmap.width > 0 && bitmap.height > 0) return Bitmap.createScaledBitmap(bitmap, newW.toInt(), newH.toInt(), false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }
    }
}
