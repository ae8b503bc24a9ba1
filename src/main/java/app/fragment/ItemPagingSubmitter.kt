package app.fragment

import androidx.paging.PagingData

internal class ItemPagingSubmitter(private val fragment: GridFragment) : Function1<PagingData<Any>, Unit> {
    override operator fun invoke(pagingData: PagingData<Any>) {
        // Requires the adapter and view to exist. The data is tied to the view lifecycle.
        val adapter = fragment.adapter!!
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        adapter.submitData(lifecycle, pagingData)
    }
}
