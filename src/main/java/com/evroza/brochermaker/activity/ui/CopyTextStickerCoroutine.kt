/*
 * Duplicates the sticker view's current text sticker. It reads the original's properties once
 * through toProperties() and builds a new TextSticker from them with a freshly generated order id.
 * It then replays the text, font, colors, shadow, stroke, 3D rotation, background, spacing, lock
 * state, fill mode and curve onto the copy, rebuilding the layout after the steps that change its
 * shape. The same properties object becomes the copy's textInfo and supplies the placement passed
 * to applyTextSticker, which runs on the main thread.
 */
package com.evroza.brochermaker.activity.ui

import android.text.Layout
import android.view.View
import com.xiaopo.flying.sticker.StickerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.TextSticker

internal suspend fun CreateBrochureActivity.copyTextSticker(stickerView: Ref.ObjectRef<StickerView>) {
    val textSticker = stickerView.element.currentSticker
    // The type check also fails when no sticker is selected, so in that case, or when the
    // selection is not a text sticker, the function does nothing.
    if (textSticker is TextSticker) {
        textSticker.run {
            val oldTextInfo = toProperties()
            TextSticker(this@copyTextSticker).apply {
                setText(oldTextInfo.tEXT)
                rawText = oldTextInfo.tEXT
                // The new view id is written into the object from toProperties() before it becomes the
                // copy's textInfo.
                oldTextInfo.oRDER = View.generateViewId()
                textInfo = oldTextInfo
                label = oldTextInfo.fONT_NAME
                baseRotation = textSticker.maxWidth
                // The fixed width from skew is applied here and may be applied again in the curve
                // branch below, after the curve angle is set.
                applyFixedWidth(oldTextInfo.skew)
                setTextSize(oldTextInfo.minTextSizePixels)
                // Alignment mapping: 0 gives normal, 1 gives center, and any other stored value,
                // including negative ones, gives opposite.
                alignment = when (oldTextInfo.fontAlignment) {
                    0 -> Layout.Alignment.ALIGN_NORMAL
                    1 -> Layout.Alignment.ALIGN_CENTER
                    else -> Layout.Alignment.ALIGN_OPPOSITE
                }
                setUnderline(if (oldTextInfo.underline == 0) false else true)
                setTypeface(this@copyTextSticker.loadTypeface(oldTextInfo.fONT_NAME))
                setFontStyle(oldTextInfo.textStyle)
                setTextCase(oldTextInfo.fontstyle)
                buildLayout()

                // currentIndex receives the same newly generated id that was just written to
                // oRDER, and applyTextSticker later passes that id as the sticker's order.
                currentIndex = oldTextInfo.oRDER
                textAlpha = oldTextInfo.tEXT_ALPHA
                // The alpha is stored both in the sticker's field and directly on its text paint.
                textPaint.alpha = oldTextInfo.tEXT_ALPHA
                setTextColor(oldTextInfo.tEXT_COLOR)
                shadowColor = oldTextInfo.sHADOW_COLOR
                shadowRadius = oldTextInfo.sHADOW_PROG
                shadowDx = oldTextInfo.leftToRight
                shadowDy = oldTextInfo.topToBottom
                strokeColor = oldTextInfo.outerColorS
                outlineWidth = oldTextInfo.outerSizeS
                rotationX = oldTextInfo.xRotateProg
                rotationY = oldTextInfo.yRotateProg
                rotationZ = oldTextInfo.zRotateProg
                backgroundColor = oldTextInfo.bG_COLOR
                shaderType = 2
                backgroundAlpha = oldTextInfo.bG_ALPHA
                setLetterSpacing(oldTextInfo.letterSpacing)
                lineSpacingExtra = oldTextInfo.lineSpacing
                // Any nonzero isLockUnlock sets isLocked to true.
                isLocked = oldTextInfo.isLockUnlock != 0
                // 2 = shader overlay, 1 = two-color gradient, 0 = plain fill
                when {
                    !oldTextInfo.overlayName.isNullOrEmpty() -> {
                        gradientType = 2
                        shaderName = oldTextInfo.overlayName
                    }
                    // The gradient branch runs only when both offsets are nonzero, and only when
                    // there is no overlay name; for example, X=5 and Y=0 gives a plain fill, and a
                    // non-empty overlayName wins even if both offsets are set.
                    !(oldTextInfo.shadowOffsetX == 0 || oldTextInfo.shadowOffsetY == 0) -> {
                        gradientType = 1
                        setLinearGradient(
                            oldTextInfo.shadowRadius,
                            oldTextInfo.shadowOffsetX,
                            oldTextInfo.shadowOffsetY
                        )
                    }
                    else -> gradientType = 0
                }
                arcAngle = oldTextInfo.animationIndex
                // This block runs only when animationIndex is not 1 and curveValue is null or 0.
                // Trace for animationIndex 2 with a null curveValue: the curve angle is set to 0,
                // the fixed width is reapplied from skew, the layout is built, and because
                // arcAngle is not 1 the arc is computed and the layout rebuilt.
                if (oldTextInfo.animationIndex != 1) {
                    if (oldTextInfo.curveValue == null || oldTextInfo.curveValue == 0f){
                        if (arcAngle == 2 || oldTextInfo.skew > 0f) {
                            setCurveAngle(oldTextInfo.curveValue ?: 0f)
                            applyFixedWidth(oldTextInfo.skew)
                        }
                        buildLayout()
                        if (arcAngle == 1) {
                            if (oldTextInfo.curveValue != null && oldTextInfo.curveValue != 0f) {
                                computeArc()
                                buildLayout()
                            }
                        } else {
                            computeArc()
                            buildLayout()
                        }
                    }
                }
                // These steps run whatever the branch above did, so the final curve angle always
                // comes from curveValue, and computeArc runs between two layout builds.
                refreshCurve()
                // A null curveValue is treated as 0.
                setCurveAngle(oldTextInfo.curveValue ?: 0f)
                buildLayout()
                computeArc()
                buildLayout()
                // applyTextSticker changes and invalidates the view, so it is moved to the main
                // dispatcher, while the copy above is built on whatever dispatcher the caller
                // uses.
                withContext(Dispatchers.Main) {
                    stickerView.applyTextSticker(this@apply, oldTextInfo)
                }
            }
        }
    }
}
