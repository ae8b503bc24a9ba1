/*
 * Dialog button handler for ImageActivity. It cancels the dialog, then opens this app's system
 * details settings screen through the activity's resultLauncher, so the activity receives a result
 * when the user comes back.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.evroza.brochermaker.activity.ui.ImageActivity

class SettingsDialogListener(private val activity: ImageActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.cancel()
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.resultLauncher.launch(intent)
    }

}
