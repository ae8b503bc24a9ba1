package app.fragment

class RetryLoadAction(val fragment: PagedListFragment) : () -> Unit {
    override fun invoke() {
        // pagingAdapter must already be set, or this throws. retry() re-runs only the failed load.
        fragment.pagingAdapter!!.retry()
    }
}
