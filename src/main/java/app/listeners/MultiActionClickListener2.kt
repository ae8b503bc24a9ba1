/*
 * Handles clicks for four behaviors, chosen by action, and casts target and host to the types each
 * branch needs. The branches are: dismissing a bottom sheet and running the activity's sheet
 * action, choosing PNG in the filter options, closing the splash task, and dismissing a sheet to
 * launch bottomMenuSheetJob in the fragment. If the types are mismatched, the casts throw
 * ClassCastException when the view is clicked.
 */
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
    private val target: Any,
    private val host: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                val entryDialog = target as BottomSheetDialog
                val create = host as CreateBrochureActivity
                entryDialog.dismiss()
                create.performSheetAction()
            }
            1 -> {
                val binding = target as FilterOptionsBinding
                val mainActivity = host as CreateBrochureActivity
                // All four buttons are set by hand, so that only radioButton3 ends up checked.
                binding.radioButton3.isChecked = true
                binding.radioButton4.isChecked = false
                binding.radioButton1.isChecked = false
                binding.radioButton2.isChecked = false
                mainActivity.saveFormat = "png"
                mainActivity.saveFormatFlag = false


                val thirdRow = binding.thirdRow
                // The row is shown only if it is GONE; an INVISIBLE row is left as it is.
                if (thirdRow.visibility == View.GONE) {
                    thirdRow.visibility = View.VISIBLE
                }
            }
            2 -> {
                val dialogEditor = target as AlertDialog
                val splashActivity = host as SplashActivity
                dialogEditor.dismiss()
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity.
                splashActivity.finishAffinity()
                splashActivity.finish()
            }

            else -> {
                val bottomSheetDialog = target as BottomSheetDialog
                val designListFragment = host as DesignListFragment
                bottomSheetDialog.dismiss()
                // The job runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                designListFragment.lifecycleScope.launch(block = bottomMenuSheetJob(designListFragment))


            }


        }
    }
}
