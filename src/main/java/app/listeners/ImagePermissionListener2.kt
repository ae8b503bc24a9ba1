/*
 * Handles Dexter's permission report for picking an image in ImageActivity. With all permissions
 * granted, it opens the gallery launcher for any image type. A permanent denial shows the
 * activity's permission dialog, and a null report does nothing.
 */
package app.listeners

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.activity.ui.ImageActivity

class ImagePermissionListener2(private val activity: ImageActivity) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        report?.let {
            if (it.areAllPermissionsGranted()) {
                activity.galleryLauncher.launch("image/*")
            }

            // Check for permanently denied permissions
            if (it.isAnyPermissionPermanentlyDenied) {
                activity.showPermissionDialog()
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Lets the request go on without showing a rationale; a null token is ignored.
        token?.continuePermissionRequest()
    }
}
