package app.listeners

import android.graphics.BlendModeColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.fragment.EditorFrag
import com.xiaopo.flying.sticker.DrawableSticker
import kotlinx.coroutines.CoroutineScope

internal
class StickerTintCoroutine(
    private val sticker: DrawableSticker, private val drawable: BitmapDrawable,
    private val activity: CreateBrochureActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The new drawable is assigned before its filter is set. mutate() gives it its own state,
        // so the filter does not spread to drawables sharing that state.
        sticker.x = drawable
        // A hue filter takes precedence over the tint colour.
        if (sticker.B != 0 || sticker.A != 0) {
            if (sticker.B != 0) {
                drawable.mutate()
                    .setColorFilter(g8.h0_2.c(sticker.B))
            } else if (sticker.A != 0) {
                // BlendModeColorFilter exists only from API 29 (Q). Older versions use the
                // int-colour setColorFilter overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) drawable.mutate()
                    .setColorFilter(
                        BlendModeColorFilter(
                            sticker.A,
                            j4.d_2.a()
                        )
                    ) else drawable.mutate()
                    .setColorFilter(sticker.A, j4.d_2.b())
            } else drawable.mutate().colorFilter = null
        } else drawable.mutate().colorFilter = null
        // The current fragment must be EditorFrag, or the cast throws. Invalidating redraws the
        // view with the new drawable.
        val stickerView = (activity.currentFragment() as EditorFrag).stickerView
        stickerView.invalidate()
    }
}
