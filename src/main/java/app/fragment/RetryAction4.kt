/*
 * Retry callback that asks the PosterListFragment's adapter to retry, throwing when that adapter
 * is null.
 */
package app.fragment

class RetryAction4(private val adapterHolder: PosterListFragment): () -> Unit {
    override fun invoke() = adapterHolder.adapter!!.retry()
}
