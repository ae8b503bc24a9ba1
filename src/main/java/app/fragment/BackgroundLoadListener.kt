/*
 * When a ColorPickerDialog item is chosen from BackgroundFragment, this clears the activity's
 * hexValue and shows a loading message. It then runs BGImageColorCoroutine for that position on
 * the IO dispatcher, in the activity's lifecycle scope. Cancelling the dialog does nothing.
 */
package app.fragment

import androidx.lifecycle.lifecycleScope
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import app.listeners.BGImageColorCoroutine
import colorpicker.ColorPickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundLoadListener(
    private val owner: BackgroundFragment
) : ColorPickerDialog.Callback {
    override fun onDialogCancel(dialog: ColorPickerDialog) {
        // no-op
    }

    override fun onItemChosen(dialog: ColorPickerDialog, position: Int) {
        // This cast throws if the fragment is detached or hosted by another activity.
        val activity = owner.activity as BGImageActivity
        activity.hexValue = ""
        val loadingText = activity.getResources().getString(R.string.loading)
        val progressHelper = activity.loadingHelper
        progressHelper.show(activity, loadingText)
        activity.lifecycleScope.launch(Dispatchers.IO) {
            BGImageColorCoroutine(position, activity).run()
        }
    }
}
