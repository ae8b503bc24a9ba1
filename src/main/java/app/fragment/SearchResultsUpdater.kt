package app.fragment

import app.model.ImageModel
import com.evroza.brochermaker.R

class SearchResultsUpdater(private val fragment:SearchResultsFragment):(ArrayList<ImageModel>)->Unit {
    override fun invoke(data: ArrayList<ImageModel>) {
        // An empty result closes the loading dialog and shows the empty state; the adapter and
        // header text stay as they were.
        if (data.isEmpty()) {
            fragment.loadingDialog?.dismiss()
            val state = fragment.emptyState
            fragment.showEmptyState(state.iconResId, state.titleResId, state.descriptionResId)
        } else {
            fragment.adapter.updateColors(data)
            // Clearing the flag lets the scroll listener trigger the next page load again.
            fragment.scrollListener?.loadTriggered = false
            val binding = fragment.mBinding
            // Header is the results label followed by the query in double quotes.
            val text = StringBuilder()
                .append(fragment.getString(R.string.results_found_for)).append(" \"")
                .append(fragment.mSearchQuery).append('"').toString()
            binding.searchResultTv.setText(text)
            fragment.loadingDialog?.dismiss()
        }
    }
}
