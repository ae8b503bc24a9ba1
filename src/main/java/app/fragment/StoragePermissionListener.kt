/*
 * Handles the result of a Dexter multi-permission request made from SearchResultsFragment2. When
 * every permission is granted, it asks BGImageActivity to load the stored path for cropping. When
 * any permission is permanently denied, it shows the activity's settings dialog.
 */
package app.fragment

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.activity.ui.BGImageActivity

class StoragePermissionListener(
    private val owner: SearchResultsFragment2,
    private val path: String
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        requests: List<PermissionRequest>,
        token: PermissionToken?
    ) {
        // The request continues without showing a rationale first. A null token is ignored.
        if (token != null) {
            token.continuePermissionRequest()
        }
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        if (report != null) {
            if (report.areAllPermissionsGranted()) {
                val activity = owner.activity as BGImageActivity
                activity.loadImageForCrop(path)
            }
            // Both checks run on their own, and a null report does nothing.
            if (report.isAnyPermissionPermanentlyDenied()) {
                val activity = owner.activity as BGImageActivity
                activity.showSettingsDialog()
            }
        }
    }
}
