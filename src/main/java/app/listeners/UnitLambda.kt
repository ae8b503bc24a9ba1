/*
 * Shared no-op function object that returns Unit when invoked.
 */
package app.listeners

object UnitLambda: () -> Unit {
    override operator fun invoke(): Unit = Unit
}
