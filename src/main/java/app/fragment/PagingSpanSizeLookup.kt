package app.fragment

import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Ref

/**
 * Span size lookup for paging grid layout
 */
class PagingSpanSizeLookup(
    private val fragment: PosterListFragment,
    private val spanCountRef: Ref.IntRef
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * View type 0 takes one cell; any other type fills a whole row. spanCountRef is read on each
     * call, so a changed span count applies at the next layout. A null adapter throws here.
     */
    override fun getSpanSize(position: Int): Int {
        val isLoadingItem = fragment.adapter!!.getItemViewType(position) == 0
        return if (isLoadingItem) 1 else spanCountRef.element
    }
}
