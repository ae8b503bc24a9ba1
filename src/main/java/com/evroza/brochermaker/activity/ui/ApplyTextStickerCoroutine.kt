/*
 * Restores a text sticker into the referenced sticker view using the order, position and rotation
 * in its text info, passing the view's size and the screen density, then invalidates the view so
 * it redraws.
 */
package com.evroza.brochermaker.activity.ui

import com.xiaopo.flying.sticker.StickerView
import kotlin.jvm.internal.Ref
import sticker.TextInfo
import sticker.TextSticker
import app.util3.getDensity

internal suspend fun Ref.ObjectRef<StickerView>.applyTextSticker(textSticker: TextSticker, textInfo: TextInfo) {
    element.restoreSticker(textSticker, textInfo.oRDER, element.width, element.height, textInfo.pOS_X, textInfo.pOS_Y,
        getDensity(),
        textInfo.rOTATION
    )
    element.invalidate()
}
