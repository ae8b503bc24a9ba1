/*
 * Decodes an image path into a DrawableSticker that fits a 300 by 300 box, tags it with a fresh
 * ElementInfo, and adds it to the editor's sticker view on the main thread. The sticker is written
 * into the shared stickerRef, so a caller holding the same Ref sees it, and the final main-thread
 * block reads it back from there. Decoding tries ImageUtils.BitmapOps.loadFromUri first and falls
 * back to BitmapFactory.decodeFile only when that returns null; both branches then set up the
 * sticker the same way.
 */
package app.fragment

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import app.common.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.DrawableSticker
import sticker.ElementInfo

/**
 * Holds the inputs for one sticker insertion; stickerRef is the only output, since addSticker
 * returns Unit.
 */
class AddStickerJob(
    private val imagePath: String,
    private val context: Context,
    private val editor: BrochureEditorFragment,
    private val stickerRef: kotlin.jvm.internal.Ref.ObjectRef<DrawableSticker?>
) {

    suspend fun addSticker() {
        val elementInfo = ElementInfo().apply {
            type = "STICKER"
            stcOpacity = 255
            stkrPath = imagePath
            fieldOne = 1
            fieldTwo = "0,0"
            // One generated view id becomes the element's order and, further down, the sticker's
            // shape and currentIndex, so all three match for a new sticker.
            order = View.generateViewId()
        }

        val options = BitmapFactory.Options()
        val uri = Uri.parse(imagePath)
        // The larger view dimension bounds the decode; for example, a 1080 by 720 view gives 1080,
        // truncated to Int at the call.
        val targetSize =
            if (editor.viewWidth > editor.viewHeight) editor.viewWidth else editor.viewHeight

        ImageUtils.BitmapOps.loadFromUri(uri, context, targetSize.toInt())?.let { bitmap ->
            val obtainDrawable: BitmapDrawable = BitmapDrawable(editor.resources, bitmap)
            val obtainWidth: Int = bitmap.width.toFloat().toInt()
            val obtainHeight: Int = bitmap.height.toFloat().toInt()
            var drawableWidth = 300
            var drawableHeight = 300

            // fit the bitmap's aspect ratio into a 300 x 300 box
            val imageRatio = obtainWidth / obtainHeight.toFloat()
            val boxRatio = drawableWidth.toFloat() / drawableHeight.toFloat()
            // A wider image keeps the full 300 width and a taller one keeps the full 300 height.
            // For 400 by 800 the ratio is 0.5, below the box ratio of 1.0, so the width becomes
            // 150 and the sticker is 150 by 300. For 600 by 400 the ratio is 1.5, so the height
            // becomes 200 and the sticker is 300 by 200.
            if (boxRatio > imageRatio){
                drawableWidth = (drawableHeight * imageRatio).toInt()
            }else{
                drawableHeight = (drawableWidth / imageRatio).toInt()
            }

            stickerRef.element = DrawableSticker(context, obtainDrawable,drawableWidth, drawableHeight)
            stickerRef.element?.applyInfo(elementInfo)
            stickerRef.element?.shape = elementInfo.order
            stickerRef.element?.currentIndex = elementInfo.order
            stickerRef.element?.setHue(0)
            stickerRef.element?.setStickerPath(imagePath)
            stickerRef.element?.setBlurRadius(5)
            stickerRef.element?.setLeftRightShadow(4.0f)
            stickerRef.element?.setTopBottomShadow(0.0f)
            stickerRef.element?.let{ it.setOuterSize(0) }
            stickerRef.element?.let{ it.setOuterColor(0) }
            stickerRef.element?.setShadowColor(android.graphics.Color.BLACK)

        } ?: run {
            // Reached only when loadFromUri gave null; decodes the path as a file with default
            // options. If this fails too, stickerRef.element keeps its earlier value.
            val bitmap = BitmapFactory.decodeFile(imagePath, options)
            bitmap?.let {
                val obtainDrawable: BitmapDrawable = BitmapDrawable(editor.resources, bitmap)
                val obtainWidth: Int = bitmap.width.toFloat().toInt()
                val obtainHeight: Int = bitmap.height.toFloat().toInt()

                var drawableWidth = 300
                var drawableHeight = 300

                // fit the bitmap's aspect ratio into a 300 x 300 box
                val imageRatio = obtainWidth / obtainHeight.toFloat()
                val boxRatio = drawableWidth.toFloat() / drawableHeight.toFloat()
                if (boxRatio > imageRatio){
                    drawableWidth = (drawableHeight * imageRatio).toInt()
                }else{
                    drawableHeight = (drawableWidth / imageRatio).toInt()
                }


                stickerRef.element = DrawableSticker(context, obtainDrawable,drawableWidth,drawableHeight)
                stickerRef.element?.applyInfo(elementInfo)
                stickerRef.element?.shape = elementInfo.order
                stickerRef.element?.currentIndex = elementInfo.order
                stickerRef.element?.setHue(0)
                stickerRef.element?.setStickerPath(imagePath)
                stickerRef.element?.setBlurRadius(5)
                stickerRef.element?.setLeftRightShadow(4.0f)
                stickerRef.element?.setTopBottomShadow(0.0f)
                stickerRef.element?.let{ it.setOuterSize(0) }
                stickerRef.element?.let{ it.setOuterColor(0) }
                stickerRef.element?.setShadowColor(android.graphics.Color.BLACK)
            }

        }

        // Only the sticker-view work switches to the main thread; the decoding above runs in the
        // caller's context.
        withContext(Dispatchers.Main){
            stickerRef.element?.let{
                editor.stickerView.addSticker(it)
                editor.stickerView.setLocked(true)
                editor.stickerView.setCurrentSticker(stickerRef.element)
                it.setOpacity(100)
                editor.stickerView.invalidate()
            }
        }
    }
}
