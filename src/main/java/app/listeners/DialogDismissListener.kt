/*
 * Click listener that dismisses the given dialog: mode 0 first checks that it is showing, and any
 * other mode dismisses it directly.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener(private val dialog: AlertDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
