/*
 * Advances page first, then posts that page for searchQuery to the viewModel.
 */
package app.fragment

class PagedSearchListener(private val viewModelOwner: SearchResultsFragment2) : () -> Unit {
    override fun invoke() {
        viewModelOwner.page += 1
        viewModelOwner.viewModel.postPage(viewModelOwner.page, viewModelOwner.searchQuery)
    }
}
