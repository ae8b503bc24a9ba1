package app.listeners

import app.fragment.BrochureEditorFragment
import sticker.TextSticker
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

/**
 * Callbacks for the text sticker panel, which is panel type 2, and for gradient shader selection.
 */
class StickerTextListener(
    private val activity: CreateBrochureActivity
) : PanelListener, ShaderSelectListener {
    override fun onIdle() {
        }

    override fun onCommit() {
        CreateBrochureActivity.dismissPanels(activity)

        activity.panelType = 2
        // Reopens the text panel with the saved textPanelState after the other panels are
        // dismissed.
        CreateBrochureActivity.showTextPanel(activity, activity.textPanelState)
    }

    override fun onProgress(step: Int) {
        CreateBrochureActivity.dismissPanels(activity)
        activity.applyLetterSpacing(step)
    }

    override fun onTabSelected() {

        activity.panelType = 2
        CreateBrochureActivity.showPanel(activity)
    }

    /**
     * A null path is ignored. So is a selection while the editor is hidden or while the current
     * sticker is not text.
     */
    override fun onItemSelected(pathName: String?) {
        if (pathName != null) {
            val activity = activity
            if (activity.hasEditorFragment()) {
                val fragment = activity.currentFragment()
                val stickerView = (fragment as BrochureEditorFragment).stickerView
                if (stickerView.getCurrentSticker() is TextSticker) {
                    val s = stickerView.getCurrentSticker()
                    val textSticker = s as TextSticker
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
