package com.evroza.brochermaker.view

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.evroza.brochermaker.R
import app.binding.ProgressDialogBinding

class CustomeProgressDialog : DialogFragment() {

    companion object {
        /**
         * Get instance of [CustomeProgressDialog]
         *
         * @return Instance of class
         */
        val instance: CustomeProgressDialog get() = CustomeProgressDialog()
    }

    private lateinit var mBinding: ProgressDialogBinding

    private fun setColorFilter(drawable: Drawable, color: Int) {
        // BlendModeColorFilter exists only from API 29; older versions use the PorterDuff
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        else drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState Saved last dialog state if dialog saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, or the style is not applied.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater Inflater object to inflate view
     * @param container Parent container
     * @param savedInstanceState Saved last dialog state if dialog saved.
     * @return Root view of dialog
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ProgressDialogBinding.inflate(inflater, container)
        return mBinding.root
    }

    /**
     * Called when the fragment is visible to the user.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Full-size window with a transparent background, so only the layout content is drawn
            // over the screen.
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
            dialog!!.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned,
     * but before any saved state has been restored in to the view.
     *
     * @param view The View returned by onCreateView(LayoutInflater, ViewGroup, Bundle).
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no arguments bundle was set. The title itself is optional,
        // and without it the layout's text stays.
        val title = requireArguments().getString("title")
        if (title != null) mBinding.cpTitle.text = title
        setColorFilter(mBinding.cpPbar.indeterminateDrawable, ResourcesCompat.getColor(resources, R.color.colorAccent, null))
    }
}
