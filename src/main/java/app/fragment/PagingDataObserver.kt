/*
 * Submits each emitted PagingData stream to the background fragment's adapter, bound to the
 * fragment's view lifecycle.
 */
package app.fragment

import androidx.paging.PagingData
import app.model.ThumbBg

class PagingDataObserver(
    private val fragment: BackgroundFragment
) : Function1<PagingData<ThumbBg>, Unit> {

    override fun invoke(data: PagingData<ThumbBg>) {
        val adapter = fragment.adapter!!
        adapter.submitData(fragment.viewLifecycleOwner.lifecycle, data)
    }
}
