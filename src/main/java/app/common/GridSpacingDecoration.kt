/*
 * Computes per-item grid gaps from the item's column, its position modulo spanCount, splitting
 * spacing so all columns keep equal width; with includeEdge the outer edges and first row get gaps
 * too.
 */
package app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(val spanCount: kotlin.Int) : RecyclerView.ItemDecoration() {
    val spacing = 0
    val includeEdge = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // Example, spacing 12, spanCount 3, column 1: left 12-4=8, right 24/3=8; columns 0 and
            // 2 get 12+4 and 4+12, so each column gives up 16 px.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
