/*
 * A pending action that, once executed, makes the splash screen load its configuration.
 */
package app.listeners

import app.action.PendingAction
import com.evroza.brochermaker.activity.ui.SplashActivity

class SplashCallback(
    private val activity: SplashActivity
) : PendingAction {
    override fun execute() {
        activity.loadConfig()

    }
}
