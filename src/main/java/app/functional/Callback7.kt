/*
 * Seven-parameter callable type over R; it declares no invoke method itself.
 */
package app.functional

import app.core.FunctionDelegate

interface Callback7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : FunctionDelegate<R>
