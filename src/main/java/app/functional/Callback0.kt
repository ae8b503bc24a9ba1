/*
 * Zero-argument callable producing R, called with call syntax through invoke.
 */
package app.functional

import app.core.FunctionDelegate

interface Callback0<out R> : FunctionDelegate<R> {
    operator fun invoke(): R
}
