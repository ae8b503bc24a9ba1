/*
 * Asks the home fragment's adapter to retry; a null adapter throws.
 */
package app.fragment

class PagingRetryFooterAction(private val owner: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        owner.adapter!!.retry()
    }
}
