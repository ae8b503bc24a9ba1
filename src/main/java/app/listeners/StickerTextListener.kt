package app.listeners

import app.fragment.BrochureEditorFragment
import sticker.TextSticker
import app.adapter.ShaderPatternAdapter.ShaderSelectListener
import app.colorpanel.ColorPanelListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.applyAccentColor
import com.evroza.brochermaker.activity.ui.openColorPicker
import com.evroza.brochermaker.activity.ui.startColorDropper

/**
 * The sticker border list's callbacks (colour mode 2) and the texture list's, whose texture fills
 * the selected text.
 */
class StickerTextListener(
    private val activity: CreateBrochureActivity
) : ColorPanelListener, ShaderSelectListener {
    override fun onPanelClosed() {
        }

    override fun onMoreColorsClick() {
        activity.closeColorSheet()

        activity.colorMode = 2
        // The colour dialog starts at the last outline colour applied.
        activity.openColorPicker(activity.outlineColor)
    }

    override fun onColorClick(color: Int) {
        activity.closeColorSheet()
        activity.applyAccentColor(color)
    }

    override fun onDropperClick() {

        activity.colorMode = 2
        activity.startColorDropper()
    }

    /**
     * A selection is ignored while the editor is hidden or while the current sticker is not text.
     */
    override fun onItemSelected(pathName: String) {
        if (pathName != null) {
            if (activity.hasEditorFragment()) {
                val fragment = activity.currentFragment()
                val stickerView = (fragment as BrochureEditorFragment).stickerView
                if (stickerView.getCurrentSticker() is TextSticker) {
                    val textSticker = stickerView.getCurrentSticker() as TextSticker
                    textSticker.shaderName = pathName
                    textSticker.gradientType = 2
                    stickerView.invalidate()
                    // An undo state is saved only when the shader was really applied.
                    val fragment = activity.currentFragment()
                    (fragment as BrochureEditorFragment).saveBitmapUndo()
                }
            }
        }

    }
}
