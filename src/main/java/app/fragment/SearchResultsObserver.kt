package app.fragment

import app.model.ColorModel
import app.ui.adapter.ColorPosterAdapter
import com.evroza.brochermaker.R

class SearchResultsObserver(private val fragment: SearchFragment2) : (ArrayList<ColorModel>) -> Unit {
    override fun invoke(value: ArrayList<ColorModel>) {
        // An empty result leaves the adapter's current items in place.
        if (value.isEmpty()) {
            fragment.loadingDialog?.dismiss()
            fragment.emptyStateData.run {
                fragment.showEmptyState(iconResId, titleResId, descriptionResId)
            }

        } else {
            (fragment.adapter.value as ColorPosterAdapter).updateColors(value)
            // Reset so the scroll listener can trigger the next load.
            fragment.scrollListener?.loadTriggered = false
            fragment.binding!!.searchResultTv.text =
                "${fragment.getString(R.string.results_found_for)} \"${fragment.mSearchQuery}\""
            fragment.loadingDialog?.dismiss()
        }
    }
}
