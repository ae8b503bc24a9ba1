/*
 * Extends the state-holder contract so implementers also expose a settings Scope.
 */
package app.state

import ra.Scope

interface ExtendedStateHolder : StateHolder {
    val settings: Scope
}
