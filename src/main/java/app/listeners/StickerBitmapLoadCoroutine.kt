package app.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import sticker.DrawableSticker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal
class StickerBitmapLoadCoroutine(
    private val activity: CreateBrochureActivity,
    private val sticker: DrawableSticker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val options = BitmapFactory.Options()
        // decodeFile returns null if the file at sticker.stickerPath cannot be read or decoded. In that case
        // the sticker keeps its current drawable.
        var bitmap1: Bitmap? =
            BitmapFactory.decodeFile(sticker.stickerPath, options)
        // When outerSize is positive, the decoded bitmap is passed through DrawableSticker.addGlow with
        // outerSize and outerColor,
        // and the result replaces it.
        if (sticker.outerSize > 0) {
            val bitmap =
                DrawableSticker.addGlow(bitmap1, sticker.outerSize.toFloat(), sticker.outerColor)
            if (sticker.outerSize > 0) bitmap1 = bitmap
        } else if (sticker.outerSize > 0) {
            bitmap1 = DrawableSticker.addGlow(bitmap1, sticker.outerSize.toFloat(), sticker.outerColor)
        }
        if (bitmap1 != null) {
            val drawable1 = BitmapDrawable(activity.resources, bitmap1)
            // The drawable is applied to the sticker on the main thread.
            val editorCoroutine = StickerTintCoroutine(sticker, drawable1, activity)
            // withContext suspends until the main-thread work finishes, so this coroutine
            // completes only after the sticker is updated.
            withContext(Dispatchers.Main, editorCoroutine)
        }
    }
}
