/*
 * Click listener that dismisses the given bottom sheet dialog on every click; the action value is
 * checked, but both of its branches dismiss.
 */
package app.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissListener(
    private val bottomSheetDialog: BottomSheetDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                bottomSheetDialog.dismiss()
            }
            else -> {
                bottomSheetDialog.dismiss()
            }
        }
    }
}
