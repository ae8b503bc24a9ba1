package app.listeners

import com.evroza.brochermaker.activity.ui.SplashActivity

class SplashCallback(
    private val activity: SplashActivity
) : PendingAction {
    /**
     * Once the splash ends, control goes back to the activity to load its config.
     */
    override fun onSplashFinished() {
        activity.loadConfig()

    }
}
