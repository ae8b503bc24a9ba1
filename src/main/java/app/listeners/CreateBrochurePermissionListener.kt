/*
 * Handles a Dexter permission report for taking a photo on the brochure screen. When every
 * permission is granted, it creates an empty temporary JPEG in the cache directory, stores its
 * content URI on the activity and launches the camera launcher with it. Any permanent denial shows
 * the settings dialog.
 */
package app.listeners

import androidx.core.content.FileProvider
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import java.io.File

class CreateBrochurePermissionListener(private val activity: CreateBrochureActivity) :
    MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            val photoFile = File.createTempFile("temp", ".jpg", activity.cacheDir)
            // The authority is the package name plus ".provider", which must match the provider
            // declared for FileProvider.
            activity.cameraImageUri = FileProvider.getUriForFile(
                activity,
                activity.applicationContext.packageName
                        + ".provider", photoFile
            )
            activity.takePictureLauncher.launch(activity.cameraImageUri)
        }
        if (report.isAnyPermissionPermanentlyDenied) {
            activity.showPermissionSettingsDialog()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        token.continuePermissionRequest()
    }
}
