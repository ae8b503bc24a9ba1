/*
 * Handles the positive button of two dialogs, chosen by id. Id 0 turns the text typed into an
 * EditTextBinding into a centred black text sticker on the current editor fragment. Any other id
 * records that the user rated the app and, for high ratings, opens the store listing. obj1 and
 * obj2 are cast to the types each branch needs, so a listener built with a mismatched id and
 * objects fails with a ClassCastException on click.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.graphics.Color
import android.text.Layout
import android.view.KeyEvent
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRatingBar
import app.binding.EditTextBinding
import app.fragment.BrochureEditorFragment
import app.util2.AppUtils
import app.util3.BrochureUtils
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.ShareImageActivity
import sticker.TextInfo
import sticker.TextSticker

class DialogClickListener3(
    val obj1: Any,
    val obj2: KeyEvent.Callback,
    val dialog: AlertDialog,
    val id: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> (obj1 as EditTextBinding).addTextSticker(obj2 as CreateBrochureActivity, dialog)
            else -> saveRatingAndOpenStore(obj1 as ShareImageActivity, obj2 as AppCompatRatingBar, dialog)
        }

    }


    private fun saveRatingAndOpenStore(
        activity: ShareImageActivity,
        ratingBar: RatingBar,
        dialog: AlertDialog
    ) {
        // The rated flag is saved whatever the rating, so a low rating also counts as rated.
        activity.appPreferences.value.preferences.edit()
            .putInt(BrochureUtils.IS_RATED_KEY, 1).apply()
        // Only ratings above 3, such as 3.5 or 4, open the store; the dialog is dismissed in every
        // case that reaches the end.
        if (ratingBar.rating > 3.0f) {
            try {
                val playStoreIntent = activity.buildStoreIntent("market://details")
                activity.startActivity(playStoreIntent)
            } catch (e: ActivityNotFoundException) {
                // If Google Play app is not installed, open the page in browser
                val browserIntent = activity.buildStoreIntent("https://play.google.com/store/apps/details")
                activity.startActivity(browserIntent)
            }
        }
        dialog.dismiss()
    }

    private fun EditTextBinding.addTextSticker(activity: CreateBrochureActivity, dialog: AlertDialog) {
        // Whitespace-only input skips to the toast below and leaves the dialog open.
        if (editText.text.toString().trim().length > 0) {
            val str = editText.text.toString()
            // Line breaks are flattened only in textInfo; the sticker itself receives the
            // unmodified text with its newlines.
            val replacedText = str.replace("\n", " ")
            val textInfo = TextInfo()
            textInfo.oRDER = View.generateViewId() - 1
            textInfo.tEXT = replacedText
            textInfo.fONT_NAME = "Montserrat-Medium.ttf"
            textInfo.minTextSizePixels = 50.0f
            val textSticker = TextSticker(activity)

            textSticker.textInfo = textInfo
            textSticker.setText(editText.text.toString())
            textSticker.rawText = editText.text.toString()
            textSticker.label = textInfo.fONT_NAME
            textSticker.setTypeface(activity.loadTypeface(textInfo.fONT_NAME))
            textSticker.setTextColor(Color.BLACK)
            textSticker.setTextSize(textInfo.minTextSizePixels)
            textSticker.setLetterSpacing(0.0f)
            // The second call wins, so the sticker ends up with letter spacing 1.0.
            textSticker.setLetterSpacing(1.0f)
            textSticker.shadowColor = 0
            textSticker.shadowRadius = 0
            textSticker.alignment = Layout.Alignment.ALIGN_CENTER
            textSticker.setCurveAngle(0.0f)
            // The layout is built after every style property is set, so it reflects the final
            // font, size, spacing and alignment.
            textSticker.buildLayout()
            if (activity.hasEditorFragment()) {
                (activity.currentFragment() as BrochureEditorFragment).stickerView.also {
                    it.addSticker(textSticker)
                    it.setLocked(true)
                }
            }
            // Switches the bottom panels from the sticker tab to the text editing tools, but only
            // when the text edit panel isn't already showing.
            if (activity.layTextEdit.visibility == View.INVISIBLE) {
                activity.stickerLayoutTab.visibility = View.GONE
                activity.layStkrMain.visibility = View.INVISIBLE
                activity.layTextMain.visibility = View.VISIBLE
                activity.layTextEdit.visibility = View.VISIBLE
            }
            dialog.dismiss()
            return
        }
        AppUtils.showToast(
            activity, 0, activity.resources.getString(R.string.textMsg)
        )
    }
}
