/*
 * Puts a decoded drawable on a sticker, sets its colour filter and redraws the editor's sticker
 * view. A non-zero hue selects a hue filter, otherwise a non-zero tintColor selects a SRC_ATOP
 * tint, and with both zero any filter is cleared. It touches views, so it runs on the main thread,
 * where StickerBitmapLoadCoroutine dispatches it.
 */
package app.listeners

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import app.graphics.ColorFilterHelper
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.BrochureEditorFragment
import sticker.DrawableSticker
import kotlinx.coroutines.CoroutineScope

internal
class StickerTintCoroutine(
    private val sticker: DrawableSticker, private val drawable: BitmapDrawable,
    private val activity: CreateBrochureActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sticker.drawable = drawable
        // A hue filter takes precedence over the tint colour.
        if (sticker.hue != 0 || sticker.tintColor != 0) {
            if (sticker.hue != 0) {
                // mutate gives this drawable its own state, so the filter does not spread to other
                // drawables that share it.
                drawable.mutate()
                    .setColorFilter(ColorFilterHelper.colorFilterOf(sticker.hue))
            } else if (sticker.tintColor != 0) {
                // Android 10 and later use BlendModeColorFilter, and earlier versions use the
                // PorterDuff overload; SRC_ATOP in both paints the tint only over the bitmap's
                // non-transparent pixels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) drawable.mutate()
                    .setColorFilter(
                        BlendModeColorFilter(
                            sticker.tintColor,
                            BlendMode.SRC_ATOP
                        )
                    ) else drawable.mutate()
                    .setColorFilter(sticker.tintColor, PorterDuff.Mode.SRC_ATOP)
            } else drawable.mutate().colorFilter = null
        } else drawable.mutate().colorFilter = null
        // The current fragment must be BrochureEditorFragment, or the cast throws. Invalidating redraws the
        // view with the new drawable.
        val stickerView = (activity.currentFragment() as BrochureEditorFragment).stickerView
        stickerView.invalidate()
    }
}
