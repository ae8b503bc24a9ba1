/*
 * Shows a dialog styled with ScreenDialog and built from the progress dialog layout, with an
 * optional title; show needs an Activity context and replaces dialog and binding on each call.
 */
package app.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import app.binding.ProgressDialogBinding
import com.evroza.brochermaker.R

class MessageDialog  {
    var dialog: ThemedDialog? = null
    lateinit var binding: ProgressDialogBinding
    fun show(context: Context, title: String?) {
        val inflater = (context as Activity).layoutInflater
        binding = ProgressDialogBinding.inflate(inflater, null)

        if (title != null) {
            binding.cpTitle.setText(title)
        }
        dialog = ThemedDialog(context)
        dialog?.setContentView(binding.rootView)
        dialog?.show()
    }

    class ThemedDialog  constructor(context: Context) :
        Dialog(context, R.style.ScreenDialog) {
        init {
            // Gives the window's root view the semi colour resource as its background.
            window?.decorView?.rootView?.setBackgroundResource(R.color.semi)
        }
    }
}
