/*
 * Submits a page of stickers to StickerListFragment's adapter, bound to the view lifecycle. It
 * throws if the adapter is null or if the value is not PagingData.
 */
package app.fragment

import androidx.paging.PagingData
import app.model.Sticker

class PagingSubmitAction(
    private val owner: StickerListFragment
) : Function1<Any, Unit> {
    override fun invoke(data: Any) {
        owner.adapter!!.submitData(owner.viewLifecycleOwner.lifecycle, data as PagingData<Sticker>)
    }
}
