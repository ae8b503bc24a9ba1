/*
 * Routes colors for the solid-color target into the brochure activity. Panel actions set colorMode
 * to 1 before starting the dropper or the full picker. Selections from the solid-color picker
 * dialog arrive in onSelectedColor, which dispatches on colorMode and records an undo step.
 */
package app.listeners

import app.colorpanel.ColorPanelListener
import app.fragment.BrochureEditorFragment
import app.util3.BrochureUtils
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.applyAccentColor
import com.evroza.brochermaker.activity.ui.applyPickedColor
import com.evroza.brochermaker.activity.ui.applyShadowColor
import com.evroza.brochermaker.activity.ui.applySolidColor
import com.evroza.brochermaker.activity.ui.applyStrokeColor
import com.evroza.brochermaker.activity.ui.openColorPicker
import com.evroza.brochermaker.activity.ui.startColorDropper
import com.evroza.brochermaker.view.solidcolor.SolidColorPickerDialog

class CreateBrochureSolidColorListener(private val activity: CreateBrochureActivity) : SolidColorPickerDialog.solidColorListener, ColorPanelListener {
    override fun onSelectedColor(color: Int, hexVal: String) {

        // When BrochureUtils.isActivityUsable returns false, the selection is dropped entirely,
        // with no color change and no undo step.
        if (BrochureUtils.isActivityUsable(activity)) {
            when (activity.colorMode) {
                1 -> activity.applySolidColor(color)
                2 -> activity.applyAccentColor(color)
                3 -> activity.applyPickedColor(color)
                4 -> activity.applyStrokeColor(color)
                5 -> activity.applyShadowColor(color)
            }
            // Unlike the dropper path, the snapshot is taken only when an editor is attached, so
            // the BrochureEditorFragment cast is guarded.
            if (activity.hasEditorFragment()) {
                (activity.currentFragment() as BrochureEditorFragment).saveBitmapUndo()
            }
        }
    }

    override fun onColorClose() {}

    /**
     * Opacity-carrying selections are ignored; only onSelectedColor applies a color from the
     * dialog.
     */
    override fun onColorSelectedWithOpacity(color: Int, hexVal: String, alpha: Int) {}

    /**
     * A swatch tap always applies as solid color, whatever colorMode holds, and this path records
     * no undo snapshot.
     */
    override fun onColorClick(color: Int) {
        activity.closeColorSheet()
        activity.applySolidColor(color)

    }

    override fun onDropperClick() {
        activity.colorMode = 1
        activity.startColorDropper()
    }

    /**
     * Mode 1 is set before the picker opens, so a selection arriving in onSelectedColor routes to
     * applySolidColor. The picker starts from the activity's current solidColor.
     */
    override fun onMoreColorsClick() {
        activity.closeColorSheet()
        activity.colorMode = 1
        activity.openColorPicker(activity.solidColor)
    }

    override fun onPanelClosed() {}
}
