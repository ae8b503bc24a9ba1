package app.fragment

import androidx.paging.PagingData

class PagingDataObserver(
    private val fragment: BackgroundFragment
) : Function1<Any?, Any?> {

    override fun invoke(data: Any?): Any? {
        val typedData = data as PagingData<Any>
        val adapter = fragment.adapter!!
        val viewLifecycleOwner1 = fragment.viewLifecycleOwner
        // Submission is tied to the view lifecycle, so the fragment's view and adapter must exist.
        adapter.submitData(viewLifecycleOwner1.lifecycle, typedData)
        return Unit
    }
}
