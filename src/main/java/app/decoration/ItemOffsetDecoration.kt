/*
 * Base decoration that finds each child's absolute adapter position and passes it, with the layout
 * manager, to the subclass's applyItemOffsets. getItemOffsets is final, so subclasses only compute
 * insets.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemOffsetDecoration : RecyclerView.ItemDecoration() {

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A RecyclerView without a layout manager throws here.
        val layoutManager = parent.layoutManager
            ?: throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.RecyclerView.LayoutManager")
        // Throws ClassCastException if the child's layout params are not
        // RecyclerView.LayoutParams.
        val position = (view.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition
        layoutManager.itemCount

        if (position != RecyclerView.NO_POSITION) {
            applyItemOffsets(outRect, view, position, parent, state, layoutManager)
        }
    }

    /** Called only for items that have an adapter position. */
    protected abstract fun applyItemOffsets(
        outRect: Rect,
        view: View,
        position: Int,
        parent: RecyclerView,
        state: RecyclerView.State,
        layoutManager: RecyclerView.LayoutManager,
    )
}
