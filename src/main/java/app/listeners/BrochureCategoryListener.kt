/*
 * Routes color panel events to the activity under colorMode 3: more colors opens the picker seeded
 * with dropperColor, the dropper starts sampling, and a swatch click applies that color through
 * applyPickedColor.
 */
package app.listeners

import app.colorpanel.ColorPanelListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.applyPickedColor
import com.evroza.brochermaker.activity.ui.openColorPicker
import com.evroza.brochermaker.activity.ui.startColorDropper

class BrochureCategoryListener(private val activity: CreateBrochureActivity) : ColorPanelListener {
    override fun onMoreColorsClick() {
        activity.closeColorSheet()
        activity.colorMode = 3
        activity.openColorPicker(activity.dropperColor)
    }

    override fun onDropperClick() {
        activity.colorMode = 3
        activity.startColorDropper()
    }

    /**
     * Closing the panel needs no action.
     */
    override fun onPanelClosed() {

    }

    override fun onColorClick(selectedIndex: Int) {
        activity.closeColorSheet()
        activity.applyPickedColor(selectedIndex)
    }

}
