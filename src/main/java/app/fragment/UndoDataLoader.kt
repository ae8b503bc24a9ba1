/*
 * Rebuilds the editor's stickers from saved element and text info. load suspends until the editor
 * fragment is started, then walks stickerIds in order, looks each id up in itemsById, and appends
 * a sticker to results: one loaded through the editor for an ElementInfo, or a TextSticker
 * configured field by field for a TextInfo. It then switches to the main dispatcher, clears the
 * sticker view, restores each drawable or text result at its list index, ends the activity's
 * loading state and refreshes its UI. results is appended to without being cleared, so entries
 * already in it are restored too.
 */
package app.fragment

import android.text.Layout
import androidx.lifecycle.whenStarted
import app.util3.getDensity
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.DrawableSticker
import sticker.ElementInfo
import sticker.TextInfo
import sticker.TextSticker

class UndoDataLoader(
    private val editor: BrochureEditorFragment,
    private val stickerIds: ArrayList<Int>,
    private val results: ArrayList<Any>,
    private val itemsById: HashMap<Int, Any>
) {
    suspend fun load() {
        editor.whenStarted {
            for (id in stickerIds) {
                // An id missing from the map yields null, which matches neither type check and is
                // skipped.
                val item = itemsById[id]
                if (item is ElementInfo) {
                    // The double negation reduces to isBlank, so elements whose sticker path is
                    // empty or whitespace are skipped.
                    if ((!item.stkrPath.isBlank()).not()) continue

                    val sticker = editor.loadSticker(item)
                    results.add(sticker)
                }
                if (item is TextInfo) {
                    // The !! throws if the editor fragment has no context at this point.
                    val textSticker = TextSticker(editor.context!!)
                    textSticker.setText(item.tEXT)
                    textSticker.rawText = item.tEXT
                    textSticker.textInfo = item

                    // Size is the minimum text size scaled by the saved scale, for example 20 ×
                    // 1.5 gives 30.
                    val targetSize = item.minTextSizePixels * item.currentScale
                    textSticker.label = item.fONT_NAME
                    textSticker.baseRotation = item.skew
                    textSticker.applyFixedWidth(item.skew)

                    textSticker.setTextSize(targetSize)
                    // Alignment 0 is normal and 1 is centered; every other value, such as 2 or -1,
                    // becomes opposite.
                    textSticker.alignment = when (item.fontAlignment) {
                        0 -> Layout.Alignment.ALIGN_NORMAL
                        1 -> Layout.Alignment.ALIGN_CENTER
                        else -> Layout.Alignment.ALIGN_OPPOSITE
                    }

                    // Any nonzero underline value counts as underlined.
                    val underline = true == (item.underline != 0)

                    val typeface = editor.setTextFont(item.fONT_NAME)
                    val style = item.textStyle
                    val textCase = item.fontstyle
                    textSticker.setUnderline(underline)
                    textSticker.setTypeface(typeface)
                    textSticker.setFontStyle(style)
                    textSticker.setTextCase(textCase)
                    textSticker.buildLayout()

                    val order = item.oRDER
                    textSticker.currentIndex = order
                    textSticker.textAlpha = item.tEXT_ALPHA
                    // The paint alpha is copied from the sticker's textAlpha as read back after
                    // assignment, so the two start out equal.
                    val alpha = textSticker.textAlpha
                    textSticker.textPaint.alpha = alpha

                    textSticker.setTextColor(item.tEXT_COLOR)
                    textSticker.shadowColor = item.sHADOW_COLOR
                    textSticker.shadowRadius = item.sHADOW_PROG
                    textSticker.shadowDx = item.leftToRight
                    textSticker.shadowDy = item.topToBottom
                    textSticker.strokeColor = item.outerColorS

                    textSticker.outlineWidth = item.outerSizeS
                    textSticker.rotationX = item.xRotateProg
                    textSticker.rotationY = item.yRotateProg
                    textSticker.rotationZ = item.zRotateProg

                    textSticker.backgroundColor = item.bG_COLOR
                    textSticker.shaderType = 2
                    textSticker.backgroundAlpha = item.bG_ALPHA
                    textSticker.shaderName = item.overlayName

                    textSticker.paddingX = item.alignmentMode
                    textSticker.paddingY = item.lockedFlag
                    textSticker.borderColor = item.gradientType

                    textSticker.borderWidth = item.maxLines
                    textSticker.borderAlpha = item.gradientStart
                    textSticker.strokeAlpha = item.strokeAlpha

                    textSticker.setLetterSpacing(item.letterSpacing)
                    textSticker.lineSpacingExtra = item.lineSpacing
                    textSticker.setEmbossEnabled(item.hasStroke)
                    textSticker.setEmbossLightX(item.strokeWidth)

                    textSticker.setEmbossLightY(item.cornerRadius)
                    textSticker.setEmbossLightZ(item.scaleX)
                    textSticker.setEmbossAmbient(item.lineSpacingMultiplier)

                    textSticker.setEmbossSpecular(item.paddingHorizontal)

                    textSticker.setEmbossRadius(item.paddingVertical)

                    // Any nonzero isLockUnlock locks the sticker.
                    textSticker.isLocked = item.isLockUnlock != 0
                    textSticker.angle = item.rOTATION

                    // The first matching case wins: a non-empty overlay name gives gradientType 2;
                    // otherwise a linear gradient is used only when both offsets are nonzero, so
                    // offsets 5 and 0 fall to gradientType 0.
                    if (!item.overlayName.isNullOrEmpty()) {
                        textSticker.gradientType = 2
                        textSticker.shaderName = item.overlayName
                    } else
                        if (item.shadowOffsetX != 0 && item.shadowOffsetY != 0) {
                            textSticker.gradientType = 1
                            textSticker.setLinearGradient(
                                item.shadowRadius,
                                item.shadowOffsetX,
                                item.shadowOffsetY
                            )
                        } else {
                            textSticker.gradientType = 0
                        }

                    val arcAngle = item.animationIndex
                    textSticker.setArcAngle(arcAngle)

                    // This block runs only when animationIndex is not 1 and curveValue is null or
                    // 0; the arc mode it tests is read back from the sticker after setArcAngle.
                    if (item.animationIndex != 1) {
                        val angle = item.curveValue
                        if (angle == null || angle == 0.0f) {
                            // When the arc mode is 2 or skew is positive, the curve angle is reset
                            // to 0, since curveValue is null or 0 here, and the fixed width is
                            // reapplied after it.
                            if (textSticker.arcAngle == 2 || item.skew > 0.0f) {
                                textSticker.setCurveAngle(item.curveValue ?: 0.0f)
                                textSticker.applyFixedWidth(item.skew)
                            }
                            textSticker.buildLayout()

                            if (textSticker.arcAngle == 1) {
                                val curveValue = item.curveValue
                                if (curveValue != null && curveValue != 0.0f) {
                                    textSticker.computeArc()
                                    textSticker.buildLayout()
                                }
                            } else {
                                textSticker.computeArc()
                                textSticker.buildLayout()
                            }
                        }
                    }
                    // Every text sticker gets this final curve pass whatever the branch above did;
                    // a null curveValue is treated as 0, and the layout is rebuilt both before and
                    // after computeArc.
                    textSticker.refreshCurve()
                    textSticker.setCurveAngle(item.curveValue ?: 0.0f)
                    textSticker.buildLayout()
                    textSticker.computeArc()
                    textSticker.buildLayout()

                    results.add(textSticker)
                }

            }

            // Sticker view changes are made on the main dispatcher.
            withContext(Dispatchers.Main) {
                // Clearing first makes the restored stickers replace what the view shows instead
                // of adding to it.
                editor.stickerView.removeAllStickers()
                // The index counts every result, so an entry that is neither a DrawableSticker nor
                // a TextSticker is skipped but still uses up an index.
                for ((index, item) in results.withIndex()) {
                    // Drawable stickers take position and rotation from their info, text stickers
                    // from their textInfo and their own angle; both are passed with the view's
                    // current size and the screen density.
                    if (item is DrawableSticker) {
                        val view = editor.stickerView
                        val width = editor.stickerView.width
                        val height = editor.stickerView.height
                        val posX = item.info.posX
                        val posY = item.info.posY
                        val density = getDensity()
                        val rotation = item.info.rotation
                        view.restoreSticker(item, index, width, height, posX, posY, density, rotation)
                    } else if (item is TextSticker) {
                        val view = editor.stickerView
                        val width = editor.stickerView.width
                        val height = editor.stickerView.height
                        val posX = item.textInfo.pOS_X
                        val posY = item.textInfo.pOS_Y
                        val density = getDensity()
                        val angle = item.angle
                        view.restoreSticker(item, index, width, height, posX, posY, density, angle)
                    }
                }

                editor.stickerView.cancelHandling()
                // Invalidating schedules a redraw so the restored stickers appear.
                editor.stickerView.invalidate()

                (editor.parentActivity as CreateBrochureActivity).setLoading(false)
                (editor.parentActivity as CreateBrochureActivity).refreshUi()
                // The page as first loaded is the bottom of its undo stack.
                if (editor.undoStack.isEmpty()) editor.saveBitmapUndo()
            }
        }
    }
}
