package app.fragment

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span size lookup for paging grid layout
 */
class PagingSpanSizeLookup(
    private val fragment: PosterListFragment,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * View type 0 takes one cell; any other type fills a whole row. A null adapter throws here.
     */
    override fun getSpanSize(position: Int): Int {
        val isPosterItem = fragment.adapter!!.getItemViewType(position) == 0
        return if (isPosterItem) 1 else spanCount
    }
}
