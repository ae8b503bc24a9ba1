/*
 * Handles clicks in the save dialog, with behaviour fixed by the public constructor used: binding
 * first selects kind 0, activity first selects kind 1. Kind 0 chooses JPEG: it checks only
 * radioButton1, sets saveFormat and isNonPngFormat, and reveals thirdRow. Kind 1 reveals lastRow
 * only when the isPurchase preference is false.
 */
package app.listeners

import android.view.View
import app.binding.FilterOptionsBinding
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class SaveDialogClickListener2 private constructor(
    val kind: Int,
    val activity: CreateBrochureActivity,
    val dialogBinding: FilterOptionsBinding
) : View.OnClickListener {

    /**
     * The two public constructors take the same types in swapped order, and that order alone
     * chooses the kind.
     */
    constructor(
        dialogBinding: FilterOptionsBinding,
        activity: CreateBrochureActivity
    ) : this(0, activity, dialogBinding)

    constructor(
        activity: CreateBrochureActivity,
        dialogBinding: FilterOptionsBinding
    ) : this(1, activity, dialogBinding)

    override fun onClick(v: View) {
        with(dialogBinding) {
            when (kind) {
                0 -> {
                    radioButton3.isChecked = false
                    radioButton4.isChecked = false
                    radioButton1.isChecked = true
                    radioButton2.isChecked = false
                    activity.saveFormat = "jpeg"
                    activity.isNonPngFormat = false

                    if (thirdRow.visibility == View.GONE) {
                        thirdRow.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Nothing here hides lastRow, so once shown it stays visible. Purchasers see
                    // no change.
                    if (!activity.appPreferences().getBoolean("isPurchase")) {
                        lastRow.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
