/*
 * Handles two kinds of result for the brochure editor, chosen by the x given at construction. With
 * x 0 it takes an ActivityResult whose Intent carries a "type" and a "color" int. It deselects the
 * editor's current sticker and passes the colour to one of the activity's four apply methods. With
 * any other x it takes a Boolean success flag. On success it sends the activity's cameraImageUri
 * into a UCrop screen launched through cropLauncher, with the frame locked to the selected
 * sticker's proportions during a sticker or image crop, and it also reports Dexter
 * permission-request errors with a toast.
 */
package app.listeners

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.BrochureEditorFragment
import sticker.DrawableSticker
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * x picks the branch in onActivityResult, so each instance must be registered with a matching
 * launcher: 0 where the result is an ActivityResult, any other value where it is a Boolean.
 */
class EditorResultCallback(private val activity: CreateBrochureActivity, private val x: Int) :
    ActivityResultCallback<Any?>, PermissionRequestErrorListener {
    override fun onActivityResult(result: Any?) {
        val instance: Activity = CreateBrochureActivity.instance
        if (x == 0) {
            // For x 0 the result must be a non-null ActivityResult; a result that is not
            // RESULT_OK, or one without data or a type extra, does nothing.
            val activityResult = result as ActivityResult?
            if (activityResult!!.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data
                if (data != null) {
                    // "type" selects which colour the picked value is applied to.
                    if (data.hasExtra("type")) {
                        // Types outside 1 to 4 reach the empty else and are ignored.
                        when (data.getIntExtra("type", 0)) {
                            // Each case reads color with a default of 0 and skips the update when
                            // it is 0, so a missing extra and a colour int of exactly 0 are both
                            // ignored. For example, type 2 with color 0xFF336699 clears the
                            // sticker selection and then calls applyTypeTwoColor with that value.
                            1 -> if (data.hasExtra("color")) {
                                val selectedColor = data.getIntExtra("color", 0)
                                if (selectedColor != 0) {
                                    // hasEditorFragment guards the cast to BrochureEditorFragment,
                                    // and the deselection comes first so no sticker is selected
                                    // when the colour is applied.
                                    if (activity.hasEditorFragment()) {
                                        val editorFrag =
                                            activity.currentFragment() as BrochureEditorFragment
                                        editorFrag.stickerView!!.setCurrentSticker(null)
                                    }
                                    activity.applyTypeOneColor(selectedColor)
                                }
                            }
                            2 -> if (data.hasExtra("color")) {
                                val selectedColor = data.getIntExtra("color", 0)
                                if (selectedColor != 0) {
                                    if (activity.hasEditorFragment()) {
                                        val editorFrag =
                                            activity.currentFragment() as BrochureEditorFragment
                                        editorFrag.stickerView!!.setCurrentSticker(null)
                                    }
                                    activity.applyTypeTwoColor(selectedColor)
                                }
                            }
                            3 -> if (data.hasExtra("color")) {
                                val selectedColor = data.getIntExtra("color", 0)
                                if (selectedColor != 0) {
                                    if (activity.hasEditorFragment()) {
                                        val editorFrag =
                                            activity.currentFragment() as BrochureEditorFragment
                                        editorFrag.stickerView!!.setCurrentSticker(null)
                                    }
                                    activity.applyTypeThreeColor(selectedColor)
                                }
                            }
                            4 -> if (data.hasExtra("color")) {
                                val selectedColor = data.getIntExtra("color", 0)
                                if (selectedColor != 0) {
                                    if (activity.hasEditorFragment()) {
                                        val editorFrag =
                                            activity.currentFragment() as BrochureEditorFragment
                                        editorFrag.stickerView!!.setCurrentSticker(null)
                                    }
                                    activity.applyTypeFourColor(selectedColor)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        } else if (result as Boolean) {
            // Reached only when the Boolean result is true, and the result must not be null for
            // that cast; without a cameraImageUri nothing is launched.
            if (activity.cameraImageUri != null) {
                try {
                    // The millisecond timestamp gives each crop its own PNG under filesDir, as
                    // SampleCropImage<millis>.png, so earlier crops are not overwritten.
                    val destinationFileName = "SampleCropImage" + System.currentTimeMillis() + ".png"
                    val options = UCrop.Options()
                    options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                    options.setToolbarColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorPrimary
                        )
                    )
                    // Free-style cropping is the default and is turned off below only when a
                    // DrawableSticker is selected.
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
                                    // The sticker's width and height become the ratio, so a 300 by
                                    // 150 sticker gives a fixed 2:1 frame.
                                    options.withAspectRatio(
                                        (stickerView.getCurrentSticker() as DrawableSticker)!!.getWidth()
                                            .toFloat(),
                                        (stickerView.getCurrentSticker() as DrawableSticker)!!.getHeight()
                                            .toFloat()
                                    )
                                }
                            }
                        }
                    }
                    val imageUri = activity.cameraImageUri
                    if (imageUri != null) {
                        val uCrop = UCrop.of(
                            imageUri,
                            Uri.fromFile(File(activity.filesDir, destinationFileName))
                        )
                        val intent = uCrop.withOptions(options).getIntent(activity)
                        // The cropped image comes back through the activity's cropLauncher, not
                        // through this callback.
                        activity.cropLauncher.launch(intent)
                    }
                } catch (e: Exception) {
                    // Any failure while building or launching the crop is only printed, so the
                    // user sees no crop screen and no message.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Dexter calls this when a permission request itself fails, and it shows only a generic toast
     * using the application context.
     */
    override fun onError(error: DexterError) {
        val instance: Activity = CreateBrochureActivity.instance
        Toast.makeText(activity.applicationContext, "Error occurred!", Toast.LENGTH_SHORT).show()
    }
}
