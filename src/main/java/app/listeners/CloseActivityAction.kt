/*
 * Dismisses the activity's progress dialog if it is showing, then finishes the activity. The Unit
 * argument is ignored.
 */
package app.listeners

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class CloseActivityAction(val activity: CreateBrochureActivity) : (kotlin.Unit) -> kotlin.Unit {

    override fun invoke(p1: kotlin.Unit) {
        val dialog = activity.progressHolder.dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        activity.finish()
    }

}
