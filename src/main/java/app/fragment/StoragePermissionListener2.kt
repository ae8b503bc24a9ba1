/*
 * Handles the storage permission result for the search results screen. When every permission is
 * granted, it prepares an app folder and opens the editor for the chosen poster. When any
 * permission is permanently denied, it shows a dialog pointing to settings. The rationale step
 * simply continues the request, the two outcomes are checked separately, and starting the editor
 * goes through safeStartActivity.
 */
package app.fragment

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import app.listeners.DialogButtonClickListener2
import app.model.Poster
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.EditActivity
import com.evroza.brochermaker.fragment.SearchResultFragD
import com.safedk.android.utils.Logger
import java.io.File

/**
 * Storage permission listener
 */
class StoragePermissionListener2(
    private val activity: SearchResultFragD,
    private val template: Poster?
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // No rationale is shown; the request goes on straight away.
        token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            val intent = Intent()
            val templateData = template
            
            // Create directory if needed
            val dir = File(
                activity.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                "/BrochureMakerAp"
            )
            dir.mkdirs()
            dir.mkdirs()
            
            // With no poster nothing is launched. The editor's static template fields are assigned
            // before the intent is started, alongside the extras.
            if (templateData != null) {
                intent.setClass(activity, EditActivity::class.java)
                val type = "Background"
                EditActivity.templateId = templateData.id
                EditActivity.thumbnailName = templateData.postThumb
                EditActivity.aspectRatio = templateData.ratio
                intent.putExtra("profile", type)
                intent.putExtra("catId", 1)
                intent.putExtra("loadUserFrame", false)
                intent.putExtra("ratio", templateData.ratio)
                intent.putExtra("Temp_Type", "MY_TEMP")
                safeStartActivity(activity, intent)
            }
        }

        // Shown whether or not the grant branch ran; the positive button uses
        // DialogButtonClickListener2 with code 1.
        if (report.isAnyPermissionPermanentlyDenied) {
            val builder =
                AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            builder.setTitle("Need Permissions")
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.")
            builder.setPositiveButton(
                "GOTO SETTINGS",
                DialogButtonClickListener2(activity, 1)
            )
            builder.setNegativeButton(
                "Cancel",
                CancelDialogClickListener()
            )
            builder.show()
        }
    }

    companion object {
        // Logs the call through SafeDK before starting the activity
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // Logs a debug line, then drops a null intent silently instead of starting anything.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
