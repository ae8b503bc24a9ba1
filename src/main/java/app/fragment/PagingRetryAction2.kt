/*
 * Retries the failed load on the host fragment's paging adapter.
 */
package app.fragment

class PagingRetryAction2(private val host: StickerListFragment2) : Function0<Unit> {
  override fun invoke() {
    host.adapter!!.retry()
  }
}
