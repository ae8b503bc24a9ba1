package app.fragment

import app.listener.LoadMoreListener
import app.search.SearchViewModel

class PagedSearchListener(private val viewModelOwner: SearchResultsFragment2) : LoadMoreListener {
    override fun onLoadMore() {
        // The page is incremented before the request, so each call asks for the next page.
        viewModelOwner.page += 1
        (viewModelOwner.viewModel.value as SearchViewModel).postPage(viewModelOwner.page, viewModelOwner.mSearchQuery)
    }
}
