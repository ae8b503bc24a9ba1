package app.fragment

import androidx.paging.PagingData

class PagingSubmitObserver(private val fragment: SearchFragment3) : Function1<PagingData<Any>, Unit> {
    override operator fun invoke(pagingData: PagingData<Any>) {
        val adapter = fragment.adapter!!
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Submitting with the view lifecycle stops paging once the fragment's view is destroyed.
        adapter.submitData(lifecycle, pagingData)
    }
}
