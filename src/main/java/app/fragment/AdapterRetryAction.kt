/*
 * Callable retry action that calls retry on the sticker list fragment's adapter, which must be
 * non-null when it runs.
 */
package app.fragment

class AdapterRetryAction(private val fragment: StickerListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.adapter!!.retry()
    }
}
