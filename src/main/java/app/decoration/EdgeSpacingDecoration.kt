/*
 * Computes RecyclerView item insets for a one-row or one-column list: the outer edges get the full
 * spacing, and each gap between neighbours gets half from each side.
 * ItemOffsetDecoration.getItemOffsets supplies a valid position, and applyItemOffsets uses it to
 * pick the first, last or middle case. The orientation, reverse and edge flags are fixed fields.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val leftSpacing: Int, private val topSpacing: Int, private val rightSpacing: Int, private val bottomSpacing: Int) : ItemOffsetDecoration() {

    /**
     * Fixed settings: horizontal layout, normal order, and full spacing on both outer edges.
     */
    private val orientation = RecyclerView.HORIZONTAL
    private val reverse = false
    private val includeStart = true
    private val includeEnd = true

    override fun applyItemOffsets(outRect: Rect, view: View, position: Int, parent: RecyclerView, state: RecyclerView.State, layoutManager: RecyclerView.LayoutManager) {
        // With one item lastIndex is 0, so position 0 is also the last item and gets full spacing
        // on both sides.
        val itemCount = layoutManager.itemCount
        val lastIndex = itemCount - 1

        if (orientation == RecyclerView.VERTICAL) {
            if (position == 0) {
                if (!reverse) {
                    outRect.bottom = if (position == lastIndex) {
                        if (!includeEnd) { 0 } else { bottomSpacing }
                    } else {
                        bottomSpacing / 2
                    }
                    outRect.top = if (includeStart) { topSpacing } else { 0 }
                } else {
                    // When reversed, the first item sits at the far end, so its start spacing goes
                    // to the bottom.
                    outRect.top = if (position == lastIndex) {
                        if (!includeEnd) { 0 } else { topSpacing }
                    } else {
                        topSpacing / 2
                    }
                    outRect.bottom = if (includeStart) { bottomSpacing } else { 0 }
                }
            } else if (position == lastIndex) {
                if (!reverse) {
                    outRect.top = topSpacing / 2
                    outRect.bottom = if (includeEnd) { bottomSpacing } else { 0 }
                } else {
                    outRect.bottom = bottomSpacing / 2
                    outRect.top = if (includeEnd) { topSpacing } else { 0 }
                }
            } else {
                outRect.top = topSpacing / 2
                outRect.bottom = bottomSpacing / 2
            }
            outRect.left = leftSpacing
            outRect.right = rightSpacing
        } else {
            if (position == 0) {
                if (!reverse) {
                    // Example with left and right spacing of 20 and three items: position 0 gets
                    // left 20 and right 10; position 1 gets 10 and 10; position 2 gets left 10 and
                    // right 20, so every gap and edge is 20.
                    outRect.right = if (position == lastIndex) {
                        if (!includeEnd) { 0 } else { rightSpacing }
                    } else {
                        rightSpacing / 2
                    }
                    outRect.left = if (includeStart) { leftSpacing } else { 0 }
                } else {
                    outRect.left = if (position == lastIndex) {
                        if (!includeEnd) { 0 } else { leftSpacing }
                    } else {
                        leftSpacing / 2
                    }
                    outRect.right = if (includeStart) { rightSpacing } else { 0 }
                }
            } else if (position == lastIndex) {
                if (!reverse) {
                    // Halves use integer division: a spacing of 15 gives gaps of 7 + 7 = 14, while
                    // the edges stay 15.
                    outRect.left = leftSpacing / 2
                    outRect.right = if (includeEnd) { rightSpacing } else { 0 }
                } else {
                    outRect.right = rightSpacing / 2
                    outRect.left = if (includeEnd) { leftSpacing } else { 0 }
                }
            } else {
                outRect.left = leftSpacing / 2
                outRect.right = rightSpacing / 2
            }
            outRect.top = topSpacing
            outRect.bottom = bottomSpacing
        }
    }
}
