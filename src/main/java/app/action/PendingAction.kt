/*
 * Lets a screen keep an action and run it again later through execute.
 */
package app.action

/**
 * An action queued by a screen, run again when the user retries.
 */
interface PendingAction {
    fun execute()
}
