/*
 * Asks for more items when a downward scroll in a staggered grid comes near the end of the list,
 * firing the callback once until loadTriggered is set back to false.
 */
package app.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Scroll listener for load more functionality
 */
class StaggeredLoadMoreListener(val layoutManager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {
    var loadTriggered: Boolean = false
    var totalItemCount: Int = 0
    var threshold: Int = 5
    var loadMoreCallback: (() -> Unit)? = null

    init {
        // Five rows ahead of the end; with 2 spans the threshold is 10.
        threshold = layoutManager.spanCount * 5
    }
    
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return

        totalItemCount = layoutManager.itemCount
        
        // Each span reports its own last visible position, and the largest one is taken.
        val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
        var furthestVisibleItemPosition = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                furthestVisibleItemPosition = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > furthestVisibleItemPosition) {
                furthestVisibleItemPosition = lastVisibleItemPositions[i]
            }
        }

        // Example: 40 items, spans ending at 28 and 31, threshold 10 gives 40 <= 41, so the
        // callback fires.
        if (!this.loadTriggered && totalItemCount <= (furthestVisibleItemPosition + this.threshold)) {
            loadMoreCallback?.invoke()
            loadTriggered = true
        }
    }
}
