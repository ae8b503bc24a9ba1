/*
 * The function returns silently without an editor page or a selected image sticker. The callback
 * captures that sticker and that editor, so a pick tints the sticker that was selected when the
 * dialog opened, even if the selection changes meanwhile.
 */
package com.evroza.brochermaker.activity.ui

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import app.fragment.BrochureEditorFragment
import app.listeners.StickerDataUpdateCoroutine
import colorpicker.ColorPickerDialog
import kotlinx.coroutines.launch
import sticker.DrawableSticker

/**
 * The image-options sheet's colour action: a colour dialog, starting from the selected image
 * sticker's tint, whose pick tints that sticker. The pick is applied while colorFlag and emojiFlag
 * are set; both are cleared when the dialog closes. The sticker's bitmap is reloaded with the new
 * tint (StickerDataUpdateCoroutine) and the change is recorded for undo.
 */
fun CreateBrochureActivity.openEmojiPicker() {
    val editor = currentFragment() as? BrochureEditorFragment ?: return
    val sticker = editor.stickerView.getCurrentSticker() as? DrawableSticker ?: return
    // A tint of 0 counts as untinted, so the dialog then starts from Color.WHITE.
    val initialColor = if (sticker.tintColor != 0) sticker.tintColor else Color.WHITE
    ColorPickerDialog(this, initialColor, object : ColorPickerDialog.Callback {
        override fun onDialogCancel(dialog: ColorPickerDialog) {
            colorFlag = false
            emojiFlag = false
        }

        override fun onItemChosen(dialog: ColorPickerDialog, color: Int) {
            // A pick is ignored if either flag was cleared elsewhere while the dialog was open.
            if (colorFlag && emojiFlag) {
                // A tint replaces a hue filter, which would otherwise take precedence.
                sticker.hue = 0
                sticker.tintColor = color
                lifecycleScope.launch(block = StickerDataUpdateCoroutine(this@openEmojiPicker, sticker))
                // launch does not wait for the coroutine to finish, so the undo record is taken
                // right after it starts.
                editor.saveBitmapUndo()
            }
            // Both flags are cleared whether or not the pick was applied.
            colorFlag = false
            emojiFlag = false
        }
    }).dialog.show()
}
