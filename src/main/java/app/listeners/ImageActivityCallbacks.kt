/*
 * Adapts two callback interfaces for ImageActivity: activity results go to its onPhotoPicked, and
 * Dexter permission-request errors are shown as a toast with the error's enum name.
 */
package app.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util2.AppUtils
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.evroza.brochermaker.activity.ui.ImageActivity

class ImageActivityCallbacks(private val activity: ImageActivity) : ActivityResultCallback<ActivityResult>,
    PermissionRequestErrorListener {

    override fun onActivityResult(value: ActivityResult) {
        activity.onPhotoPicked(value)
    }

    override fun onError(error: DexterError) {
        AppUtils.showToast(activity, 0, error.name)
    }

}
