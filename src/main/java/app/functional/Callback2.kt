/*
 * Two-argument callable taking P1 and P2, producing R through invoke.
 */
package app.functional

import app.core.FunctionDelegate

interface Callback2<in P1, in P2, out R> : FunctionDelegate<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
