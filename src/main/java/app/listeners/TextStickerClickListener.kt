/*
 * Dispatches a click by id. Id 0 writes the text from an edit dialog into the currently selected
 * text sticker. Any other id passes the three views and the clicked view to
 * AdsBanner.onBannerClick. The constructor objects are cast per branch, so they must match the id.
 */
package app.listeners

import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.applovin.mediation.ads.MaxAdView
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.admanage.AdsBanner
import com.evroza.brochermaker.view.FitEditText
import app.fragment.BrochureEditorFragment
import sticker.TextSticker

class TextStickerClickListener(
    val obj1: KeyEvent.Callback,
    val obj2 : View,
    val obj3 : KeyEvent.Callback,
    val id: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> (obj1 as CreateBrochureActivity).applyEditedText(obj2 as FitEditText, obj3 as AlertDialog)
            else -> AdsBanner.onBannerClick(obj1 as LinearLayout,obj2 as LinearLayout, obj3 as MaxAdView,v)
        }
    }


    private fun CreateBrochureActivity.applyEditedText(editText: FitEditText, dialog: AlertDialog) {
        // Without an editor fragment the dialog simply closes. With one, a missing or non-text
        // current sticker, or blank input, leaves the dialog open with no message.
        if (hasEditorFragment()) {
            val textSticker: TextSticker
            val sticker = ((currentFragment() as BrochureEditorFragment).stickerView.currentSticker)
            if (sticker!=null){
                if (sticker is TextSticker  ) {
                    textSticker = sticker
                    if (editText.text.toString().trim()
                            .length > 0
                    ) {
                        textSticker.rawText = editText.text.toString()
                        // A non-empty bullet symbol routes through applyListPrefix instead of
                        // setting rawText directly.
                        if (textSticker.bulletSymbol != null && textSticker.bulletSymbol!!.length > 0) {
                            textSticker.applyListPrefix()
                        } else {
                            textSticker.setText(textSticker.rawText)
                        }
                        // The layout is rebuilt after the text change so the sticker's layout
                        // matches the new content.
                        textSticker.buildLayout()
                        if (hasEditorFragment()) {
                            val stickerView =
                                (currentFragment() as BrochureEditorFragment).stickerView
                            // The count check skips replace on an empty sticker view; the dialog
                            // is still dismissed either way.
                            if (stickerView.getStickerCount() > 0) {
                                stickerView.replace(textSticker)
                                stickerView.invalidate()
                            }
                            dialog.dismiss()
                        } else Toast.makeText(this,
                            this.resources.getString(R.string.textMsg), Toast.LENGTH_SHORT).show()
                    }
                }
            }

        } else dialog.dismiss()
    }
}
