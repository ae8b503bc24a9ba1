/*
 * Click listener for dialog buttons in CreateBrochureActivity whose behavior is set by a private
 * action code. The two public constructors differ only in argument order, and that order picks the
 * action. Action 0 asks Dexter for storage or media permissions plus camera and then dismisses the
 * dialog; action 1 dismisses the dialog and calls the activity's proceed.
 */
package app.listeners

import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.Dexter
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class CreateBrochureClickListener private constructor(
    private val action: Int,
    private val alertDialog: AlertDialog,
    private val activity: CreateBrochureActivity
) : View.OnClickListener {

    constructor(alertDialog: AlertDialog, activity: CreateBrochureActivity) : this(1, alertDialog, activity)

    constructor(activity: CreateBrochureActivity, alertDialog: AlertDialog) : this(0, alertDialog, activity)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // API 32 and below ask for the legacy external storage permissions, while API 33
                // and up ask for READ_MEDIA_IMAGES instead; camera is requested on every version.
                val permissions = if (Build.VERSION.SDK_INT <= 32) arrayListOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
                ) else arrayListOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.CAMERA"
                )
                Dexter.withContext(activity).withPermissions(permissions)
                    .withListener(CreateBrochurePermissionListener(activity))
                    .withErrorListener(
                        BrochurePermissionCallback(
                            activity,
                            3
                        )
                    ).onSameThread().check()
                // The dialog is dismissed as soon as the request has been started; the grant or
                // denial is handled separately by CreateBrochurePermissionListener.
                alertDialog.dismiss()
            }
            else -> {
                alertDialog.dismiss()
                activity.proceed()
            }
        }
    }

}
