/*
 * Dismisses the given AlertDialog on click. Action 1 first checks isShowing, while 0 and every
 * other value dismiss without that check.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogClickListener(private val dialog: AlertDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                if (dialog.isShowing) dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

}
