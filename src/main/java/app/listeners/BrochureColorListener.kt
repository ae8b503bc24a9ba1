/*
 * Routes color panel events to the activity under colorMode 5: more colors opens the picker seeded
 * with backgroundStrokeColor, the dropper starts sampling, and a swatch click applies that color
 * through applyShadowColor.
 */
package app.listeners

import app.colorpanel.ColorPanelListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.applyShadowColor
import com.evroza.brochermaker.activity.ui.openColorPicker
import com.evroza.brochermaker.activity.ui.startColorDropper

class BrochureColorListener(private val activity: CreateBrochureActivity) : ColorPanelListener {
    override fun onMoreColorsClick() {
        activity.closeColorSheet()
        activity.colorMode = 5
        activity.openColorPicker(activity.backgroundStrokeColor)
    }

    override fun onDropperClick() {
        activity.colorMode = 5
        activity.startColorDropper()
    }

    /**
     * Closing the panel needs no action.
     */
    override fun onPanelClosed() {
    }

    override fun onColorClick(selectedIndex: Int) {
        activity.closeColorSheet()
        activity.applyShadowColor(selectedIndex)
    }

}
