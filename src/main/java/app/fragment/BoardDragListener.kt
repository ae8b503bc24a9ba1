/*
 * Moves a sticker in the editor's sticker view to match a drag-and-drop move in a list. A drop at
 * a new position moves the sticker at the mirrored index, then the view is redrawn.
 */
package app.fragment

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.woxthebox.draglistview.DragListView

/**
 * Only onItemDragEnded acts. A drag that ends where it began changes nothing, and a drop while no
 * editor fragment is showing is ignored.
 */
class BoardDragListener(val fragment: DragListFragment) : DragListView.DragListListenerAdapter() {
    override fun onItemDragEnded(fromPosition: Int, toPosition: Int) {
        if (fromPosition != toPosition) {
            val createBrochureActivity = fragment.activity as CreateBrochureActivity
            if (createBrochureActivity.hasEditorFragment()) {
                val stickerView =
                    (createBrochureActivity.currentFragment() as BrochureEditorFragment).stickerView
                val stickers = stickerView.stickers
                // List positions count from the top, sticker indices from the bottom
                if (stickers.size >= fromPosition && stickers.size >= toPosition) {
                    // Example with 5 stickers, dragged from 0 to 2: index 4 is removed, leaving 4
                    // stickers. It is reinserted at 4 - 2 = 2, the mirrored slot of list position
                    // 2 in the full list.
                    val sticker = stickers.get((stickers.size - fromPosition) - 1)
                    stickers.removeAt((stickers.size - fromPosition) - 1)
                    stickers.add(stickers.size - toPosition, sticker)
                    stickerView.invalidate()
                }
                // These run whether or not the bounds check let the move happen.
                stickerView.requestLayout()
                stickerView.postInvalidate()
            }
        }
    }

    override fun onItemDragStarted(position: Int) {}
}
