/*
 * Calls retry on the fragment's adapter, then returns Unit.
 */
package app.fragment

class RetryAction3(
    private val owner: BackgroundFragment2
) : Function0<Any?> {
    override fun invoke(): Any? {
        owner.adapter!!.retry()
        return Unit
    }
}
