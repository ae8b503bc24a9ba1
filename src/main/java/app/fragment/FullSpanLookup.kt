package app.fragment

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The adapter must be set before layout, since the span lookup dereferences it with !!.
 */
class FullSpanLookup(private val holder: BackgroundFragment2) : GridLayoutManager.SpanSizeLookup() {
    // View type 0 takes one span, any other type takes two
    override fun getSpanSize(position: Int): Int =
        if (holder.adapter!!.getItemViewType(position) == 0) 1 else 2
}
