package app.fragment

import app.paging.LoadMoreCallback

class LoadMoreListener(private val fragment: SearchResultsFragment) : LoadMoreCallback {
    override fun onLoadMore() {
        // Pre-increment advances page before posting, e.g. page 0 requests page 1 and stores 1.
        val nextPage = ++fragment.page
        fragment.viewModel.postPage(nextPage, fragment.mSearchQuery)
    }
}
