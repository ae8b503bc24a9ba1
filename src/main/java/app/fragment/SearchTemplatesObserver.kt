/*
 * A function object usable anywhere a (Resource<Any>) -> Unit is taken. It reaches
 * SearchFragment3's loading dialog, binding and view model through with(fragment).
 */
package app.fragment

import android.view.View
import app.model.Resource
import app.model.ResultStatus
import app.model.SearchResponse
import com.evroza.brochermaker.R

/**
 * Shows SearchFragment3's template search result: the found posters, shuffled, go to the paging
 * adapter under a header naming the query; no posters or an error show the empty state. Loading
 * changes nothing.
 */
class SearchTemplatesObserver(private val fragment: SearchFragment3) : (Resource<Any>) -> Unit {
    override fun invoke(result: Resource<Any>) {
        when (result.status) {
            ResultStatus.SUCCESS -> with(fragment) {
                // Both outcomes dismiss the dialog and hide the progress bar before anything else,
                // so neither stays on screen.
                loadingDialog?.dismiss()
                mBinding!!.rvProgressBar.visibility = View.GONE
                // A shuffled copy, so each search shows its results in a new order.
                val posters = (result.data as SearchResponse).poster.toMutableList()
                posters.shuffle()
                if (posters.isEmpty()) {
                    // emptyState is force-unwrapped, so it must be set before a result arrives.
                    emptyState!!.run { showEmptyState(iconResId, titleResId, descriptionResId) }
                } else {
                    // For the query shoes, the header reads the results_found_for text, a space,
                    // then "shoes" in quotes.
                    mBinding!!.searchResultTv.text =
                        "${getString(R.string.results_found_for)} \"$mSearchQuery\""
                    // Each successful search adds another observer tied to viewLifecycleOwner,
                    // which is removed when the view is destroyed.
                    viewModel.pagedTemplates(posters).observe(viewLifecycleOwner, PagingSubmitObserver(this))
                }
            }
            ResultStatus.ERROR -> with(fragment) {
                loadingDialog?.dismiss()
                mBinding!!.rvProgressBar.visibility = View.GONE
                emptyState!!.run { showEmptyState(iconResId, titleResId, descriptionResId) }
            }
            else -> {}
        }
    }
}
