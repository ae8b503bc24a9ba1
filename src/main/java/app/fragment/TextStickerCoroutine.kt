/*
 * Restores a saved text sticker onto the editor's sticker view, using its stored order and
 * rotation, the view's current size, the given offsets and the screen density, and then redraws
 * the view.
 */
package app.fragment

import app.util3.getDensity
import sticker.TextInfo
import sticker.TextSticker

class TextStickerCoroutine(
    private val fragment: BrochureEditorFragment,
    private val sticker: TextSticker,
    private val data: TextInfo,
    private val offsetX: Float,
    private val offsetY: Float
) {
    suspend fun attachText() {
        fragment.stickerView.restoreSticker(sticker, data.oRDER, fragment.stickerView.width,
            fragment.stickerView.height, offsetX, offsetY, getDensity(), data.rOTATION)
        fragment.stickerView.invalidate()
    }
}
