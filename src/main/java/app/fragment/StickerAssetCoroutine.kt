/*
 * Builds an image sticker from a file path or URI string and places it on the editor's sticker
 * view. The bitmap is loaded through ImageUtils at the larger of the fragment's view width and
 * height, with BitmapFactory.decodeFile as the fallback. Either way it is fitted into a 300 by 300
 * box with its aspect ratio kept. The sticker is written into stickerRef so the caller can reach
 * it, and only the last step, adding and selecting it, switches to Main.
 */
package app.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.core.graphics.drawable.toDrawable
import app.common.ImageUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.DrawableSticker
import sticker.ElementInfo

class StickerAssetCoroutine(private val imagepath: String, private val mContext: Context, private val fragment: BrochureEditorFragment, private val stickerRef: Ref.ObjectRef<DrawableSticker?>) {

    suspend fun attachSticker() {
        // These settings reach the sticker through applyInfo after it is built.
        val stickerEl = ElementInfo()
        stickerEl.type = "STICKER"
        stickerEl.stcOpacity = 255
        stickerEl.stkrPath = imagepath
        stickerEl.fieldOne = 1
        stickerEl.fieldTwo = "0,0"
        // A freshly generated view id serves as order, shape and currentIndex, so it differs from
        // every other generated view id in the process.
        stickerEl.order = View.generateViewId()

        val options = BitmapFactory.Options()
        val uri = Uri.parse(imagepath)
        // Example: a 1080 by 720 view asks the loader for 1080.
        val reqSize = (if (fragment.viewWidth > fragment.viewHeight) fragment.viewWidth else fragment.viewHeight).toInt()

        val loaded = ImageUtils.BitmapOps.loadFromUri(uri, mContext, reqSize)
        if (loaded != null) {
            val drawable = BitmapDrawable(fragment.resources, loaded)
            val ratio = loaded.width.toFloat() / loaded.height

            var w: Int
            var h: Int
            val maxW = 300f
            val maxH = 300f
            // Fitting into the box: a 600 by 300 image (ratio 2) fails 1 > 2 and gets 300 by 150,
            // while a 300 by 600 image (ratio 0.5) gets 150 by 300.
            if (maxW / maxH > ratio) {
                h = maxH.toInt()
                w = (maxH * ratio).toInt()
            } else {
                w = maxW.toInt()
                h = (maxW / ratio).toInt()
            }

            stickerRef.element = DrawableSticker(mContext, drawable, w, h).apply {
                applyInfo(stickerEl)
                shape = stickerEl.order
                currentIndex = stickerEl.order
                hue = 0
                stickerPath = imagepath
                setBlurRadius(5)
                leftRightShadow = 4f
                topBottomShadow = 0f
                outerSize = 0
                outerColor = Color.TRANSPARENT
                shadowColor = Color.BLACK
            }
        } else {
            // Runs only when the URI loader returned null, and reads imagepath as a plain file
            // path.
            val src = BitmapFactory.decodeFile(imagepath, options)
            if (src != null) {
                val drawable = src.toDrawable(fragment.resources)
                val ratio = src.width.toFloat() / src.height

                var w: Int
                var h: Int
                val maxW = 300f
                val maxH = 300f
                if (maxW / maxH > ratio) {
                    h = maxH.toInt()
                    w = (maxH * ratio).toInt()
                } else {
                    w = maxW.toInt()
                    h = (maxW / ratio).toInt()
                }

                stickerRef.element = DrawableSticker(mContext, drawable, w, h).apply {
                    applyInfo(stickerEl)
                    shape = stickerEl.order
                    currentIndex = stickerEl.order
                    hue = 0
                    stickerPath = imagepath
                    setBlurRadius(5)
                    leftRightShadow = 4f
                    topBottomShadow = 0f
                    outerSize = 0
                    outerColor = Color.TRANSPARENT
                    shadowColor = Color.BLACK
                }
            }
        }

        // When neither decode yields a bitmap, nothing is assigned above, so this step acts only
        // on what stickerRef already held.
        withContext(Dispatchers.Main) {
            stickerRef.element?.let {
                fragment.stickerView.addSticker(it)
                fragment.stickerView.setLocked(true)
                fragment.stickerView.setCurrentSticker(stickerRef.element)
                it.setOpacity(100)
                fragment.stickerView.invalidate()
            }
        }
    }
}
