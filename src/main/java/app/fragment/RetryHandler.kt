/*
 * Retries failed page loads of the owning BgDetailFragment's adapter.
 */
package app.fragment

class RetryHandler(
    private val owner: BgDetailFragment,
) : () -> Unit {
    override fun invoke() {
        owner.adapter!!.retry()
    }
}
