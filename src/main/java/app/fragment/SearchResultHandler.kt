/*
 * Observer callback that turns a Resource<SearchResponse> into UI on SearchResultFragD. On SUCCESS
 * it shuffles the posters and either shows the empty state or sets the results header and pages
 * the posters through viewModel.pagedTemplates into SearchResultSubmitLambda. On ERROR it shows
 * the empty state, and any other status is ignored.
 */
package app.fragment

import android.view.View
import app.model.Resource
import app.model.ResultStatus
import app.model.SearchResponse
import com.evroza.brochermaker.R
import com.evroza.brochermaker.fragment.SearchResultFragD

class SearchResultHandler2(val activity: SearchResultFragD) : (Any?) -> Unit {
    override fun invoke(p1:Any?) {
        // Generic types are erased, so only the Resource class is checked at runtime, not its
        // SearchResponse payload.
        p1 as Resource<SearchResponse>
        val status = p1.status
        when (status) {
            ResultStatus.SUCCESS -> {
                activity.apply {
                    // SUCCESS with null data changes nothing, so the progress bar stays as it was.
                    p1.data?.let { it ->

                        val posters = it.poster.toMutableList()
                        // Shuffling a copy leaves the response list untouched and gives a fresh
                        // order on each success.
                        posters.shuffle()

                        if (posters.isEmpty()) {
                            // Both here and in the error branch, a null emptyState or mBinding
                            // throws.
                            showEmptyState(emptyState!!)
                            mBinding!!.rvProgressBar.visibility = View.GONE
                        } else {
                            mBinding!!.searchResultTv.text =
                                "${getString(R.string.results_found_for)} \"${mSearchQuery}\""

                            mBinding!!.rvProgressBar.visibility = View.GONE

                            // The observer is bound to this screen's lifecycle, so paged results
                            // stop arriving once it is destroyed.
                            viewModel.pagedTemplates(posters).observe(this,
                                SearchResultSubmitLambda(this)
                            )
                            mBinding!!.rvProgressBar.visibility = View.GONE
                        }
                    }
                }
            }
            ResultStatus.ERROR -> {

                activity.apply {
                    showEmptyState(emptyState!!)
                    mBinding!!.rvProgressBar.visibility = View.GONE
                }
            }
            else -> {}
        }


    }
}
