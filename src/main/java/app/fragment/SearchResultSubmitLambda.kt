package app.fragment

import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import app.model.Poster
import com.evroza.brochermaker.fragment.SearchResultFragD

/**
 * Lambda for search results submission
 */
class SearchResultSubmitLambda(private val fragment: SearchResultFragD) : (Any?) -> Unit {
    /**
     * The value must be PagingData, or the cast throws. Submission is tied to the fragment's
     * lifecycle, not its view's.
     */
    override fun invoke(p1: Any?) {
        val lifecycle: Lifecycle = fragment.lifecycle
        fragment.pagingAdapter!!.submitData(lifecycle, p1 as PagingData<Poster>)
    }
}
