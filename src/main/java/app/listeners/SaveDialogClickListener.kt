/*
 * Click handler for the save options sheet, with the mode choosing the action. Mode 0 selects the
 * second radio button, marks a non-PNG format and hides the third row. Mode 1 selects the fourth
 * button, sets PNG and shows the third row. Other modes show the last row when the isPurchase flag
 * is not set.
 */
package app.listeners

import android.view.View
import app.binding.FilterOptionsBinding
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class SaveDialogClickListener(private val activity: CreateBrochureActivity,private val binding:FilterOptionsBinding,private val mode:Int):
    View.OnClickListener {

    /**
     * Fixes mode 1, the PNG choice, with the arguments swapped.
     */
    constructor(binding:FilterOptionsBinding, activity: CreateBrochureActivity):this(activity,binding,1)

    override fun onClick(v: View?) {
        when(mode){
            0->{
                // saveFormat is left unchanged here; only mode 1 sets it.
                activity.isNonPngFormat = true
                binding.radioButton3.isChecked = false
                binding.radioButton4.isChecked = false
                binding.radioButton1.isChecked = false
                binding.radioButton2.isChecked = true
                binding.thirdRow.visibility = View.GONE
            }
            1->{
                binding.radioButton3.isChecked = false
                binding.radioButton4.isChecked = true
                binding.radioButton1.isChecked = false
                binding.radioButton2.isChecked = false
                activity.saveFormat = "png"
                activity.isNonPngFormat = false

                if (binding.thirdRow.visibility == View.GONE) {
                    binding.thirdRow.visibility = View.VISIBLE
                }
            }
            else->{
                if (!activity.appPreferences().getBoolean("isPurchase")) {
                    binding.lastRow.visibility = View.VISIBLE
                }
            }
        }


    }
}
