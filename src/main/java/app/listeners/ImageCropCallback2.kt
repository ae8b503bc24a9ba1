/*
 * Starts a UCrop session for an image Uri delivered by an activity result when built with a
 * non-zero x. The crop writes a timestamped PNG into filesDir and uses free-style cropping. During
 * a sticker or image crop with a DrawableSticker selected, the frame is instead fixed to that
 * sticker's proportions. The result returns through the activity's cropLauncher, and when built
 * with x 0 the callback expects an ActivityResult instead.
 */
package app.listeners

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.BrochureEditorFragment
import sticker.DrawableSticker
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * x must match the launcher this callback is registered with: 0 for one returning an
 * ActivityResult, any other value for one returning a nullable Uri, or the cast in
 * onActivityResult throws.
 */
class ImageCropCallback2(private val activity: CreateBrochureActivity, private val x: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val instance: Activity = CreateBrochureActivity.instance
        if (x == 0) {
            val activityResult = result as ActivityResult
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.getStringExtra("result")
            }
        } else {
            // A null Uri ends the call without cropping.
            val uri = result as Uri?
            if (uri != null) {
                try {
                    val destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png"
                    var destinationUri = Uri.fromFile(
                        File(
                            activity.filesDir,
                            destinationFileName
                        )
                    )
                    // From Android 10 the destination Uri is passed through
                    // MediaStore.setRequireOriginal, which marks it as asking for the original,
                    // unredacted media; on earlier versions the plain file Uri is used.
                    destinationUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.setRequireOriginal(destinationUri)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            MediaStore.setRequireOriginal(destinationUri)
                        } else {
                            destinationUri
                        }
                    }
                    // Unlike the camera path in EditorResultCallback, no toolbar colour is set
                    // here, so UCrop's default is used.
                    val options = UCrop.Options()
                    options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                    options.setFreeStyleCropEnabled(true)
                    if (activity.isStickerCrop || activity.isImageCrop) {
                        if (activity.hasEditorFragment()) {
                            val editorFrag =
                                activity.currentFragment() as BrochureEditorFragment
                            val stickerView = editorFrag.stickerView
                            if (stickerView!!.getCurrentSticker() != null) {
                                // Lock the crop to the selected sticker's proportions.
                                if (stickerView.getCurrentSticker() is DrawableSticker) {
                                    options.setFreeStyleCropEnabled(false)
                                    // The width and height become the x and y ratio values. For example, 4
                                    // and 3 give a fixed 4:3 frame.
                                    options.withAspectRatio(
                                        (stickerView.getCurrentSticker() as DrawableSticker).getWidth()
                                            .toFloat(),
                                        (stickerView.getCurrentSticker() as DrawableSticker).getHeight()
                                            .toFloat()
                                    )
                                }
                            }
                        }
                    }
                    val uCrop = UCrop.of(uri, destinationUri)
                    val intent = uCrop.withOptions(options).getIntent(activity)
                    // Any exception while building or launching the crop is printed and swallowed.
                    activity.cropLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
