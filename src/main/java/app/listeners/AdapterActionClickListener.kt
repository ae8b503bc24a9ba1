/*
 * Handles clicks for four unrelated actions, chosen by actionId, and casts target and extra to the
 * types each branch needs. The branches are: closing a bottom sheet and running the activity's
 * other sheet action, forwarding a banner click with its loading and failed views, inserting a
 * blank page into the long-click handler's page list, and toggling a position in a selection
 * adapter. If an actionId is paired with the wrong target or extra types, the `as` casts throw
 * ClassCastException when the view is clicked.
 */
package app.listeners

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.admanage.AdsBanner
import app.fragment.AspectRatioAdapter
import app.model.TemplateInfo
import selection.SelectionAdapter
import app.util3.BrochureUtils

class AdapterActionClickListener(
    private val target: Any,
    private val extra: Any,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only 0, 1 and 2 pick fixed branches; any other actionId, negative ones included, goes to
        // the selection toggle.
        when (actionId) {
            0 -> {
                val entryDialog = target as BottomSheetDialog
                val create = extra as CreateBrochureActivity
                entryDialog.dismiss()
                create.performOtherSheetAction()
            }
            1 -> {
                val loadingView = target as LinearLayout
                val failedView = extra as LinearLayout
                AdsBanner.handleBannerClick(
                    loadingView,
                    failedView,
                    v
                )
            }
            2 -> {
                val adapter = target as AspectRatioAdapter
                val holder = extra as AspectRatioAdapter.AddPageViewHolder
                // With no handler or an unbound holder, the click does nothing, not even the error
                // message.
                if (adapter.longClickHandler != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val handler = adapter.longClickHandler!!
                    val position = holder.bindingAdapterPosition
                    val pages = handler.pages
                    // This allows at most 10 pages: 10 pages gives 9 < 10 and continues, while 11
                    // gives 10 < 10 and shows the max-page error, as does a null list.
                    if (pages != null && pages.size - 1 < 10) {
                        // With no page selected, fall back to the next-to-last page
                        handler.pages?.let { pageList ->
                            if (handler.currentPosition == -1 && pageList.size > 0) {
                                // With 5 pages this sets position 3; with 1 page it sets -1, so no
                                // page gets selected and the check below stops the insert.
                                handler.currentPosition = pageList.size - 2
                                BrochureUtils.selectedPageIndex = pageList.size - 2
                                // The bound size - 1 keeps the last entry from ever becoming the
                                // selected page here.
                                if (handler.currentPosition >= 0 && handler.currentPosition < pageList.size - 1) {
                                    handler.selectedPage = pageList[handler.currentPosition]
                                }
                            }
                        }
                        if (handler.currentPosition >= 0 && handler.selectedPage != null) {
                            handler.pages?.let { pageList ->
                                if (pageList.size > 0 && handler.currentPosition < pageList.size - 1 && handler.pageAdapter != null) {

                                    // Insert an empty page after the current one once the list is idle
                                    val recyclerView = handler.pageList
                                    // If the list is busy, the click is dropped rather than
                                    // retried.
                                    if (recyclerView != null && !recyclerView.isComputingLayout && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                        val addPage = TemplateInfo()
                                        pageList.add(
                                            handler.currentPosition + 1,
                                            addPage
                                        )
                                        // The adapter is told of the insert before the editor page
                                        // is built, so adapter positions match the list.
                                        handler.pageAdapter?.notifyItemInserted(
                                            handler.currentPosition + 1
                                        )
                                        // Posting defers addEditorPage until after the current
                                        // looper message, and it reads currentPosition only when
                                        // it runs.
                                        Handler().post { handler.addEditorPage(handler.currentPosition + 1) }
                                    }
                                }
                            }

                        }
                        // Returns even when nothing was inserted, so the error message shows only
                        // when the page limit is reached.
                        return
                    }
                    handler.showMessage(handler.getString(R.string.max_add_page_error))
                }
            }

            else -> {
                val selectionAdapter = target as SelectionAdapter
                val selectionItem = extra as SelectionAdapter.SelectionHolder
                val isSelected = selectionAdapter.selectedPositions.contains(selectionItem.bindingAdapterPosition)
                val isMultiSelect = selectionAdapter.isMultiSelect
                if (isSelected) {
                    selectionAdapter.selectedPositions.remove(selectionItem.bindingAdapterPosition)
                } else {
                    // In single-select mode, picking a new item replaces the old selection.
                    if (!isMultiSelect) {
                        selectionAdapter.selectedPositions.clear()
                    }
                    selectionAdapter.selectedPositions.add(selectionItem.bindingAdapterPosition)
                }
                // Only multi-select mode refreshes the whole list here.
                if (isMultiSelect) {
                    selectionAdapter.notifyDataSetChanged()
                }
                // The count is reported after every toggle; in single-select mode it ends at 1
                // after picking an item and at 0 after tapping the selected one again.
                selectionAdapter.selectionListener?.onSelectionCountChanged(selectionAdapter.selectedPositions.size)
            }

        }
    }
}
