package app.fragment

/**
 * Retry handler for paging adapter
 */
class PagingRetryLambda(private val holder: HomeFragment2) : () -> Unit {
    /**
     * Does nothing if the adapter is null.
     */
    override fun invoke() {
        holder.adapter?.retry()
    }
}
