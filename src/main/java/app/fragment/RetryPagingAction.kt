/*
 * Retry callback for HomeFragment2's adapter, doing nothing while that adapter is still null.
 */
package app.fragment

class RetryPagingAction(private val home: HomeFragment2) : () -> Unit {
    override fun invoke() {
        home.adapter?.retry()

    }
}
