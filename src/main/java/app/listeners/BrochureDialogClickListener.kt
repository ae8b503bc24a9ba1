/*
 * Handles brochure editor dialog buttons, chosen by actionType. 0 hands the dialog to
 * confirmDialog. 1 dismisses it and shows the sticker tab. Any other value requests media and
 * camera permissions through Dexter, then dismisses. The secondary constructor fixes actionType to
 * 2, which is the permission branch.
 */
package app.listeners

import android.Manifest
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.Dexter
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class BrochureDialogClickListener(
    private val dialog: AlertDialog,
    private val activity: CreateBrochureActivity,
    private val actionType: Int
) : View.OnClickListener {

    constructor(activity: CreateBrochureActivity, dialog: AlertDialog) :
            this(dialog, activity, 2)

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                CreateBrochureActivity.confirmDialog(dialog, activity)
            }

            1 -> {
                dialog.dismiss()
                activity.stickerLayoutTab.visibility = View.VISIBLE
                // INVISIBLE hides these panels but keeps their layout space, unlike GONE.
                activity.layStkrMain.visibility = View.INVISIBLE
                activity.layTextMain.visibility = View.INVISIBLE
                activity.layTextEdit.visibility = View.INVISIBLE
            }

            else -> {
                Dexter.withContext(activity)
                    .withPermissions(
                        if (Build.VERSION.SDK_INT <= 32) {
                            listOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            )

                        } else {

                            listOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.CAMERA
                            )
                        }
                    )
                    .withListener(BrochurePermissionListener(activity))
                    .withErrorListener(BrochurePermissionCallback(activity, 2))
                    .onSameThread()
                    .check()
                // The dialog closes as soon as check() returns, without waiting for the permission
                // callbacks.
                dialog.dismiss()
            }
        }
    }
}
