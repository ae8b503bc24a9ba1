/*
 * Starts a camera capture for ImageActivity once Dexter reports that all requested permissions are
 * granted. It creates an empty temp .jpg in the cache directory and exposes it through the app's
 * FileProvider authority, the package name plus ".provider". It stores that Uri in mPhotoUri and
 * passes it to cameraLauncher. A permanent denial shows the activity's permission dialog instead.
 */
package app.listeners

import androidx.core.content.FileProvider
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.activity.ui.ImageActivity
import java.io.File

class ImagePermissionListener(private val activity: ImageActivity) : MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
        if (multiplePermissionsReport?.areAllPermissionsGranted() == true) {
            // createTempFile adds a generated part to the name, so each capture gets its own file.
            val tempFile = File.createTempFile("temp", ".jpg", activity.cacheDir)
            val uri = FileProvider.getUriForFile(
                activity.applicationContext,
                activity.applicationContext.packageName + ".provider",
                tempFile
            )
            // mPhotoUri is set before launch, so it already points at the capture file when the
            // camera returns.
            this.activity.mPhotoUri = uri
            activity.cameraLauncher.launch(uri)
        }
        if (multiplePermissionsReport?.isAnyPermissionPermanentlyDenied == true) {
            activity.showPermissionDialog()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>?,
        permissionToken: PermissionToken?
    ) {
        permissionToken?.continuePermissionRequest()
    }
}
