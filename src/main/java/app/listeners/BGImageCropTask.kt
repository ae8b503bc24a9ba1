/*
 * Opens the UCrop screen for an image Uri on behalf of BGImageActivity. run() first dismisses the
 * activity's loading dialog. Then, when a Uri is given, it builds a destination file, sets crop
 * options from the activity's ratioOption, and launches the crop intent through the activity's
 * cropLauncher, which receives the result. BGImageColorCoroutine calls it on the main thread.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import java.io.File

class BGImageCropTask(
    private val hostActivity: BGImageActivity,
    private val imageUri: Uri?
) {
    fun run() {
        // dialog dismiss
        try {
            val dialog = this.hostActivity.loadingHelper.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val uCrop: Intent
        // With a null Uri nothing is launched and the user stays on the activity.
        if (imageUri != null) {
            // The millisecond timestamp gives each crop a new output file name on every call.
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
            // With no fixed ratio the user chooses among eight presets, and index 0, the 1:1
            // entry, is selected first.
            if (this.hostActivity.ratioOption == null || this.hostActivity.ratioOption!!.isEmpty()) {
                options.setAspectRatioOptions(
                    0,
                    AspectRatio("1:1", 1.0f, 1.0f),
                    AspectRatio("3:2", 3.0f, 2.0f),
                    AspectRatio("2:3", 2.0f, 3.0f),
                    AspectRatio("4:3", 4.0f, 3.0f),
                    AspectRatio("3:4", 3.0f, 4.0f),
                    AspectRatio("16:9", 16.0f, 9.0f),
                    AspectRatio("5:4", 5.0f, 4.0f),
                    AspectRatio("4:5", 4.0f, 5.0f)
                )
            } else {
                // "4:5" gives withAspectRatio(4, 5). Nothing here catches a value without ":" or
                // with non-numeric parts, so it throws out of run().
                val split =
                    this.hostActivity.ratioOption!!.split(":")
                options.withAspectRatio(split[0].toFloat(), split[1].toFloat())
            }
            uCrop = UCrop.of(imageUri, destinationUri)
                .withOptions(options)
                .getIntent(this.hostActivity.applicationContext)
            this.hostActivity.cropLauncher.launch(uCrop)
        }
    }
}
