/*
 * Hands each PagingData emission to BackgroundFragment2's adapter, bound to its view lifecycle.
 * The adapter must be non-null.
 */
package app.fragment

import androidx.paging.PagingData

private class PagingDataSubmitter(private val fragment:BackgroundFragment2):(PagingData<Any>)->Unit {
    override fun invoke(data: PagingData<Any>) { fragment.adapter!!.submitData(fragment.viewLifecycleOwner.lifecycle,data) }
}
