/*
 * Submits each paging emission to HomeFragment2's featured adapter under its view lifecycle; with
 * no adapter the emission is dropped, and a null emission otherwise throws.
 */
package app.fragment

import androidx.paging.PagingData
import app.model.Poster

class NullSafePagingSubmitObserver(private val fragment: HomeFragment2) : Function1<PagingData<Poster>?, Unit?> {
    override operator fun invoke(pagingData: PagingData<Poster>?) {
        val adapter = fragment.featuredAdapter
        if (adapter != null) {
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            adapter.submitData(lifecycle, pagingData!!)
        }
    }
}
