/*
 * Applies the activity's current letter spacing to one text sticker, rebuilds its layout so the
 * spacing takes effect and redraws the sticker view held in the shared reference.
 */
package app.listeners

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.xiaopo.flying.sticker.StickerView
import sticker.TextSticker
import kotlin.jvm.internal.Ref

internal class LetterSpacingCoroutine(
    private val textSticker: TextSticker, private val activity: CreateBrochureActivity,
    private val stickerViewRef: Ref.ObjectRef<StickerView>
) {


    fun letterSpacing() {
        val spacing = activity.letterSpacing

        textSticker.setLetterSpacing(spacing)
        textSticker.buildLayout()
        stickerViewRef.element.invalidate()

    }


}
