/*
 * Receives the Uri picked for BGImageActivity, sends it into UCrop, and reports Dexter permission
 * errors as a toast. onActivityResult builds a uniquely named destination in the app's files
 * directory. It applies either the activity's fixed ratioOption or eight selectable presets, then
 * launches the crop intent through cropLauncher. A null Uri, meaning nothing was picked, launches
 * nothing.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import java.io.File

class ImageCropCallback(private val activity: BGImageActivity) : ActivityResultCallback<Uri?>, PermissionRequestErrorListener {
    override fun onActivityResult(uri: Uri?) {
        try {

            val fileName = "SampleCropImage" + System.currentTimeMillis() + ".png"
            // On Android 10 and above the destination is wrapped with
            // MediaStore.setRequireOriginal, so reads through it ask for the unredacted original
            // content.
            val destinationUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // If at least Android 10 (29)
                MediaStore.setRequireOriginal(Uri.fromFile(File(activity.filesDir, fileName)))
            } else {
                Uri.fromFile(File(activity.filesDir, fileName))
            }

            val uCropOptions = UCrop.Options().apply {

                setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))


                if (activity.ratioOption != null && activity.ratioOption!!.isNotEmpty()) {
                    // A ratio such as "16:9" becomes withAspectRatio(16f, 9f). A value without ":"
                    // or with non-numeric parts throws, and the catch below only logs it, so no
                    // crop screen opens.
                    val split = activity.ratioOption!!.split(":")
                    withAspectRatio(split[0].toFloat(), split[1].toFloat())
                } else {
                    setAspectRatioOptions(
                        0,
                        AspectRatio("1:1", 1f, 1f),
                        AspectRatio("3:2", 3f, 2f),
                        AspectRatio("2:3", 2f, 3f),
                        AspectRatio("4:3", 4f, 3f),
                        AspectRatio("3:4", 3f, 4f),
                        AspectRatio("16:9", 16f, 9f),
                        AspectRatio("5:4", 5f, 4f),
                        AspectRatio("4:5", 4f, 5f)
                    )
                }
            }
            if (uri != null) {
                val uCrop: Intent = UCrop.of(uri, destinationUri)
                    .withOptions(uCropOptions)
                    .getIntent(activity)
                activity.cropLauncher.launch(uCrop)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(dexterError: DexterError) {
        AppUtils.showToast(activity, Toast.LENGTH_SHORT, dexterError.name)
    }
}
