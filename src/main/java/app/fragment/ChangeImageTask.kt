/*
 * Cuts a picture out along the shape of a sticker's current drawable, saves the result as a PNG
 * and swaps it into the sticker. The picture is loaded from the URI or path given, and the
 * sticker's drawable is reduced to an alpha mask. CropBitmapDrawable combines the two, and the
 * result is turned into a bitmap and written into the directory `imageFile`. The loading, cropping
 * and writing run on whatever dispatcher calls `invoke`. The sticker and its view are changed only
 * on the main thread.
 */
package app.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import app.common.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.CropBitmapDrawable
import sticker.DrawableSticker
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChangeImageTask(
    private val urlPath: String,
    private val mContext: Context,
    private val editorFrag: BrochureEditorFragment,
    private val drawableSticker: DrawableSticker,
    private val imageFile: File
) {
    suspend operator fun invoke() {
        var original: Bitmap?
        val options = BitmapFactory.Options()

        // The larger view side is the size passed to the loader; for example, a 1080 by 1920 view
        // passes 1920.
        var targetSize = if(editorFrag.viewWidth > editorFrag.viewHeight) {
            editorFrag.viewWidth
        } else {
            editorFrag.viewHeight
        }

        original = ImageUtils.BitmapOps.loadFromUri(Uri.parse(urlPath), mContext, targetSize.toInt())
        // When the URI load gives null, `urlPath` is treated as a plain file path and decoded with
        // default options.
        if (!(original != null)) {
            original = BitmapFactory.decodeFile(urlPath, options)
        }
        if (original != null) {
            var mask: Bitmap? = null
            val drawable = drawableSticker.drawable
            // A BitmapDrawable's bitmap is used as the mask directly. Any other drawable is drawn
            // into a new bitmap of its intrinsic size, or into a 1x1 bitmap when either side is
            // not positive.
            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                mask = drawable.bitmap
            } else {
                if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    mask = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                } else {
                    mask = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
                val canvas = Canvas(mask)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
            // Only the mask's alpha channel reaches CropBitmapDrawable, so its colours play no
            // part.
            val alphaCutBitmap = mask!!.extractAlpha()
            val cropDrawable: Drawable = CropBitmapDrawable(original, alphaCutBitmap)
            // Any exception while rendering gives null, and then nothing is written or swapped.
            val bitmap: Bitmap? = try {
                if (cropDrawable is BitmapDrawable) {
                    cropDrawable.bitmap
                } else {
                    val rendered = Bitmap.createBitmap(
                        if (cropDrawable.intrinsicWidth > 0) cropDrawable.intrinsicWidth else 1,
                        if (cropDrawable.intrinsicHeight > 0) cropDrawable.intrinsicHeight else 1,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(rendered)
                    cropDrawable.setBounds(0, 0, canvas.width, canvas.height)
                    cropDrawable.draw(canvas)
                    rendered
                }
            } catch (e: Exception) {
                null
            }

            if (bitmap != null) {
                val timeStamp = SimpleDateFormat(
                    "ddMMyyyy_HHmm",
                    Locale.getDefault()
                ).format(Date())
                // The name only resolves to the minute, so a numeric suffix is added when a file
                // with that name already exists.
                val imageFileName = "MI_$timeStamp.png"

                // For example, if MI_<stamp>.png exists, the loop tries MI_<stamp>_1.png, then _2,
                // until a name is free.
                var newImagePath = imageFile.path + "/" + imageFileName
                var suffix = 1
                while (File(newImagePath).exists()) {
                    newImagePath = imageFile.path + "/MI_${timeStamp}_${suffix++}.png"
                }
                try {
                    val out = FileOutputStream(newImagePath)

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.close()
                } catch (e: FileNotFoundException) {
                    e.message
                } catch (e: IOException) {
                    e.message
                }
                withContext(Dispatchers.Main) {
                    // The sticker is switched only when the PNG exists, so a failed write leaves
                    // its old path and drawable in place.
                    if (File(newImagePath).exists()) {
                        drawableSticker.stickerPath = newImagePath
                        drawableSticker.drawable = BitmapDrawable(editorFrag.resources, bitmap)
                        editorFrag.stickerView.invalidate()
                    }
                }
            }
        }
    }
}
