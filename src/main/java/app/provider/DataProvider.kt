/*
 * One method, provide, returns a Scope for callers to use.
 */
package app.provider

import app.scope.Scope

interface DataProvider {
    fun provide(): Scope
}
