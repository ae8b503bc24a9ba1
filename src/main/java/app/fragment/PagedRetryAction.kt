/*
 * Retries failed paging loads on PosterListFragment's adapter, which must be non-null.
 */
package app.fragment

class PagedRetryAction(private val fragment: PosterListFragment) : Function0<Unit> {
    override operator fun invoke() {
        val adapter = fragment.adapter!!
        adapter.retry()
    }
}
