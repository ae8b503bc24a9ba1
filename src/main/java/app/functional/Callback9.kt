/*
 * Nine-parameter callable type over R; it declares no invoke method itself.
 */
package app.functional

import app.core.FunctionDelegate

interface Callback9<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> : FunctionDelegate<R>
