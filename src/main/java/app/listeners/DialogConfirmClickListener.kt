/*
 * Positive-button handler whose owner type depends on buttonId. With 0 it expects a
 * BGImageActivity and opens this app's system settings page. With any other value it expects a
 * MyAlertDialogFragment and forwards the click to it.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.view.gradient.MyAlertDialogFragment

class DialogConfirmClickListener(private val owner: Any, private val buttonId: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (buttonId) {
            0 -> {
                // The cast throws ClassCastException if owner is not this type for the given
                // buttonId.
                val baseActivity =  (owner as BGImageActivity)
                di.cancel()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", baseActivity.packageName, null)
                intent.data = uri
                baseActivity.activityLauncher.launch(intent)
            }
            else -> {
                (owner as MyAlertDialogFragment).notifyPositiveButton(di, i)
            }
        }
    }
}
