/*
 * After a two-second delay, opens NewHomeMain from the splash screen, sets the splash state to 1
 * and finishes the splash activity. The start goes through startActivityWithLogging, which writes
 * a debug log line first.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.activity.ui.SplashActivity
import com.safedk.android.utils.Logger
import kotlinx.coroutines.delay

class SplashOpenNextCoroutine(private val splashActivity: SplashActivity) {

    suspend fun run() {
        // delay suspends without blocking the thread; if the calling scope is cancelled,
        // navigation never happens.
        delay(2000)
        val intent = Intent(splashActivity, NewHomeMain::class.java)
        splashActivity.state = 1
        startActivityWithLogging(splashActivity,intent)
        // Finishing the splash means the back button cannot return to it.
        splashActivity.finish()
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLogging(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
