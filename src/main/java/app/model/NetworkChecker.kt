/*
 * Bundles the two flags isVpn and isNetwork into one value.
 */
package app.model

data class NetworkChecker(
    val isVpn: Boolean,
    val isNetwork: Boolean
)
