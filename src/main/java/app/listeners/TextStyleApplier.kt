/*
 * Function object that copies a TextStyle onto the text sticker currently selected in the
 * activity's BrochureEditorFragment. It does nothing unless an editor fragment is present and the
 * current sticker is a TextSticker. It sets color, font, shadow, stroke, spacing, background,
 * border, padding and emboss values and picks a fill mode. It then rebuilds the sticker's layout,
 * redraws the sticker view and saves an undo snapshot.
 */
package app.listeners

import app.fragment.BrochureEditorFragment
import app.model.TextStyle
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import sticker.TextSticker

class TextStyleApplier(private val activity: CreateBrochureActivity) : (TextStyle) -> Unit {

    override fun invoke(style: TextStyle) {
        if (activity.hasEditorFragment()) {
            // This cast is unchecked and throws ClassCastException if the current fragment is of
            // any other type.
            val fragment = activity.currentFragment() as BrochureEditorFragment
            val sticker = fragment.stickerView.currentSticker
            if (sticker is TextSticker) {
                sticker.setTextColor(style.textColor)
                // label stores the font name, and setTextFont turns that same name into the
                // Typeface passed to the sticker.
                sticker.label = style.font
                sticker.setTypeface(fragment.setTextFont(style.font))
                sticker.shadowColor = style.shadowColor
                sticker.shadowColor = style.shadowColor
                sticker.shadowRadius = style.blurShadow
                sticker.shadowDx = style.leftAngle
                sticker.shadowDy = style.rightAngle
                // Stroke color and width change only when the style enables stroke; otherwise the
                // sticker keeps its previous stroke values.
                if (style.isStroke) {
                    sticker.strokeColor = style.textStrokeColor
                    sticker.outlineWidth = style.textStrokeWidth
                }
                sticker.setLetterSpacing(style.letterSpacingExtra)
                sticker.lineSpacingExtra = style.lineSpacingExtra
                sticker.backgroundColor = style.textBackgroundColor
                sticker.shaderType = 2
                sticker.borderColor = style.bG_STROKE_COLOR
                sticker.borderWidth = style.strokeBgWidth
                sticker.paddingX = style.leftRight
                sticker.paddingY = style.topBottom
                sticker.borderAlpha = style.roundCorner
                sticker.strokeAlpha = style.strokeOpacity
                sticker.setEmbossEnabled(style.isEmboss)
                sticker.setEmbossLightX(style.directionX)
                sticker.setEmbossLightY(style.directionY)
                sticker.setEmbossLightZ(style.directionZ)
                sticker.setEmbossAmbient(style.ambientLight)
                sticker.setEmbossRadius(style.blurLighting)
                sticker.setEmbossSpecular(style.specularHighlights)
                // Texture takes precedence over gradient when both flags are set. gradientType 2
                // uses the named texture, 1 uses a linear gradient from the style's orientation
                // and colors with shaderName cleared first, and 0 covers every other case.
                when {
                    style.isTexture -> {
                        sticker.gradientType = 2
                        sticker.shaderName = style.texture
                    }
                    style.isGradient -> {
                        sticker.shaderName = ""
                        sticker.gradientType = 1
                        sticker.setLinearGradient(
                            style.orientation.toFloat(),
                            style.startColor,
                            style.endColor
                        )
                    }
                    else -> sticker.gradientType = 0
                }
                // The layout is rebuilt from the new properties before the view redraws, and the
                // undo snapshot comes last, so it records the styled sticker.
                sticker.buildLayout()
                fragment.stickerView.invalidate()
                fragment.saveBitmapUndo()
            }
        }
    }
}
