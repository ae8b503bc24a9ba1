/*
 * Routes colors from the color dropper and the color panel into the brochure activity, using the
 * activity's colorMode as shared state. The panel's dropper and more-colors actions set colorMode
 * to 3 first. A later dropper release in onUp then dispatches to applyPickedColor and saves an
 * undo snapshot.
 */
package app.listeners

import app.colorpanel.ColorPanelListener
import app.fragment.BrochureEditorFragment
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.applyAccentColor
import com.evroza.brochermaker.activity.ui.applyPickedColor
import com.evroza.brochermaker.activity.ui.applyShadowColor
import com.evroza.brochermaker.activity.ui.applySolidColor
import com.evroza.brochermaker.activity.ui.applyStrokeColor
import com.evroza.brochermaker.activity.ui.openColorPicker
import com.evroza.brochermaker.activity.ui.startColorDropper
import com.evroza.brochermaker.view.ColorDropper

class CreateBrochureColorPickerListener(private val activity: CreateBrochureActivity) : ColorDropper.ColorPickerListener, ColorPanelListener {
    /**
     * Only release commits the color and records one undo step. The cast throws if the current
     * fragment is not a BrochureEditorFragment.
     */
    override fun onUp(color: Int, bestcolor: String) {
        // A colorMode outside 1 to 5 applies nothing, but the undo snapshot below is still saved.
        when (activity.colorMode) {
            1 -> activity.applySolidColor(color)
            2 -> activity.applyAccentColor(color)
            3 -> activity.applyPickedColor(color)
            4 -> activity.applyStrokeColor(color)
            5 -> activity.applyShadowColor(color)
        }
        (activity.currentFragment() as BrochureEditorFragment).saveBitmapUndo()
    }

    override fun onDown(color: Int, bestcolor: String) {}
    override fun onMove(color: Int, bestcolor: String) {}
    override fun onDelay() {}

    /**
     * A swatch tap ignores colorMode and always applies as the picked color after the sheet
     * closes.
     */
    override fun onColorClick(color: Int) {
        activity.closeColorSheet()
        activity.applyPickedColor(color)
    }

    override fun onDropperClick() {
        activity.colorMode = 3
        activity.startColorDropper()
    }

    /**
     * The full picker opens seeded with the activity's current dropperColor.
     */
    override fun onMoreColorsClick() {
        activity.closeColorSheet()
        activity.colorMode = 3
        activity.openColorPicker(activity.dropperColor)
    }

    override fun onPanelClosed() {}
}
