/*
 * Combines three callbacks for CreateBrochureActivity. A switch toggles emboss on the current text
 * sticker and shows or hides the effect panels. A Dexter permission error listener shows a short
 * toast. An activity-result handler picks its path by index: index 0 passes a non-empty "result"
 * string to onImageSelected, and other indexes hand the whole result intent to handleResult.
 * Results that are not RESULT_OK, or that carry no data, are ignored.
 */
package app.listeners

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.BrochureEditorFragment
import com.suke.widget.SwitchButton
import sticker.TextSticker

class BrochurePermissionCallback(
    val activity: CreateBrochureActivity,
    val index: Int
) : ActivityResultCallback<ActivityResult>, SwitchButton.OnCheckedChangeListener, PermissionRequestErrorListener {

    // Text effect switch toggled
    override fun onCheckedChanged(view: SwitchButton, isOn: Boolean) {

        // Nothing happens unless an editor fragment is present, and the cast then assumes that
        // fragment is a BrochureEditorFragment.
        if (activity.hasEditorFragment()) {
            val stickerView = (activity
                .currentFragment() as BrochureEditorFragment).stickerView
            if (isOn) {
                // Emboss is only applied when the current sticker is a TextSticker. The effect panels
                // are shown or hidden regardless.
                if (stickerView.currentSticker is TextSticker) {
                    (stickerView.currentSticker as TextSticker).setEmbossEnabled(true)
                    stickerView.invalidate()
                }
                activity.binding.includedTextEmboss.rlTexEffectControl.visibility = View.VISIBLE
                activity.binding.includedTextEmboss.rlTexEffectAngle.visibility = View.VISIBLE

            } else {
                if (stickerView.currentSticker is TextSticker) {
                    (stickerView.currentSticker as TextSticker).setEmbossEnabled(false)
                    stickerView.invalidate()
                }

                activity.binding.includedTextEmboss.rlTexEffectControl.visibility = View.GONE
                activity.binding.includedTextEmboss.rlTexEffectAngle.visibility = View.GONE
            }
        }
    }


    /**
     * Gives only a generic message; the DexterError value is neither shown nor logged.
     */
    override fun onError(error: DexterError) {
        Toast.makeText(activity.applicationContext, "Error occurred! ", Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        val selectedImage = it.getStringExtra("result")
                        // Null and empty strings are both skipped, so onImageSelected only ever
                        // receives a non-empty path from this path.
                        if (selectedImage != null && selectedImage != "") {
                            activity.onImageSelected(selectedImage)
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        // handleResult receives the full Intent, so it decides which extras to
                        // read.
                        activity.handleResult(it)
                    }
                }
            }
        }
    }
}
