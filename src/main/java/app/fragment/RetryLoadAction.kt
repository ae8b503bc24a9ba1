package app.fragment

class RetryLoadAction(val fragment: SearchFragment3) : () -> Unit {
    override fun invoke() {
        // adapter must already be set, or this throws. retry() re-runs only the failed load.
        fragment.adapter!!.retry()
    }
}
