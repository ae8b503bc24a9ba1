/*
 * Increments the fragment's page and requests it for the current query.
 */
package app.fragment

class LoadMoreListener(private val fragment: SearchResultsFragment) : () -> Unit {
    override fun invoke() {
        val nextPage = ++fragment.page
        fragment.viewModel.postPage(nextPage, fragment.mSearchQuery)
    }
}
