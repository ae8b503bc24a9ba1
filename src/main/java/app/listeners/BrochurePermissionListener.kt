/*
 * Reacts to a Dexter multi-permission check for CreateBrochureActivity. When every permission is
 * granted it opens the image picker for any image type. When any permission is permanently denied
 * it asks the activity to show its settings dialog.
 */
package app.listeners

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class BrochurePermissionListener(private val activity: CreateBrochureActivity) : MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            activity.imagePickerLauncher.launch("image/*")
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
            activity.showPermissionSettingsDialog()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        // Lets the system prompt appear again without showing a rationale first.
        permissionToken.continuePermissionRequest()
    }
}
