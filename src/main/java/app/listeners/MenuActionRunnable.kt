/*
 * Runs one home-menu action chosen by its code: 1 opens the store rating page, 2 shares a download
 * message as plain text, 3 shows the privacy policy fragment, and any other code does nothing.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import app.fragment.PrivacyPolicyFragment
import com.evroza.brochermaker.activity.ui.NewHomeMain

class MenuActionRunnable(private val action:Int,private val activity: NewHomeMain) : Runnable {
    override fun run() {
        if (action == 1) {
            try {
                activity.startActivity(activity.getRateIntent("market://details"))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    activity.getRateIntent(
                        "https://play.google.com/store/apps/details"
                    )
                )
            }
        }
        else if (action == 2) {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(
                Intent.EXTRA_TEXT,
                "Hey, download this app at: https://play.google.com/store/apps/details?id=com.evroza.brochermaker"
            )
            share.type = "text/plain"
            activity.startActivity(share)
        }
        else if (action == 3) {
            // Added to the back stack with state loss allowed, so the transaction can still commit
            // after the activity has saved its state.
            activity.replaceFragment(
                PrivacyPolicyFragment(),
                addToBackStack = true,
                allowStateLoss = true
            )
        }
    }
}
