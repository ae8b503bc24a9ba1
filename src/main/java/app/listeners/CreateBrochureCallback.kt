/*
 * Serves three roles for CreateBrochureActivity: a switch listener for sticker shadow controls, an
 * activity-result callback whose behaviour depends on kind, and a rewarded-ad listener. Kind 0
 * passes the intent of any OK result to handleResult. Any other kind reads a "path" extra as a URI
 * and loads that image within the editor view's larger side. The loaded image then replaces the
 * drawable of the currently selected DrawableSticker. Both sticker paths do anything only after
 * hasEditorFragment returns true, and only then is the current fragment cast to
 * BrochureEditorFragment.
 */
package app.listeners

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.common.ImageUtils
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.BrochureEditorFragment
import com.suke.widget.SwitchButton
import sticker.DrawableSticker

class CreateBrochureCallback(val activity: CreateBrochureActivity, val kind: Int) :
    ActivityResultCallback<ActivityResult>,
    SwitchButton.OnCheckedChangeListener,
    OnUserEarnedRewardListener {

    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        if (!activity.hasEditorFragment()) return
        val stickerView = (activity.currentFragment() as BrochureEditorFragment).stickerView
        if (isChecked) {
            activity.layShadowStDirectionControl.visibility = View.VISIBLE
            activity.binding.shadowShowOnSticker.visibility = View.VISIBLE
            if (stickerView.currentSticker is DrawableSticker) {
                (stickerView.currentSticker as DrawableSticker).buildMask()
                stickerView.invalidate()
            }
            return
        }
        // When the switch is turned off, stShadowSub is clicked before the direction and sub
        // controls are hidden.
        activity.findViewById<View>(R.id.stShadowSub).performClick()
        activity.layShadowStDirectionControl.visibility = View.GONE
        activity.binding.shadowShowOnSticker.visibility = View.GONE
        activity.hideControl(R.id.lay_shadow_st_sub_control)
        // prepared and mask are cleared only on a DrawableSticker; other sticker types just have the shadow
        // controls hidden.
        if (stickerView.currentSticker !is DrawableSticker) return
        val drawableSticker = stickerView.currentSticker as DrawableSticker
        drawableSticker.prepared = false
        drawableSticker.mask = null
        stickerView.invalidate()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Cancelled or failed results and results with null data are ignored without any
                // feedback.
                if (result.resultCode != Activity.RESULT_OK) return

                val intent = result.data
                if (intent == null) return else {
                    activity.handleResult(intent)
                    return
                }
            }
            else -> {
                if (result.resultCode != Activity.RESULT_OK) return
                val intent = result.data ?: return

                // The result must carry a "path" string extra, since its value is parsed directly
                // as a URI.
                val selectedUri = Uri.parse(intent.getStringExtra("path"))

                if (!activity.hasEditorFragment()) return

                val editorFragment = activity.currentFragment() as BrochureEditorFragment
                val ctx: Context = editorFragment.context ?: return

                // The replacement needs a selected DrawableSticker. With no sticker selected, or
                // one of another type, the loaded image is discarded before it is even decoded.
                if (editorFragment.stickerView.currentSticker == null) return
                if (editorFragment.stickerView.currentSticker !is DrawableSticker) return
                val currentSticker = editorFragment.stickerView.currentSticker as DrawableSticker
                // For example, an editor view of 800x1200 passes 1200 as the size limit to
                // loadFromUri.
                val maxSide: Float = maxOf(editorFragment.viewWidth, editorFragment.viewHeight)
                val selectedBitmap =
                    ImageUtils.BitmapOps.loadFromUri(selectedUri, ctx, maxSide.toInt())
                val drawable: Drawable? = BitmapDrawable(editorFragment.resources, selectedBitmap)
                // The current sticker's drawable is swapped and the URI path recorded in stickerPath; no new
                // sticker is added.
                currentSticker.stickerPath = selectedUri.path
                currentSticker.drawable = drawable
                editorFragment.stickerView.invalidate()
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Only sets the flag; what the reward unlocks is decided wherever rewardEarned is read.
        activity.rewardEarned = true
    }
}
