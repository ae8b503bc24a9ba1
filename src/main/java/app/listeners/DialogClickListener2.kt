package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.fragment.EditorFrag

/**
 * Action 0 prepares a save and runs the capture task with a close action; any other value returns
 * to the sticker tab.
 */
class DialogClickListener2(
    private val dialog: AlertDialog,
    private val activity: CreateBrochureActivity,
    private val action: Int
    ): View.OnClickListener {

    override fun onClick(view: View) {
        when(action){
            0-> {
                activity.apply {
                    dialog.dismiss()
                    prepareForSave()
                    // Without a ready editor nothing is captured, but the dialog is already
                    // dismissed.
                    if (isEditorReady()) {
                        val editorFragment = getCurrentFragment() as EditorFrag
                        com.onesignal.l2_2.f(
                            activity.lifecycleScope,
                            {},
                            StickerCaptureTask(this, editorFragment.mainStickerView),
                            CloseActivityAction(activity)
                        )
                    }
                }
            }
            else -> {
                dialog.dismiss()
                activity.apply {
                    // Shows only the sticker tab and hides the sticker, text and text-edit panels.
                    stickerLayoutTab.visibility = View.VISIBLE
                    layStkrMain.visibility = View.INVISIBLE
                    layTextMain.visibility = View.INVISIBLE
                    layTextEdit.visibility = View.INVISIBLE
                }
            }
        }
    }
}
