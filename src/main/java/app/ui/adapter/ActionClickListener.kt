/*
 * Routes clicks from several screens through one listener: the constructor pairs an untyped target
 * with an integer action id, and onClick casts the target to the type that id expects before
 * acting on it. Ids 0 to 6 cover paging retry, font picking, template reload, closing the link
 * dialog, inserting a page, dismissing a bottom sheet and leaving search results, and any other id
 * backs out of the Unsplash picker. A target of the wrong type throws ClassCastException only when
 * clicked.
 */
package app.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.EditActivity
import com.evroza.brochermaker.activity.ui.FontActivity
import app.adapter.FontListAdapter
import app.links.AddLinkDialogFragment
import app.fragment.BrochureEditorFragment
import app.fragment.PageManagerDialog
import app.fragment.SearchResultsFragment2
import app.links.StickerLinkAdapter
import app.model.TemplateInfo
import app.util3.BrochureUtils
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity
import com.xiaopo.flying.sticker.StickerView
import sticker.TextSticker

class ActionClickListener(
  private val target: Any,
  private val actionId: Int,
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (actionId) {
      0 -> {
        // Calls the footer's onRetry lambda, the same one its own retry button calls.
        with(target as LoadStateFooterAdapter) {
          onRetry()
        }
      }
      1 -> {
        with(target as FontListAdapter) {
          // Only text stickers get a font picker: the current text goes to FontActivity under the
          // "text" extra, launched through the activity's fontLauncher. With no editor fragment,
          // or a non-text sticker, the click does nothing.
          val brochureActivity = activity as CreateBrochureActivity
          if(brochureActivity.hasEditorFragment()) {
            val brochureEditorFragment = brochureActivity.currentFragment() as BrochureEditorFragment

            val stickerView: StickerView = brochureEditorFragment.stickerView
            if (stickerView.currentSticker is TextSticker) {
              val currentSticker = stickerView.currentSticker as TextSticker

                val intent = Intent(brochureActivity, FontActivity::class.java)
                intent.putExtra("text",currentSticker.text)
                brochureActivity.fontLauncher.launch(intent)
            }
          }
        }
      }
      2 ->
        with(target as EditActivity) {
          // Hides retry and blocks editing until the template is loaded again.
          btnReTry.visibility = View.GONE
          progressBar.visibility = View.VISIBLE
          layDisableView.visibility = View.VISIBLE
          btnEdit.isEnabled = false
          // The reload runs only when templateId is set; otherwise the screen keeps the loading
          // state set above.
          EditActivity.templateId?.let { loadTemplate(it) }
        }
      3 -> {
        with(target as StickerLinkAdapter) {
          val handler = listener
          // Nothing happens when no listener is set. The listener must be a LinkSelectionHandler,
          // and its owner is the dialog to close; the activity is told before the dismissal.
          handler?.let {
            val linkDialog = (it as AddLinkDialogFragment.LinkSelectionHandler).owner
            linkDialog.brochureActivity?.onLinkDialogClosed()
            try {
              // isAdded skips a dialog that is already detached, and dismissAllowingStateLoss
              // avoids the exception a plain dismiss throws after state is saved; anything else
              // thrown is printed and swallowed.
              if (
                linkDialog.isAdded
              ) {
                linkDialog.dismissAllowingStateLoss()
              }
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
      }
      4 -> {
        with(target as PageManagerDialog) {
          // Nothing selected yet: fall back to the second-to-last page.
          if (currentPosition == -1 && (pages?.size ?: 0) > 0) {
            // Example: with 4 pages, currentPosition becomes 2 and pages[2] is selected because 2
            // < 3; with 1 page it becomes -1 and the insert below is skipped.
            currentPosition = pages?.size!! - 2
            BrochureUtils.selectedPageIndex = pages?.size!! - 2
            if (currentPosition >= 0 && currentPosition < pages?.size!! - 1) selectedPage = pages?.get(currentPosition)
          }
        }
        with(target as PageManagerDialog) {
          // Insertion needs a selection before the last page and a list that is idle and not in a
          // layout pass, because notifying the adapter during layout throws.
          if (currentPosition >= 0 && selectedPage != null && (pages?.size ?: 0) > 0 && currentPosition < pages?.size!! - 1 && pageAdapter != null && pageList?.isComputingLayout == false && pageList?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val blankPage = TemplateInfo()
            // The blank page goes right after the selection in both the page list and the pager,
            // so their indexes stay aligned.
            pages!!.add(currentPosition + 1, blankPage)
            pageAdapter!!.notifyItemInserted(currentPosition + 1)
            brochureActivity?.apply {
              val args = Bundle()
              args.putBoolean("newPage", true)
              args.putInt("catId", 0)
              args.putString("hex", " ")
              args.putString("ratio", ratio)
              val brochureEditorFragment = BrochureEditorFragment()
              brochureEditorFragment.arguments = args
              pagerAdapter.addFragment(brochureEditorFragment, currentPosition + 1)
              pagerAdapter.notifyDataSetChanged()
              // Keeps every page's fragment alive, so editors are not recreated while the user
              // pages.
              viewPager.offscreenPageLimit = pagerAdapter.itemCount
              viewPager.post {
                viewPager.currentItem = currentPosition
              }
              // The shared index moves onto the new page and becomes the settled one too. The list
              // then scrolls one past it; for example, index 2 becomes 3 and the list scrolls to
              // 4.
              BrochureUtils.selectedPageIndex++
              pageAdapter!!.notifyDataSetChanged()
              BrochureUtils.settledPageIndex = BrochureUtils.selectedPageIndex
              currentPosition = BrochureUtils.selectedPageIndex
              pageList?.scrollToPosition(currentPosition + 1)
            }
          }
        }
      }
      5 -> {
        with(target as BottomSheetDialog) {
          dismiss()
        }
      }

      6 -> {
        with(target as SearchResultsFragment2) {
          (activity as BGImageActivity).onBackPressed()
        }
      }

      else -> {
        val pickerActivity = target as UnsplashPickerActivity
        pickerActivity.onBackPressed()
      }
    }
  }
}
