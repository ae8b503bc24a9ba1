/*
 * Makes the fragment's adapter retry; throws if the adapter is null.
 */
package app.fragment

class PagingRetryAction4(private val holder: BackgroundFragment2) : () -> Unit {
    override fun invoke() {
        holder.adapter!!.retry()
    }
}
