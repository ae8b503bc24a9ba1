/*
 * Handles a dialog button by kind. Kinds 0 and 1 cancel the dialog and open the system details
 * screen for this app through the target's own launcher, so the result returns there; any other
 * kind passes the click to the alert dialog fragment's neutral button handler.
 */
package app.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.fragment.SearchResultFragD
import com.evroza.brochermaker.view.gradient.MyAlertDialogFragment

class DialogButtonClickListener2(private val target: Any,private val kind: Int) : DialogInterface.OnClickListener {

   override fun onClick(di: DialogInterface, i: Int )
   {
     when (kind)
    {
     0 -> {
         val activity = target as CreateBrochureActivity
         di.cancel()
         val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
         // The "package" scheme with the app's package name points the settings screen at this
         // app.
         intent.setData(Uri.fromParts("package", activity.packageName, null))
         activity.settingsLauncher.launch(intent)

      }

        1->   {
            val activity = target as SearchResultFragD
            di.cancel()
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null))
            activity.resultLauncher.launch(intent)

        }

         else->{
             val dialog: MyAlertDialogFragment= target as MyAlertDialogFragment
             dialog.notifyNeutralButton(di, i)
         }


     }

    }
}
