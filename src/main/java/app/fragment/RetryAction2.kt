/*
 * Adapts a BackgroundFragment to a no-argument callback that retries its adapter.
 */
package app.fragment

class RetryAction2(private val owner: BackgroundFragment) : Function0<Unit> {
    override fun invoke() {
        owner.adapter!!.retry()
    }
}
