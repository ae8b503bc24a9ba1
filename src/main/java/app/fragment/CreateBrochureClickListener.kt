/*
 * Handles a tap on a saved template's option in a bottom sheet: it closes the sheet and opens the
 * brochure editor for that template, flagged as local.
 */
package app.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import app.model.TemplateItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class CreateBrochureClickListener(
    private val bottomSheetDialog: BottomSheetDialog, private val fragment: DesignListFragment,
    private val template: TemplateItem, private val context: Context
) : View.OnClickListener {

    override fun onClick(v: View?) {
        bottomSheetDialog.dismiss()
        val intent = Intent(fragment.activity, CreateBrochureActivity::class.java)
        // The editor reads the template from this static field, not from the intent, so it must be
        // set before startActivity runs.
        CreateBrochureActivity.selectedTemplate = template
        intent.putExtra("loadUserFrame", false)
        intent.putExtra("isLocal", true)
        intent.putExtra("Temp_Type", "MY_TEMP")
        context.startActivity(intent)
    }
}
