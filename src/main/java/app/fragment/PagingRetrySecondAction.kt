/*
 * Calls retry on the SearchFragment3 adapter, and throws if it is null.
 */
package app.fragment

class PagingRetrySecondAction(
    val owner: SearchFragment3
): () -> Unit {
    override fun invoke() {
        owner.adapter!!.retry()
    }

}
