/*
 * Click handler that dismisses the given AlertDialog; buttonId does not change the result, as both
 * branches only dismiss.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissClickListener(
    private val dialog: AlertDialog,
    private val buttonId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (buttonId) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
