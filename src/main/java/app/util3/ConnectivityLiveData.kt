/*
 * Lifecycle-aware LiveData that owns one ConnectivityCallback and keeps it registered with the
 * ConnectivityManager only while observers are active. The callback writes NetworkChecker values
 * back into this LiveData.
 */
package app.util3

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.NetworkChecker

class ConnectivityLiveData(application: Application) : MutableLiveData<NetworkChecker>() {
    val connectivityManager: ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * A single instance holds this LiveData, so the same callback object is registered and
     * unregistered.
     */
    private val networkCallback: ConnectivityCallback = ConnectivityCallback(this)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onActive() {
        super.onActive()
        val builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val networkRequest = builder.build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

}
