/*
 * Wraps one private SharedPreferences file, reading booleans and strings with fixed fallbacks for
 * missing keys, where a missing boolean reads as false.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(appContext: Context) {
    val preferences:SharedPreferences=appContext.getSharedPreferences("APP_CONFIG", Context.MODE_PRIVATE)
    val editor:SharedPreferences.Editor=preferences.edit()

    fun getBoolean(key: String?): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun getString(key: String?): String? {
        return preferences.getString(key, "")
    }

    /** The package name SplashActivity stores under "app_name"; null before it is stored. */
    val appName: String?
        get() = preferences.getString("app_name", null)

    /**
     * Each write opens its own editor and applies it, so readers see the new value at once while
     * the disk write runs in the background.
     */
    fun putBoolean2(key: String?, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putString2(key: String?, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
