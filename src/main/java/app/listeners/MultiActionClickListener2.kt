package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.SplashActivity
import app.binding.FilterOptionsBinding
import app.fragment.bottomMenuSheetJob
import app.fragment.DesignListFragment
import kotlinx.coroutines.launch

class MultiActionClickListener2(
    private val activity: Any,
    private val dialog: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                val entryDialog = activity as BottomSheetDialog
                val create = dialog as CreateBrochureActivity
                entryDialog.dismiss()
                create.performSheetAction()
            }
            1 -> {
                val binding = activity as FilterOptionsBinding
                val mainActivity = dialog as CreateBrochureActivity
                binding.radioButton3.isChecked = true
                binding.radioButton4.isChecked = false
                binding.radioButton1.isChecked = false
                binding.radioButton2.isChecked = false
                mainActivity.saveFormat = "png"
                mainActivity.saveFormatFlag = false


                val thirdRow = binding.thirdRow
                if (thirdRow.visibility == View.GONE) {
                    thirdRow.visibility = View.VISIBLE
                }
            }
            2 -> {
                val dialogEditor = activity as AlertDialog
                val splashActivity = dialog as SplashActivity
                dialogEditor.dismiss()
                splashActivity.finishAffinity()
                splashActivity.finish()
            }

            else -> {
                val bottomSheetDialog = activity as BottomSheetDialog
                val designListFragment = dialog as DesignListFragment
                bottomSheetDialog.dismiss()
                designListFragment.lifecycleScope.launch(block = bottomMenuSheetJob(designListFragment))


            }


        }
    }
}
