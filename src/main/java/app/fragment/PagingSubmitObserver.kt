/*
 * Submits each search result stream to SearchFragment3's adapter under its view lifecycle; the
 * adapter must exist, or the !! throws.
 */
package app.fragment

import androidx.paging.PagingData
import app.model.Poster

class PagingSubmitObserver(private val fragment: SearchFragment3) : Function1<PagingData<Poster>, Unit> {
    override operator fun invoke(pagingData: PagingData<Poster>) {
        val adapter = fragment.adapter!!
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        adapter.submitData(lifecycle, pagingData)
    }
}
