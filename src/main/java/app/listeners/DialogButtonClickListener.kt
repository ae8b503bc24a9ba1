/*
 * Click handler for CreateBrochureActivity dialog buttons: for every buttonId it dismisses the
 * dialog and then calls the activity's proceed().
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class DialogButtonClickListener(
    private val dialog: AlertDialog,
    private val activity: CreateBrochureActivity,
    private val buttonId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (buttonId) {
            0 -> {
                dialog.dismiss()

                activity.proceed()
            }
            1 -> {
                // For buttonId 1 the dismiss is skipped when the dialog is already hidden, but
                // proceed() still runs.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                activity.proceed()
            }
            else -> {
                dialog.dismiss()
                activity.proceed()
            }
        }
    }
}
