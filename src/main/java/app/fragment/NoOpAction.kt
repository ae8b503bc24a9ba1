/*
 * Zero-argument function that does nothing and returns Unit.
 */
package app.fragment

object NoOpAction : Function0<Any?> {
    override fun invoke(): Any? {
        return Unit
    }
}
