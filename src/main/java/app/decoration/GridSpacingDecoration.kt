/*
 * Computes RecyclerView item insets for a grid four cells across, aiming for equal spacing at the
 * outer edges and between cells. ItemOffsetDecoration.getItemOffsets calls applyItemOffsets, which
 * first calls the callback. It then derives the cell's index across the span and its group of four
 * along the scroll axis. The cross-axis inset is split by fractions of that index, and the
 * scroll-axis inset depends on whether the group is first, last or in between.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val callback: () -> Unit
) : ItemOffsetDecoration() {

    private val orientation = RecyclerView.HORIZONTAL
    private val includeEdges = false

    // Offsets for a grid with four items per row or column.
    override fun applyItemOffsets(outRect: Rect, view: View, position: Int, parent: RecyclerView, state: RecyclerView.State, layoutManager: RecyclerView.LayoutManager) {
        // Runs once for each positioned item every time RecyclerView asks for offsets, before any
        // inset is set.
        callback()
        val column = position % 4
        // Example: 10 items give ceil(2.5) = 3 groups, and positions 8 and 9 form the last,
        // partial group.
        val totalRowCount = ceil(layoutManager.itemCount / 4.toDouble()).toInt()
        val rowIndex = position / 4

        if (orientation == RecyclerView.VERTICAL) {
            outRect.left = ((4 - column) / 4f * horizontalSpacing).toInt()
            outRect.right = ((column + 1) / 4f * horizontalSpacing).toInt()

            if (rowIndex == 0) {
                if (!includeEdges) {
                    outRect.top = verticalSpacing
                    if (totalRowCount > 1) {
                        outRect.bottom = verticalSpacing / 2
                    } else {
                        outRect.bottom = verticalSpacing
                    }
                } else {
                    outRect.bottom = verticalSpacing
                    if (totalRowCount > 1) {
                        outRect.top = verticalSpacing / 2
                    } else {
                        outRect.top = verticalSpacing
                    }
                }
            } else if (rowIndex == totalRowCount - 1) {
                if (!includeEdges) {
                    outRect.top = verticalSpacing / 2
                    outRect.bottom = verticalSpacing
                } else {
                    outRect.top = verticalSpacing
                    outRect.bottom = verticalSpacing / 2
                }
            } else {
                outRect.bottom = verticalSpacing / 2
                outRect.top = outRect.bottom
            }
        } else {
            // Example with verticalSpacing of 40: span indexes 0 to 3 get top 40, 30, 20, 10 and
            // bottom 10, 20, 30, 40, so each shared gap sums to 40. The toInt truncation can lose
            // a pixel when the spacing is not divisible by 4, for example 7 + 22 = 29 for a
            // spacing of 30.
            outRect.top = ((4 - column) / 4f * verticalSpacing).toInt()
            outRect.bottom = ((column + 1) / 4f * verticalSpacing).toInt()

            // The first group is checked before the last one, so a single group gets full spacing
            // on both sides.
            if (rowIndex == 0) {
                if (!includeEdges) {
                    outRect.left = horizontalSpacing
                    if (totalRowCount > 1) {
                        outRect.right = horizontalSpacing / 2
                    } else {
                        outRect.right = horizontalSpacing
                    }
                } else {
                    outRect.right = horizontalSpacing
                    if (totalRowCount > 1) {
                        outRect.left = horizontalSpacing / 2
                    } else {
                        outRect.left = horizontalSpacing
                    }
                }
            } else if (rowIndex == totalRowCount - 1) {
                if (!includeEdges) {
                    outRect.left = horizontalSpacing / 2
                    outRect.right = horizontalSpacing
                } else {
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing / 2
                }
            } else {
                outRect.right = horizontalSpacing / 2
                outRect.left = outRect.right
            }
        }
    }
}
