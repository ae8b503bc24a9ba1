/*
 * Runs StickerBitmapLoadCoroutine for the sticker through the activity's whenStarted, which holds
 * the block until the lifecycle is at least STARTED and pauses it when the lifecycle drops below;
 * the deprecation warning for that call is suppressed.
 */
package app.listeners

import androidx.lifecycle.whenStarted
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import sticker.DrawableSticker
import kotlinx.coroutines.CoroutineScope

@Suppress("DEPRECATION")
internal
class StickerDataUpdateCoroutine(
    private val activity: CreateBrochureActivity,
    private val sticker: DrawableSticker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stickerCoroutine =
            StickerBitmapLoadCoroutine(activity, sticker)
        activity.whenStarted(stickerCoroutine)
    }
}
