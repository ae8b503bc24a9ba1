/*
 * One-argument callable taking P1 and producing R through invoke.
 */
package app.functional

import app.core.FunctionDelegate

interface Callback1<in P1, out R> : FunctionDelegate<R> {
    operator fun invoke(p1: P1): R
}
