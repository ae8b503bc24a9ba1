package app.listeners

import app.fragment.BrochureEditorFragment
import app.model.TextStyle
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.xiaopo.flying.sticker.TextSticker

/**
 * Applies a TextStyle to the selected sticker; nothing changes unless the editor is showing and
 * the sticker is a TextSticker.
 */
class TextStyleApplier(private val activity: CreateBrochureActivity) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        // Unchecked cast: any value other than a TextStyle throws ClassCastException.
        val style = value as TextStyle
        if (activity.isEditorShowing) {
            // While the editor is showing, the current fragment must be a BrochureEditorFragment
            // or this cast throws.
            val fragment = activity.currentFragment as BrochureEditorFragment
            val sticker = fragment.stickerView.currentSticker
            if (sticker is TextSticker) {
                sticker.b0(style.textColor)
                sticker.S = style.font
                sticker.f0(fragment.setTextFont(style.font))
                sticker.x0 = style.shadowColor
                sticker.x0 = style.shadowColor
                sticker.y0 = style.blurShadow
                sticker.M = style.leftAngle
                sticker.N = style.rightAngle
                // Stroke colour and width are written only when isStroke is set; otherwise the
                // sticker keeps its previous stroke values.
                if (style.isStroke) {
                    sticker.z0 = style.textStrokeColor
                    sticker.J0 = style.textStrokeWidth
                }
                sticker.U(style.letterSpacingExtra)
                sticker.a0 = style.lineSpacingExtra
                sticker.B0 = style.textBackgroundColor
                sticker.A0 = 2
                sticker.C0 = style.bgStrokeColor
                sticker.I0 = style.strokeBgWidth
                sticker.r = style.leftRight
                sticker.s = style.topBottom
                sticker.t = style.roundCorner
                sticker.K = style.strokeOpacity
                com.evroza.brochermaker.R(style.isEmboss)
                sticker.O(style.directionX)
                sticker.P(style.directionY)
                sticker.Q(style.directionZ)
                sticker.J(style.ambientLight)
                sticker.K(style.blurLighting)
                sticker.X(style.specularHighlights)
                // Texture wins over gradient when both flags are set; with neither, fill mode 0 is
                // set.
                when {
                    style.isTexture -> {
                        sticker.W0 = 2
                        sticker.T = style.texture
                    }
                    style.isGradient -> {
                        sticker.T = ""
                        sticker.W0 = 1
                        sticker.T(
                            style.orientation,
                            style.startColor,
                            style.endColor
                        )
                    }
                    else -> sticker.W0 = 0
                }
                // Redraw first, then save an undo snapshot so the applied style can be reverted.
                sticker.I()
                fragment.stickerView.invalidate()
                fragment.saveBitmapUndo()
            }
        }
        // The function type requires a non-null result.
        return Unit
    }
}
