/*
 * Reacts to a colour picked in the picker dialog by showing a loading dialog. It then builds an
 * image from the chosen index on a background coroutine. Cancelling the dialog does nothing.
 */
package app.fragment

import androidx.lifecycle.lifecycleScope
import app.listeners.ImageFromColorCoroutine
import colorpicker.ColorPickerDialog
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageLoadCallback(private val owner: HomeFragment) : ColorPickerDialog.Callback {
    override fun onItemChosen(dialog: ColorPickerDialog?, index: Int) {
        val activity = owner.activity as ImageActivity
        activity.hexColor = ""
        val loadingMsg = activity.resources.getString(R.string.loading)
        activity.loadingDialogHolder.show(activity, loadingMsg)
        // Runs on the IO dispatcher inside the activity's lifecycle scope, so the work is
        // cancelled if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            ImageFromColorCoroutine(index, activity).run()
        }
    }

    override fun onDialogCancel(dialog: ColorPickerDialog) { }
}
