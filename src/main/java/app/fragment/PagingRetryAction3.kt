/*
 * Retries failed page loads on the background fragment's adapter, which must be non-null.
 */
package app.fragment

class PagingRetryAction3(private val fragment: BackgroundFragment) : Function0<Unit> {
    override operator fun invoke() {
        val adapter = fragment.adapter!!
        adapter.retry()
    }
}
