package com.evroza.brochermaker.activity.ui

import android.text.Layout
import android.view.View
import com.xiaopo.flying.sticker.StickerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.TextSticker

/**
 * Only a selected TextSticker is copied; any other selection does nothing.
 */
internal suspend fun CreateBrochureActivity.copyTextSticker(stickerView: Ref.ObjectRef<StickerView>) {
    val textSticker = stickerView.element.currentSticker
    if (textSticker is TextSticker) {
        textSticker.run {
            val oldTextInfo = C()
            TextSticker(this@copyTextSticker).apply {
                Y(oldTextInfo.text)
                V0 = oldTextInfo.text
                // The new view id is written into the object from C() before it becomes the copy's
                // R.
                oldTextInfo.order = View.generateViewId()
                R = oldTextInfo
                S = oldTextInfo.fontName
                c = textSticker.R0
                Z(oldTextInfo.skew)
                V(oldTextInfo.minTextSize)
                // Alignment 0 maps to normal and 1 to center; any other value maps to opposite.
                X = when (oldTextInfo.fontAlignment) {
                    0 -> Layout.Alignment.ALIGN_NORMAL
                    1 -> Layout.Alignment.ALIGN_CENTER
                    else -> Layout.Alignment.ALIGN_OPPOSITE
                }
                // Any nonzero underline value turns underline on.
                d0(if (oldTextInfo.underline == 0) false else true)
                f0(this@copyTextSticker.loadTypeface(oldTextInfo.fontName))
                c0(oldTextInfo.textStyle)
                a0(oldTextInfo.fontStyle)
                I()

                u = oldTextInfo.order
                N0 = oldTextInfo.textAlpha
                v.alpha = oldTextInfo.textAlpha
                b0(oldTextInfo.textColor)
                x0 = oldTextInfo.shadowColor
                y0 = oldTextInfo.shadowProgress
                M = oldTextInfo.leftToRight
                N = oldTextInfo.topToBottom
                z0 = oldTextInfo.outerColor
                J0 = oldTextInfo.outerSize
                U = oldTextInfo.xRotateProgress
                V = oldTextInfo.yRotateProgress
                W = oldTextInfo.zRotateProgress
                B0 = oldTextInfo.bgColor
                A0 = 2
                D0 = oldTextInfo.bgAlpha
                U(oldTextInfo.letterSpacing)
                a0 = oldTextInfo.lineSpacing
                // Any nonzero lockUnlock sets p to true.
                p = oldTextInfo.lockUnlock != 0
                // 2 = shader overlay, 1 = two-color gradient, 0 = plain fill
                when {
                    // A nonempty overlayName takes precedence over the shadow offsets.
                    !oldTextInfo.overlayName.isNullOrEmpty() -> {
                        W0 = 2
                        T = oldTextInfo.overlayName
                    }
                    // Both shadow offsets must be nonzero; if either is zero, mode falls to 0.
                    !(oldTextInfo.shadowOffsetX == 0 || oldTextInfo.shadowOffsetY == 0) -> {
                        W0 = 1
                        T(
                            oldTextInfo.shadowRadius,
                            oldTextInfo.shadowOffsetX,
                            oldTextInfo.shadowOffsetY
                        )
                    }
                    else -> W0 = 0
                }
                P0 = oldTextInfo.animationIndex
                // This block runs only when animationIndex isn't 1 and curveValue is null or zero.
                if (oldTextInfo.animationIndex != 1) {
                    if (oldTextInfo.curveValue == null || oldTextInfo.curveValue == 0f){
                        if (P0 == 2 || oldTextInfo.skew > 0f) {
                            N(oldTextInfo.curveValue ?: 0f)
                            Z(oldTextInfo.skew)
                        }
                        I()
                        if (P0 == 1) {
                            if (oldTextInfo.curveValue != null && oldTextInfo.curveValue != 0f) {
                                W()
                                I()
                            }
                        } else {
                            W()
                            I()
                        }
                    }
                }
                e0()
                // curveValue must be non-null here, or the !! throws.
                N(oldTextInfo.curveValue!!)
                I()
                W()
                I()
                // Construction runs in the caller's context; only adding the sticker to the view
                // switches to the main thread.
                withContext(Dispatchers.Main) {
                    stickerView.applyTextSticker(this@apply, oldTextInfo)
                }
            }
        }
    }
}
