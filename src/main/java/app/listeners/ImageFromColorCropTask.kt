/*
 * Opens the UCrop screen for ImageActivity with a fixed aspect ratio taken from the activity.
 * run() dismisses the loading dialog first. Then, when the Uri is not null, it writes the crop
 * into a new timestamp-named file in the files directory and launches the intent through
 * cropLauncher, which handles the result. ImageFromColorCoroutine calls it on the main thread.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.yalantis.ucrop.UCrop
import java.io.File

class ImageFromColorCropTask(
    private val hostActivity: ImageActivity,
    private val imageUri: Uri?
) {

    fun run() {
        // dialog dismiss
        try {
            val dialog = this.hostActivity.loadingDialogHolder.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val uCrop: Intent
        if (imageUri != null) {
            val fileName = "SampleCropImage" + System.currentTimeMillis() + ".png"
            val destinationUri: Uri = Uri.fromFile(
                File(
                    this.hostActivity.filesDir,
                    fileName
                )
            )
            val options: UCrop.Options = UCrop.Options()
            options.setToolbarColor(
                ContextCompat.getColor(
                    this.hostActivity.applicationContext,
                    R.color.colorPrimary
                )
            )
            // No preset list is offered here; the width and height of aspectRatio fix the crop
            // frame, so 4 and 5 give a 4:5 frame.
            options.withAspectRatio(
                this.hostActivity.aspectRatio.width.toFloat(),
                this.hostActivity.aspectRatio.height.toFloat()
            )
            uCrop =
                UCrop.of(imageUri, destinationUri).withOptions(options).getIntent(
                    this.hostActivity
                        .applicationContext)
            this.hostActivity.cropLauncher.launch(uCrop)
        }

    }
}
