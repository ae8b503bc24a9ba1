/*
 * Contract for objects that expose one read-only state property typed b_2.
 */
package app.state

import ha.b_2

interface StateHolder {
    val state: b_2
}
