/*
 * Once the splash activity is started, serializes the given AppResponse to JSON and stores it
 * under "ads_data". Then, on the main thread, it reads the string back and uses the first data
 * entry's message as the application's minimum click delay. With a cellular, Wi-Fi or Ethernet
 * connection it runs SplashOpenNextCoroutine once the activity is created; otherwise it shows the
 * splash fragment. Callers invoke an instance as a suspend function.
 */
package app.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.activity.ui.SplashActivity
import app.model.AppResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetrieveAdsList (
    private val activity: SplashActivity,
    private val adsData: AppResponse
) {
    /**
     * Subclassing TypeToken captures AppResponse as a runtime Type that Gson's fromJson can use.
     */
    private class AdsResponseTypeToken : TypeToken<AppResponse?>()

    suspend operator fun invoke() {
        /**
         * whenStarted suspends until the activity reaches the STARTED state, so storing and
         * navigation both wait for it.
         */
        activity.whenStarted {
            saveAds()
        }
    }

    private suspend fun saveAds() {
        val gsonConverter = Gson()
        gsonConverter.apply {
                        toJson(adsData).let {
                            SplashActivity.INITIAL_STATE
                            activity.preferences.putString2("ads_data", it)
                            withContext(Dispatchers.Main) {
                                loadAdsConfig(gsonConverter)
                            }
                        }
                    }
    }

    private suspend fun loadAdsConfig(gsonConverter: Gson) {
            gsonConverter.apply {
                val adsType = AdsResponseTypeToken().type
                val adsResponse: AppResponse? = try {
                    // The string just stored is read back rather than using adsData directly;
                    // malformed JSON is logged and yields null, which skips the delay update.
                    fromJson(activity.preferences.getString("ads_data"), adsType)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }
                adsResponse?.let { ads ->
                    try {
                        // A missing first entry or a non-numeric message throws, is caught and
                        // logged, and leaves minClickDelayTime unchanged; a message of "500" sets
                        // it to 500.
                        AppMainApplication.getInstance2().minClickDelayTime = ads.data[0].message.toInt()
                    } catch (e: Exception) {
                        e.message
                        e.printStackTrace()
                    }
                }
            }
            SplashActivity.INITIAL_STATE
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean
            // On API 29 and above the active network's transports are checked; older versions use
            // NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                isConnected = (networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        ))
            } else {
                val netInfo = connectivityManager.activeNetworkInfo
                isConnected = netInfo != null && netInfo.isConnected
            }

            if (isConnected) {
                activity.lifecycleScope.launchWhenCreated {
                    SplashOpenNextCoroutine(activity).run()
                }
            } else {
                activity.showSplashFragment()
            }
    }

}
