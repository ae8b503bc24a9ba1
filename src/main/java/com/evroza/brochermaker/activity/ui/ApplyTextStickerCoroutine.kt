package com.evroza.brochermaker.activity.ui

import com.xiaopo.flying.sticker.StickerView
import kotlin.jvm.internal.Ref
import sticker.TextInfo
import sticker.TextSticker
import util.getDensity

/**
 * Called on Dispatchers.Main; invalidate() makes the view redraw with the added sticker.
 */
internal suspend fun Ref.ObjectRef<StickerView>.applyTextSticker(textSticker: TextSticker, textInfo: TextInfo) {
    element.p(textSticker, textInfo.order, element.width, element.height, textInfo.posX, textInfo.posY,
        getDensity(),
        textInfo.rotation
    )
    element.invalidate()
}
