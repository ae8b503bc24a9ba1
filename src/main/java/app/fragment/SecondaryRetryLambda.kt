package app.fragment

/**
 * Retry handler for secondary adapter
 */
class SecondaryRetryLambda(private val holder: HomeFragment2) : () -> Unit {
    /**
     * Does nothing if featuredAdapter is null.
     */
    override fun invoke() {
        holder.featuredAdapter?.retry()
    }
}
