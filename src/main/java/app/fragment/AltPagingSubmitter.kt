/*
 * Passes each emitted page stream to the sticker category fragment's adapter, tied to the view
 * lifecycle; if the adapter is null this throws.
 */
package app.fragment

import androidx.paging.PagingData
import app.model.StickerCategory

internal class AltPagingSubmitter(private val fragment: StickerListFragment2) : Function1<PagingData<StickerCategory>, Unit> {
    override operator fun invoke(pagingData: PagingData<StickerCategory>) {
        val adapter = fragment.adapter!!
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        adapter.submitData(lifecycle, pagingData)
    }
}
