/*
 * Calls retry on the owner's adapter, which must be non-null.
 */
package app.fragment

class PagingRetryFirstAction(
    val owner: BgDetailFragment
): () -> Unit {
    override fun invoke() {
        owner.adapter!!.retry()
    }

}
