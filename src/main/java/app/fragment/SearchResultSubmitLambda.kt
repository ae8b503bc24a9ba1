package app.fragment

import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import app.model.Poster
import com.evroza.brochermaker.fragment.SearchResultFragD

/**
 * Lambda for search results submission
 */
class SearchResultSubmitLambda(private val activity: SearchResultFragD) : (Any?) -> Unit {
    /**
     * The value must be PagingData, or the cast throws. Submission is tied to the activity's
     * lifecycle.
     */
    override fun invoke(p1: Any?) {
        val lifecycle: Lifecycle = activity.lifecycle
        activity.pagingAdapter!!.submitData(lifecycle, p1 as PagingData<Poster>)
    }
}
