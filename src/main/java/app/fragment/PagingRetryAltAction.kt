/*
 * Retries failed loads of StickerListFragment2's adapter. It throws when the adapter is null.
 */
package app.fragment

class PagingRetryAltAction(
    private val owner: StickerListFragment2
) : Function0<Unit> {
    override fun invoke() {
        owner.adapter!!.retry()
    }
}
