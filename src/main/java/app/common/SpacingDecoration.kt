/*
 * Adds a fixed margin around every RecyclerView item.
 */
package app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evroza.brochermaker.R

/**
 * Even gaps around the cells of a list or grid: every item gets the same margin on all four
 * sides, R.dimen.card_insets.
 */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Read on every call; at 8 px, neighbours end up 16 px apart while the list's outer edges
        // get 8 px.
        val spacing = parent.resources.getDimensionPixelSize(R.dimen.card_insets)
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
