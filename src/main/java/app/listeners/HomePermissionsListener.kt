/*
 * Reacts to the home screen's runtime permission request. When every permission is granted, it
 * creates an image folder in app-specific external storage and, if a template is selected, opens
 * the editor with it. If any permission is permanently denied, it shows a dialog that leads to the
 * app settings.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.fragment.CancelDialogClickListener
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.EditActivity
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.safedk.android.utils.Logger
import java.io.File

class HomePermissionsListener(private val home: NewHomeMain) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing lets the system prompt appear again without a custom rationale first.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

        if (report.areAllPermissionsGranted()) {
            val file = File(
                home.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                "/BrochureMakerAp"
            )
            file.mkdirs()
            file.mkdirs()

            val item = home.selectedItem
            if (item != null) {
                val intent = Intent(home, EditActivity::class.java)
                // Template data goes to the editor through EditActivity's static fields, not the
                // intent, so these must be set before the activity starts.
                EditActivity.templateId = item.id
                EditActivity.thumbnailName = item.postThumb
                EditActivity.aspectRatio = item.ratio
                intent.putExtra("profile", "Background")
                intent.putExtra("catId", 1)
                intent.putExtra("loadUserFrame", false)
                // The home screen's fallbackCode goes out as the ratio extra, while the template's
                // own ratio goes in the static aspectRatio.
                intent.putExtra("ratio", home.fallbackCode)
                intent.putExtra("Temp_Type", "MY_TEMP")
                startActivityLogged(home, intent)

            }
        }

        // Without a permanently denied permission nothing more happens, so a plain denial leaves
        // the screen as it is.
        if (report.isAnyPermissionPermanentlyDenied) {
            val builder = AlertDialog.Builder(home, R.style.AlertDialogTheme)
            builder.setTitle("Need Permissions")
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
            builder.setPositiveButton("GOTO SETTINGS", OpenAppSettingsListener(home))
            builder.setNegativeButton("Cancel", CancelDialogClickListener())
            builder.show()
        }

    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
