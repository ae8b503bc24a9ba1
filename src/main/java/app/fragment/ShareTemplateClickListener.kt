/*
 * Shares every saved page of a template. It closes the bottom sheet and loads the template's pages
 * from the fragment's database. It turns each page's saved image path into a Uri, then opens the
 * share screen with the list.
 */
package app.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.TemplateItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.activity.ui.ShareImageActivity

class ShareTemplateClickListener(
    private val bottomSheetDialog: BottomSheetDialog, private val fragment: DesignListFragment,
    private val template: TemplateItem, private val context: Context
) : View.OnClickListener {

    override fun onClick(v: View?) {
        bottomSheetDialog.dismiss()
        val pages = fragment.db.getTemplates(template.tempId)
        val imageUris: ArrayList<Uri> = arrayListOf()
        pages.forEach {
            imageUris.add(Uri.parse(it?.saveImage))
        }
        // The context must be a NewHomeMain; any other context throws ClassCastException here.
        val main = context as NewHomeMain
        val intent = Intent(main, ShareImageActivity::class.java)
        // The Uri list is handed over through a static field, set before the activity starts.
        ShareImageActivity.imageUris = imageUris
        intent.putExtra("uri", "")
        intent.putExtra("way", "Gallery")
        main.startActivity(intent)
    }
}
