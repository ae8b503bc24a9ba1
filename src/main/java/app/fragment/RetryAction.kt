/*
 * Calls retry on the fragment's adapter, which must already be set.
 */
package app.fragment

class RetryAction(private val holder: StickerListFragment) : Function0<Unit> {
    override fun invoke() {
        holder.adapter!!.retry()
    }
}
