/*
 * Serves two roles for CreateBrochureActivity: a switch listener that turns the text shadow
 * controls on or off, and an activity-result handler whose behaviour depends on index. Index 0
 * expects a font name in the "font" extra, applies it, and makes sure the font list adapter holds
 * and selects that font. Any other index passes the "result" string extra to onImageSelected. The
 * switch path acts only while the activity reports an editor fragment, and it changes the current
 * sticker only when that sticker is a TextSticker.
 */
package app.listeners

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.BrochureEditorFragment
import com.suke.widget.SwitchButton
import sticker.TextSticker

class BrochureEditorCallback(
    val activity: CreateBrochureActivity,
    val index: Int
) : ActivityResultCallback<ActivityResult>, SwitchButton.OnCheckedChangeListener {

    // Shadow switch toggled
    override fun onCheckedChanged(view: SwitchButton, isOn: Boolean) {
        // The cast assumes the current fragment is a BrochureEditorFragment whenever hasEditorFragment is
        // true.
        if (activity.hasEditorFragment()) {
            val stickerView = (activity
                .currentFragment() as BrochureEditorFragment).stickerView

            if (isOn) {
                activity.layShadowDirectionControl.visibility = View.VISIBLE
                activity.shadowView.visibility = View.VISIBLE

                // Turning shadow on changes no shadow field of the sticker here; it only redraws
                // and sets the seek bar to 1.
                if (stickerView.currentSticker is TextSticker) {
                    (stickerView
                        .currentSticker as TextSticker).apply {
                            stickerView.invalidate()
                            activity.textSeekBarShadow.progress = 1
                        }
                }
            } else {
                activity.shadowView.visibility = View.GONE
                activity.textSadowShowAlgin.visibility = View.GONE

                // Selects the shadow sub-control and runs the shadow-sub tab's click handler
                // through performClick, as if the user had tapped it, before hiding the direction
                // row.
                activity.run {
                    selectSubControl(R.id.lay_shadow_sub_control)
                    binding.includedTextTab.txtTextShadowSub.performClick()
                    layShadowDirectionControl.visibility = View.GONE
                }

                if (stickerView.currentSticker is TextSticker) {
                    (stickerView
                        .currentSticker as TextSticker).apply {
                            shadowRadius = 0
                            shadowDx = 0f
                            shadowDy = 0f
                            stickerView.invalidate()
                            // Switching off clears shadowRadius, shadowDx and shadowDy and sets the shadow seek bar to 0.
                            // Switching on sets it to 1.
                            activity.textSeekBarShadow.progress = 0
                        }
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {

                    // A null data intent ends the handler quietly even though the result was OK.
                    val data = result.data ?: return

                    // Without a "font" extra nothing changes, including the adapter, the scroll
                    // position and the left button.
                    if (data.hasExtra("font")) {
                        val fontName = data.getStringExtra("font")
                        if (fontName != null) {
                            activity.applyFont(fontName)
                            // fontListAdapter and its fontNames must be non-null here, or the !!
                            // operator throws.
                            activity.fontListAdapter!!.let {
                                val fontLists = it.fontNames!!
                                // An existing name is selected where it already is. A new name is
                                // appended and selected at the last position: a list of 5 without
                                // it grows to 6 and selects position 5. This local index hides the
                                // class field.
                                val index = if (fontLists.contains(fontName)) {
                                    fontLists.indexOf(fontName)
                                } else {
                                    fontLists.add(fontName)
                                    fontLists.size - 1
                                }
                                it.selectedPosition = index
                            }
                        }
                        // Runs whenever the "font" extra is present, even if its value read back
                        // as null.
                        activity.fontListAdapter!!.notifyDataSetChanged()
                        // Scrolls to the last adapter item, which is where an appended font ends
                        // up.
                        activity.fontGridview.scrollToPosition(activity.fontListAdapter!!.itemCount - 1)
                        activity.ivBtnLft.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                // Other indexes forward the "result" extra unchecked, so onImageSelected may
                // receive null.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        activity.onImageSelected(it.getStringExtra("result"))
                    }
                }
            }
        }
    }
}
