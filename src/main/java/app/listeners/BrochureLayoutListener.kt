/*
 * Routes color panel events to the activity under colorMode 4: more colors opens the picker seeded
 * with backgroundBoxColor, the dropper starts sampling, and a swatch click applies that color
 * through applyStrokeColor.
 */
package app.listeners

import app.colorpanel.ColorPanelListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.applyStrokeColor
import com.evroza.brochermaker.activity.ui.openColorPicker
import com.evroza.brochermaker.activity.ui.startColorDropper

class BrochureLayoutListener(private val activity: CreateBrochureActivity) : ColorPanelListener {
    override fun onMoreColorsClick() {
        activity.closeColorSheet()
        activity.colorMode = 4
        activity.openColorPicker(activity.backgroundBoxColor)
    }

    override fun onDropperClick() {
        activity.colorMode = 4
        activity.startColorDropper()
    }

    /**
     * Closing the panel needs no action.
     */
    override fun onPanelClosed() {}

    override fun onColorClick(selectedIndex: Int) {
        activity.closeColorSheet()
        activity.applyStrokeColor(selectedIndex)

    }

}
