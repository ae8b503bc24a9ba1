/*
 * Dexter callback for a permission request that SearchResultsFragment makes for one file path.
 * When the report says every permission is granted, it asks the host ImageActivity to load and
 * crop that file. When any permission is permanently denied, it asks the activity to show its
 * permission dialog. The rationale step always continues the request without showing an
 * explanation.
 */
package app.fragment

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.activity.ui.ImageActivity

class PermissionsListener(
    private val fragment: SearchResultsFragment,
    private val filePath: String,
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report triggers neither action.
        report?.let {
            val allGranted = it.areAllPermissionsGranted()
            if (allGranted) {
                with(fragment) {
                    (activity as ImageActivity).loadAndCropImage(filePath)
                }
            }

            // This check is separate from the grant check. Both branches cast the activity to
            // ImageActivity, so a different host would throw.
            if (it.isAnyPermissionPermanentlyDenied) {
                (fragment.activity as ImageActivity).showPermissionDialog()
            }
        }
    }
}
