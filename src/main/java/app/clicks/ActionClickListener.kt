/*
 * Handles a click by acting on a target chosen through an integer kind: closing a screen or sheet,
 * going back, returning a picked color and image type as an activity result, or adding a page to a
 * page manager dialog. The target is only cast when the click arrives, so a wrong pairing shows up
 * then rather than at construction.
 */
package app.clicks

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.EditActivity
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.evroza.brochermaker.activity.ui.PickColorImageActivity
import com.evroza.brochermaker.fragment.SearchResultFragD
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity
import app.fragment.PageManagerDialog
import app.fragment.SearchResultsFragment

/**
 * Each kind expects one target type, and a mismatched pair throws ClassCastException on click. Any
 * kind outside 2 to 7 is treated as UnsplashPickerActivity.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                (target as EditActivity).finish()
            }
            3 -> {
                val activity = target as PickColorImageActivity
                val intent = Intent()
                intent.putExtra("color", activity.selectedColor)
                // Falls back to TYPE_DEFAULT when no image type is set, so the result always
                // carries a type extra.
                intent.putExtra("type", activity.imageType ?: PickColorImageActivity.TYPE_DEFAULT)
                // The result is set before finish so the calling activity receives the color and
                // type.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            4 -> {
                val pageManager = target as PageManagerDialog
                val pages = pageManager.pages
                // A new page is only added while the page count is within the limit.
                if (pages != null && pages.size - 1 < 10) {
                    val page = pageManager.selectedPage
                    // The new page goes right after the current one, so a current position of 2
                    // inserts at 3. The check above admits a page list of up to 10: a size of 10
                    // gives 9 < 10 and adds, while a size of 11 gives 10 and shows the error.
                    val position = pageManager.currentPosition + 1
                    // addPage is posted to the current thread's looper, so it runs after this
                    // click handler returns.
                    Handler().post { pageManager.addPage(page, position) }
                } else {
                    pageManager.showMessage(pageManager.getString(R.string.max_add_page_error))
                }
            }
            5 -> {
                (target as BottomSheetDialog).dismiss()
            }
            6 -> {
                ((target as SearchResultsFragment).activity as ImageActivity).onBackPressed()
            }
            7 -> {
                (target as SearchResultFragD).onBackPressed()
            }
            else -> {
                (target as UnsplashPickerActivity).onBackPressed()
            }
        }
    }
}
