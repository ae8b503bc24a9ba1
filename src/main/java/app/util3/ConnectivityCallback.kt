/*
 * Turns system network callbacks into NetworkChecker values posted to a ConnectivityLiveData. Each
 * callback reads the VPN flag from the manager's currently active network rather than from the
 * network passed in. It sets the second flag from the callback: true on onAvailable,
 * internet-plus-validation on onCapabilitiesChanged, and false on onLost. postValue lets these
 * system-thread callbacks hand the result to observers on the main thread.
 */
package app.util3

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.model.NetworkChecker

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ConnectivityCallback(private val liveData: ConnectivityLiveData) :
    ConnectivityManager.NetworkCallback() {
    /**
     * Reports connectivity as true as soon as a network appears, before validation. Before Android
     * M the VPN flag is always false here.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        network.toString()
        val vpnConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = liveData.connectivityManager.activeNetwork
            val nc = liveData.connectivityManager.getNetworkCapabilities(network)
            nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            false
        }
        liveData.postValue(NetworkChecker(vpnConnected, true))
    }

    /**
     * A network counts as usable only when it has both INTERNET and VALIDATED. For example, a
     * captive-portal network that has INTERNET but is not yet validated posts false.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        val isInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        network.toString()
        networkCapabilities.toString()
        val isValidated =
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        if (isValidated) {
            network.toString()
            networkCapabilities.toString()
        } else {
            network.toString()
            networkCapabilities.toString()
        }
        val vpnConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = liveData.connectivityManager.activeNetwork
            val nc = liveData.connectivityManager.getNetworkCapabilities(network)
            nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            val ni = liveData.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)
            ni?.isConnectedOrConnecting == true
        }
        var isNetwork = true
        if (!isInternet || !isValidated) {
            isNetwork = false
        }
        liveData.postValue(NetworkChecker(vpnConnected, isNetwork))
    }

    /**
     * Always posts no connectivity, even if another network is still active. The VPN flag is still
     * taken from the current active network.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        network.toString()
        val vpnConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = liveData.connectivityManager.activeNetwork
            val nc = liveData.connectivityManager.getNetworkCapabilities(network)
            nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            val ni = liveData.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)
            ni?.isConnectedOrConnecting == true
        }
        liveData.postValue(NetworkChecker(vpnConnected, false))
    }
}
