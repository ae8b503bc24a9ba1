/*
 * Handles a click on a button of an alert dialog shown over the brochure editor, with the behavior
 * chosen by the action number given at construction. Action 0 dismisses the dialog and prepares
 * the activity for saving. When an editor fragment is present, it also launches a sticker capture
 * in the activity's lifecycle scope that runs CloseActivityAction afterwards. Any other action
 * dismisses the dialog, shows the sticker tab and hides the sticker, text and text-edit panels.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.BrochureEditorFragment
import app.model.executeAsyncTask
import com.xiaopo.flying.sticker.StickerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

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
                    if (hasEditorFragment()) {
                        // The cast relies on hasEditorFragment() meaning the current fragment is a
                        // BrochureEditorFragment; any other fragment type throws
                        // ClassCastException.
                        val editorFragment = currentFragment() as BrochureEditorFragment
                        // StickerCaptureTask takes the sticker view wrapped in a Ref holder, so
                        // the view is placed in one here.
                        val stickerViewRef = Ref.ObjectRef<StickerView>()
                        stickerViewRef.element = editorFragment.stickerView
                        activity.lifecycleScope.launch {
                            executeAsyncTask(
                                {},
                                { CloseActivityAction(activity)(Unit) },
                                StickerCaptureTask(this@apply, stickerViewRef)
                            )
                        }
                    }
                }
            }
            else -> {
                dialog.dismiss()
                activity.apply {
                    stickerLayoutTab.visibility = View.VISIBLE
                    layStkrMain.visibility = View.INVISIBLE
                    layTextMain.visibility = View.INVISIBLE
                    layTextEdit.visibility = View.INVISIBLE
                }
            }
        }
    }
}
