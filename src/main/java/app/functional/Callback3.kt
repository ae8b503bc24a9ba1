/*
 * Three-argument callable taking P1 to P3, producing R through invoke.
 */
package app.functional

import app.core.FunctionDelegate

interface Callback3<in P1, in P2, in P3, out R> : FunctionDelegate<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
