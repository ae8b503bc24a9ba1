/*
 * Reacts to gradient choices in the brochure editor's color sheet. A gradient picked from the
 * adapter list, or built in the custom gradient dialog, is stored in the shared
 * ColorPickerHelper.mGradientColor. When it has more than one color and a type, it is applied to
 * the selected text sticker, which is redrawn and recorded for undo. onPlusClicked opens the
 * custom dialog, seeded from the stored gradient, with a GradientPickListener that feeds results
 * back the same way and marks them as the adapter's selection.
 */
package app.listeners

import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.BrochureEditorFragment
import com.evroza.brochermaker.view.ColorPickerHelper
import com.evroza.brochermaker.view.GradientDrawable
import com.evroza.brochermaker.view.gradient.GradientColorPickerDialog
import sticker.BaseSticker
import sticker.TextSticker
import app.adapter.GradientAdapter
import app.model.GradientColor
import app.model.GradientModel

class GradientPickerCallback(private val activity: CreateBrochureActivity): GradientAdapter.GradientSelectionListener {

    /**
     * The sheet is closed and the gradient stored before any check, so the stored gradient changes
     * even when nothing is applied.
     */
    override fun onGradientSelected(gradientColorVar: GradientColor) {
        activity.closeColorSheet()
        ColorPickerHelper.mGradientColor = gradientColorVar
        // A single-color list or a missing type leaves every sticker unchanged; for example, a
        // colorList of size 1 stops here.
        if (gradientColorVar.colorList.size > 1 && gradientColorVar.gradientType != null) {
            if (activity.hasEditorFragment()) {
                val editorFragment = activity.currentFragment() as BrochureEditorFragment
                editorFragment.let { fragment ->
                    val stickItem: BaseSticker? = fragment.stickerView.currentSticker
                    // Only a selected TextSticker takes the gradient; with no selection or another
                    // sticker kind, only the stored gradient changes.
                    if (stickItem != null && stickItem is TextSticker) {
                        activity.isTextGradientApplied = true
                        // switch the selected text sticker to the picked gradient
                        stickItem.shaderName = ""
                        stickItem.gradientType = 1
                        val colors = ColorPickerHelper.parseColorFromModelToList(gradientColorVar.colorList)
                        // Requires isLinerHorizontal, angle and gradientRadius to be set, since
                        // each !! throws when its value is null; only the color count and the type
                        // are checked above.
                        val gradientType = gradientColorVar.gradientType!!.toInt()
                        val linerHorizontal = gradientColorVar.isLinerHorizontal!!.toInt()
                        val angle = gradientColorVar.angle!!.toFloat()
                        val gradientRadius = gradientColorVar.gradientRadius!!.toFloat()
                        stickItem.gradientColors = colors
                        stickItem.fillType = gradientType
                        stickItem.gradientDirection = linerHorizontal
                        stickItem.gradientAngle = angle
                        stickItem.radialRadius = gradientRadius
                        // Invalidating redraws the sticker view with the new fill, and the
                        // saveBitmapUndo call after it records that state as an undo step.
                        fragment.stickerView.invalidate()
                        (activity.currentFragment() as BrochureEditorFragment).saveBitmapUndo()
                    }
                }
            }
        }
    }

    /**
     * Receives the results of the custom gradient dialog that onPlusClicked opens.
     */
    class GradientPickListener(private val activity: CreateBrochureActivity): GradientColorPickerDialog.GradientColorPickListener {
        override fun onGradientNone() {
            activity.closeColorSheet()
        }

        override fun onSelectedGradientPlatte(
            gd: GradientDrawable?,
            gradientModelVar: GradientModel?,
            isFree: Int
        ) {
            // With no model, a null color array or an empty one, nothing happens: no gradient is
            // stored and the adapter selection is untouched.
            if (gradientModelVar != null && gradientModelVar.colorArray != null && gradientModelVar.colorArray.isNotEmpty()) {
                // The dialog's model is converted into a GradientColor so it can follow the same
                // path as a gradient chosen from the adapter.
                val gradientColorVar = GradientColor()
                gradientColorVar.angle = gradientModelVar.angle.toFloat()
                gradientColorVar.gradientRadius = gradientModelVar.gradientRadius
                gradientColorVar.gradientType = gradientModelVar.gradientType
                gradientColorVar.colorList = ColorPickerHelper.convertIntToStringColor(gradientModelVar.colorArray)
                gradientColorVar.isFree = isFree
                // It is stored even when not applied, so a later onPlusClicked reopens the dialog
                // with these colors.
                ColorPickerHelper.mGradientColor = gradientColorVar
                gradientColorVar.colorList?.let { gradientColorList ->
                    if (
                        gradientColorList.size > 1
                        && gradientColorVar.gradientType != null
                    ) {
                        if (activity.hasEditorFragment()) {
                            val editorFragment = activity.currentFragment() as BrochureEditorFragment
                            editorFragment.let { fragment ->
                                val stickItem: BaseSticker? = fragment.stickerView.currentSticker
                                if (stickItem != null && stickItem is TextSticker) {
                                    activity.isTextGradientApplied = true
                                    // switch the selected text sticker to the picked gradient
                                    stickItem.shaderName = ""
                                    stickItem.gradientType = 1
                                    val colors = ColorPickerHelper.parseColorFromModelToList(gradientColorList)
                                    val gradientType = gradientColorVar.gradientType!!.toInt()
                                    val linerHorizontal = gradientColorVar.isLinerHorizontal!!.toInt()
                                    val angle = gradientColorVar.angle!!.toFloat()
                                    val gradientRadius = gradientColorVar.gradientRadius!!.toFloat()
                                    stickItem.gradientColors = colors
                                    stickItem.fillType = gradientType
                                    stickItem.gradientDirection = linerHorizontal
                                    stickItem.gradientAngle = angle
                                    stickItem.radialRadius = gradientRadius
                                    fragment.stickerView.invalidate()
                                    (activity.currentFragment() as BrochureEditorFragment).saveBitmapUndo()
                                }
                            }
                        }
                    }
                }
                // Whether or not a sticker changed, the adapter's selected item becomes the new
                // gradient and the list is refreshed.
                activity.apply {
                    gradientAdapter().apply {
                        gradientColorVar.toString()
                        selectedItem = gradientColorVar
                    }
                    gradientAdapter().notifyDataSetChanged()
                }
            }
        }
    }

    override fun onPlusClicked() {
        activity.closeColorSheet()
        GradientColorPickerDialog.initGradientColorPickerDialog(activity, R.style.ColorPicker_Light).apply {
            // With setCancelable(false), the dialog cannot be dismissed by the back button or a
            // touch outside it.
            setCancelable(false)
            setGradientColorPickListener(GradientPickListener(activity))
            val gradientColor = ColorPickerHelper.mGradientColor
            if (gradientColor != null) {
                copyColorList(ColorPickerHelper.parseColorFromModelToList(gradientColor.colorList))
                // Stored gradient types 0, 1 and 2 map to the dialog's typeGradient 1, 2 and 3;
                // for example, a stored type 2 opens with typeGradient 3. Any other value sets
                // neither typeGradient nor calls setClick.
                when(ColorPickerHelper.mGradientColor?.gradientType) {
                    0 -> {
                        typeGradient = 1
                        setClick()
                    }
                    1 -> {
                        typeGradient = 2
                        setClick()
                    }
                    2 -> {
                        typeGradient = 3
                        setClick()
                    }
                }
            } else {
                // With no stored gradient, the dialog starts at typeGradient 1, the same as for
                // stored type 0.
                typeGradient = 1
                setClick()
            }

            show()
        }

    }

    override fun onNoneClicked() {
        // Only the flag is cleared; the text sticker's gradient fields are left as they are.
        activity.isTextGradientApplied = false
    }
}
