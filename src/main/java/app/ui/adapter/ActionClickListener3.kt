/*
 * Turns a click into one of three actions chosen by kind: passing a poster URL to the poster
 * adapter's listener, opening the emoji picker for the selected drawable sticker, or handing the
 * click to AdsNative for a custom ad. The instance keeps no state beyond its three constructor
 * values, so each bound view gets its own instance.
 */
package app.ui.adapter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.openEmojiPicker
import com.evroza.brochermaker.admanage.AdsNative
import app.fragment.BrochureEditorFragment
import app.model.CustomAd
import app.model.ImageModel
import sticker.BaseSticker
import sticker.DrawableSticker

/**
 * One listener serves three unrelated views. kind decides how target and item are cast, so a
 * mismatched pairing throws ClassCastException on click.
 */
class ActionClickListener3(
    val target: Any,
    val item: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // ColorPosterAdapter's bind creates kind 0. mOnClickItem is lateinit, so the adapter's
            // owner must assign it before the first click.
            0 -> {
                (target as ColorPosterAdapter).mOnClickItem.onItemSelected((item as ImageModel).url)
            }
            1 -> {
                val dialog = target as BottomSheetDialog
                val activity = item as CreateBrochureActivity
                // The sheet is dismissed before any checks, so it closes even when no editor
                // fragment or sticker is active.
                dialog.dismiss()
                if (activity.hasEditorFragment()) {
                    val editorFragment: BrochureEditorFragment = (activity
                        .currentFragment() as BrochureEditorFragment)
                    val activeSticker: BaseSticker? = editorFragment.stickerView.getCurrentSticker()
                    if (activeSticker != null) {
                        try {
                            // Only drawable stickers open the picker, and the three flags are
                            // assigned before openEmojiPicker is called.
                            if (activeSticker is DrawableSticker) {
                                activity.colorFlag = true
                                activity.mainEmoji = false
                                activity.emojiFlag = true
                                activity.openEmojiPicker()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, for example 2 or -1.
                AdsNative.onCustomAdClick(target as AdsNative, item as CustomAd, v)
            }
        }
    }
}
