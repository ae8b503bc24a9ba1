/*
 * Retries failed page loads on HomeFragment's adapter, which must be non-null.
 */
package app.fragment

class PagingRetryAction5(private val host:HomeFragment):Function0<Unit> {
    override fun invoke() {
        host.adapter!!.retry()
    }
}
