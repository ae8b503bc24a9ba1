/*
 * Cancels the dialog and opens the system app-details settings screen for this app's package. It
 * launches through the home activity's activityLauncher, so the outcome is delivered to that
 * launcher's registered callback.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.evroza.brochermaker.activity.ui.NewHomeMain

class OpenAppSettingsListener(val homeActivity: NewHomeMain) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", homeActivity.packageName, null)
        }

        homeActivity.activityLauncher.launch(intent)
    }

}
