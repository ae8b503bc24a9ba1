package app.common

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces and draws dividers along the horizontal axis, after every item except the last.
 */
class DrawableDividerDecoration(val divider: Drawable) : RecyclerView.ItemDecoration() {
    /**
     * Intrinsic sizes are read once; a drawable with no intrinsic size reports -1.
     */
    val dividerWidth = divider.intrinsicWidth
    val dividerHeight = divider.intrinsicHeight

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)

        // RecyclerView.NO_POSITION signifies an invalid position
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // Add a margin after every element except the last one
        outRect.right = if (position == adapter.itemCount - 1) {
            0
        } else {
            dividerWidth
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        for (child in parent.children) {
            val position = parent.getChildAdapterPosition(child)

            // RecyclerView.NO_POSITION signifies an invalid position
            if (position == RecyclerView.NO_POSITION) {
                // Return, not continue: this ends the whole pass, so later children get no divider
                // this frame.
                return
            }

            if (position == adapter.itemCount - 1) {
                // It is the last element, no divider
                continue
            }

            // Calculate the left, top, right and bottom of the divider we'll draw
            val left = child.right
            val top = parent.paddingTop
            val right = left + dividerWidth
            // Height comes from the list, not the drawable; it spans the list inside its top and
            // bottom padding.
            val bottom = parent.height - parent.paddingBottom

            val dividerBounds = Rect(left, top, right, bottom)
            with(divider) {
                bounds = dividerBounds
                draw(canvas)
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
    }
}
