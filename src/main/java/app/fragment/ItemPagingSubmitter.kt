/*
 * Submits each PagingData emission to the grid fragment's adapter under its view lifecycle; a null
 * adapter throws.
 */
package app.fragment

import androidx.paging.PagingData
import app.model.Sticker

internal class ItemPagingSubmitter(private val fragment: GridFragment) : Function1<PagingData<Sticker>, Unit> {
    override operator fun invoke(pagingData: PagingData<Sticker>) {
        val adapter = fragment.adapter!!
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        adapter.submitData(lifecycle, pagingData)
    }
}
