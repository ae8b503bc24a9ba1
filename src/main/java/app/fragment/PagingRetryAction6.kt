/*
 * Callable retry action for the owner's paging adapter; it does nothing while that adapter is
 * null.
 */
package app.fragment

class PagingRetryAction6(
    private val fragment: HomeOwner
) : () -> Unit {
    override fun invoke() {
        fragment.pagingAdapter?.retry()
    }
}
