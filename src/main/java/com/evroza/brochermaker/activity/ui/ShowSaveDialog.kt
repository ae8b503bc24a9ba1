/*
 * Opens SaveDialog over R.id.container with the activity's current save settings, but only when
 * templateId is set; otherwise nothing happens.
 */
package com.evroza.brochermaker.activity.ui

import com.evroza.brochermaker.R
import com.evroza.brochermaker.view.SaveDialog

internal class ShowSaveDialog(private val activity: CreateBrochureActivity) {
    operator fun invoke() {
        val templateId = activity.templateId
        if (templateId != null) {
            val transaction = activity.supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    SaveDialog.newInstance(
                        templateId.toLong(),
                        activity.saveSize, activity.saveFormat, activity.isNonPngFormat,
                        activity.ratio, activity.rewardEarned
                    ),
                    "SimpleDialog"
                )
            // Adding to the back stack lets Back remove the dialog, and commitAllowingStateLoss
            // does not throw if the activity state was already saved.
            transaction
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }
}
