/*
 * Applies a search result list to SearchResultsFragment2: an empty list shows its empty state,
 * otherwise the adapter and result text update; the loading dialog closes either way.
 */
package app.fragment

import app.model.ImageModel
import com.evroza.brochermaker.R

class SearchResultsObserver(private val fragment: SearchResultsFragment2) : (ArrayList<ImageModel>) -> Unit {
    override fun invoke(value: ArrayList<ImageModel>) {
        if (value.isEmpty()) {
            fragment.loadingDialog?.dismiss()
            fragment.emptyState.run {
                fragment.showEmptyState(iconResId, titleResId, descriptionResId)
            }

        } else {
            fragment.adapter.updateColors(value)
            fragment.scrollListener?.loadTriggered = false
            // mBinding!! throws if the fragment's binding is null when results arrive.
            fragment.mBinding!!.searchResultTv.text =
                "${fragment.getString(R.string.results_found_for)} \"${fragment.searchQuery}\""
            fragment.loadingDialog?.dismiss()
        }
    }
}
