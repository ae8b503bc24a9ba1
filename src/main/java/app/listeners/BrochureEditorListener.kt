package app.listeners

import android.app.Activity
import app.colorpanel.ColorPanelListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.applySolidColor
import com.evroza.brochermaker.activity.ui.openColorPicker
import com.evroza.brochermaker.activity.ui.startColorDropper

/**
 * The sticker colour list's callbacks (colour mode 1) and the font list's: a tapped font goes to
 * the selected text.
 */
class BrochureEditorListener(
    private val activity: CreateBrochureActivity
) : ColorPanelListener, ItemSelectListener {
    override fun onPanelClosed() {
      }

    override fun onMoreColorsClick() {
          activity.closeColorSheet()
        activity.colorMode = 1
        activity.openColorPicker(activity.solidColor)
          }

    override fun onColorClick(color: Int) {

        // The dropper is closed before the tapped colour is applied.
        activity.closeColorSheet()
        activity.applySolidColor(color)

    }

    override fun onDropperClick() {


        activity.colorMode = 1
        activity.startColorDropper()
    }

    override fun onValuePicked(itemId: Int, value: Any?, v: Activity) {

        // value must be a String; a null or other type throws here.
        val fontName = value as String
        this.activity.applyFont(fontName)
    }

}
