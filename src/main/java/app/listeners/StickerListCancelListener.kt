/*
 * When the dialog is cancelled, dismisses it and finishes the sticker list activity, so cancelling
 * also leaves that screen.
 */
package app.listeners

import android.content.DialogInterface
import com.evroza.brochermaker.activity.ui.StickerListActivity

class StickerListCancelListener(private val activity: StickerListActivity): DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
        activity.finish()
    }
}
