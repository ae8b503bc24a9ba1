/*
 * Retries failed loads of GridFragment's adapter. It throws when the adapter is null.
 */
package app.fragment

class PagingRetryAction(
    private val owner: GridFragment
) : Function0<Unit> {
    override fun invoke() {
        owner.adapter!!.retry()
    }
}
