/*
 * Finishes a font download by dismissing the activity's progress dialog, if it is showing, and
 * handing fontName back through returnFont. Success and error take the identical path, so the name
 * is returned even when the download failed. Any exception thrown along the way is printed and
 * swallowed.
 */
package app.listeners

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.evroza.brochermaker.activity.ui.FontActivity

class FontDownloadCallback(private val activity: FontActivity, private val fontName: String) : DownloadListener {
    override fun onDownloadComplete() {
        try {
            val dialog = activity.progressDialog.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            activity.returnFont(fontName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(anError: ANError) {
        try {
            val dialog = activity.progressDialog.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            activity.returnFont(fontName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
