/*
 * Dismisses its AlertDialog on click; every action value, whether 0, 1 or any other, takes the
 * same dismiss path.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener2(
    private val dialog: AlertDialog, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()

            }


        }
    }
}
