package app.fragment

import androidx.lifecycle.lifecycleScope
import app.dialog.ProgressDialog
import app.listeners.ImageFromColorCoroutine
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageLoadCallback(private val owner: HomeFragment) : ProgressDialog.Callback {
    override fun onItemChosen(dialog: ProgressDialog?, index: Int) {
        // Requires the host activity to be an ImageActivity, otherwise the cast throws.
        val activity = owner.activity as ImageActivity
        // Clears any previous hex color before the image is built from the chosen index.
        activity.hexColor = ""
        val loadingMsg = activity.resources.getString(R.string.loading)
        // The loading dialog is shown on the main thread before the work moves to Dispatchers.IO.
        activity.loadingDialogHolder.show(activity, loadingMsg)
        activity.lifecycleScope.launch(
            Dispatchers.IO,
            block = ImageFromColorCoroutine(index, activity)
        )
    }

    override fun onDialogCancel(dialog: ProgressDialog) { }
}
