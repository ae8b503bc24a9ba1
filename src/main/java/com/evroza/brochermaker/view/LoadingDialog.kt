/*
 * Shows a loading layout in a full-screen dialog with a transparent background. Cancelability
 * comes from the "is_cancelable" argument read in onCreate. The view binding exists only between
 * onCreateView and onDestroyView. onStart sizes the window and sets FLAG_NOT_TOUCH_MODAL, so
 * touches outside the window pass to windows behind it.
 */
package com.evroza.brochermaker.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.LinearRootBinding
import com.google.android.material.textview.MaterialTextView
import com.evroza.brochermaker.R

open class LoadingDialog : DialogFragment() {
    companion object {
        /**
         * Each read of this getter builds a new dialog, so no instance is shared.
         */
        val instance: LoadingDialog
            get() = LoadingDialog()
    }

    private var _binding: LinearRootBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val mBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no "is_cancelable" key, getBoolean yields false, so the dialog
        // cannot be cancelled.
        isCancelable = arguments != null && requireArguments().getBoolean("is_cancelable")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.loading_dialog, container, false)
        // Checks that the required text view exists before binding, and fails with its resource
        // name if it is missing.
        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.loadingDialogTv) == null) {
            val resourceName = view.resources.getResourceName(R.id.loadingDialogTv)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast needs the layout's root to be a LinearLayout.
        _binding = LinearRootBinding(view as LinearLayout)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        if (fm.backStackEntryCount > 0) fm.popBackStack()
        // Allowing state loss keeps this from throwing when dismissal happens after the host's
        // state has been saved.
        ft.commitAllowingStateLoss()
    }


    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog!!.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }
}
