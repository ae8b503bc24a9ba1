/*
 * Opens a bottom-sheet action menu for one template in a DesignListFragment whenever it is invoked
 * with that template. It inflates the sheet layout, shows a dialog that ignores outside touches,
 * and wires each button. Print, rename and selected only dismiss the dialog. Close, share, delete,
 * duplicate, preview and re-edit get listener objects built from the dialog, the host fragment
 * and, for some of them, the template and context. Nothing is shown if the host's activity is not
 * alive or the fragment has no context.
 */
package app.fragment

import app.listeners.MultiActionClickListener2
import app.listeners.SaveSizeClickListener
import app.model.TemplateItem
import app.ui.adapter.ActionClickListener
import app.ui.adapter.ActionClickListener2
import app.util3.BrochureUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.R
import com.evroza.brochermaker.databinding.BottomSheetDesignBinding

class BottomSheetInflater(
    private val host: DesignListFragment,
) : (TemplateItem) -> Unit {
    override fun invoke(mTemplate: TemplateItem) {
        // Inflated before the liveness check, so a layout is built even when no dialog ends up
        // shown.
        val binding = BottomSheetDesignBinding.inflate(host.layoutInflater, null, false)
        if (BrochureUtils.isActivityAlive(host.context)) {
            host.context?.let { context ->
                val bottomSheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetMyEditDialogTheme)
                bottomSheetDialog.apply {
                    setContentView(binding.root)
                    show()
                    // Applied after show(); a tap outside the sheet no longer dismisses it, so the
                    // user must leave through one of the buttons.
                    setCanceledOnTouchOutside(false)
                }
                with(binding) {
                    btnClose.setOnClickListener(ActionClickListener(bottomSheetDialog, 5))
                    btnPrint.setOnClickListener { bottomSheetDialog.dismiss() }

                    btnShare.setOnClickListener(
                        SaveSizeClickListener(bottomSheetDialog, host, mTemplate, context, 2)
                    )

                    btnDelete.setOnClickListener(
                        ActionClickListener2(bottomSheetDialog, host, mTemplate, 2)
                    )

                    btnDuplicate.setOnClickListener(
                        MultiActionClickListener2(bottomSheetDialog, host, 3)
                    )

                    btnPreview.setOnClickListener(
                        ShareTemplateClickListener(bottomSheetDialog, host, mTemplate, context)
                    )

                    btnReEdit.setOnClickListener(
                        CreateBrochureClickListener(bottomSheetDialog, host, mTemplate, context)
                    )

                    // Rename and selected behave like print: each only closes the sheet.
                    btnRename.setOnClickListener { bottomSheetDialog.dismiss() }
                    btnSelected.setOnClickListener { bottomSheetDialog.dismiss() }
                }
            }
        }
    }
}
