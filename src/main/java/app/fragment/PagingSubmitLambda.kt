/*
 * Feeds a paging value into the poster list fragment's adapter, bound to the fragment's view
 * lifecycle.
 */
package app.fragment

import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData

/**
 * Lambda for paging data submission
 */
class PagingSubmitLambda(private val fragment: PosterListFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val lifecycle: Lifecycle = fragment.viewLifecycleOwner.getLifecycle()
        // Throws if the adapter is null or the value is not PagingData.
        fragment.adapter!!.submitData(lifecycle, p1 as PagingData<Any>)
    }
}
