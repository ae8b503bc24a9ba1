/*
 * Places a drawable sticker on the editor's sticker view at x, y, passing the element's order and
 * rotation, the view's current size and the screen density to restoreSticker.
 */
package app.fragment

import app.util3.getDensity
import sticker.DrawableSticker
import sticker.ElementInfo

/**
 * Adds a drawable sticker to the editor's sticker view
 */
suspend fun BrochureEditorFragment.addDrawableStickerCoroutine(
    sticker: DrawableSticker,
    stickerData: ElementInfo,
    x: Float,
    y: Float
) {
    stickerView.restoreSticker(
        sticker,
        stickerData.order,
        stickerView.width,
        stickerView.height,
        x,
        y,
        getDensity(),
        stickerData.rotation
    )
}
