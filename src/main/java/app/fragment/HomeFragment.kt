/*
 * Shows a paged vertical list of background thumbnail groups, plus a bottom sheet of image
 * sources: Unsplash, a colour, the gallery or the camera. onViewCreated loads a banner ad unless
 * "isPurchase" is set, hides the host toolbar and sets up the hidden sheet. It also routes button
 * clicks to onClick and watches the view model's background paging data through LoadStateHandler.
 * The ssh value is passed through formatSsh, or sent as the text "null" when it is null. Source
 * buttons ask for storage or media and camera permissions through Dexter before acting. The host
 * must be an ImageActivity, since many calls cast to it.
 */
package app.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ImageActivityCallbacks
import app.listeners.ImagePermissionListener
import app.listeners.ImagePermissionListener2
import app.binding.BackgroundFragmentBinding
import app.common.AppPreferences
import app.model.ToolbarConfig
import app.ui.adapter.LoadStateFooterAdapter
import app.ui.adapter.ThumbGroupAdapter
import app.viewmodel.BackgroundViewModel
import colorpicker.ColorPickerDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.evroza.brochermaker.admanage.AdsBanner
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.formatSsh

class HomeFragment : Fragment() ,View.OnClickListener{
    /**
     * Set in onCreateView and nulled in onDestroyView, so any `binding!!` outside the view's
     * lifetime throws.
     */
    var binding: BackgroundFragmentBinding? = null
    /**
     * Attached to imageBtnContainer in onViewCreated and dropped with the view.
     */
    var bottomSheet: BottomSheetBehavior<View?>? = null
    val viewModel by viewModel<BackgroundViewModel>()
    private val prefs by inject<AppPreferences>()
    private val adsBanner by inject<AdsBanner>()
    /**
     * Built in onViewCreated; the `!!` uses elsewhere expect that to have run.
     */
    var adapter: ThumbGroupAdapter? = null
    companion object{
        const val DEFAULT_CODE = 0
    }

    /**
     * Acts only when the sheet is fully expanded, and then hides it rather than collapsing it; any
     * other state is left alone.
     */
    fun collapseBottomSheet() {
        val isOpened = bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED
        if (isOpened) {
            bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * After all permissions are granted, code 101 opens the Unsplash picker and 102 opens the
     * colour dialog; any other code does nothing.
     */
    fun checkPermissions(code: Int) {
        // S_V2 is API 32, so API 32 and below ask for the legacy storage pair plus camera. API 33
        // and up ask for READ_MEDIA_IMAGES plus camera.
        val runtimePermissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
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

        Dexter.withContext(requireContext())
            .withPermissions(runtimePermissions)
            .withListener(object : MultiplePermissionsListener {
                // A null report is ignored, so neither the action nor the dialog runs.
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report != null) {
                        // The grant check and the permanent-denial check below are separate. A
                        // partial grant with one permission permanently denied shows only the
                        // dialog.
                        if (report.areAllPermissionsGranted()) {
                            when (code) {
                                101 -> {
                                    // The picker allows a single selection, and its result comes
                                    // back through the activity's photoPickerLauncher, not this
                                    // fragment.
                                    val localContext = (activity as ImageActivity).applicationContext
                                    Intent(localContext, UnsplashPickerActivity::class.java).also {
                                        it.putExtra(
                                            "EXTRA_IS_MULTIPLE",
                                            false
                                        )
                                        (activity as ImageActivity).photoPickerLauncher.launch(it)
                                    }
                                    collapseBottomSheet()
                                }
                                102 -> {
                                    // The dialog opens with green preselected; ImageLoadCallback
                                    // receives the chosen colour.
                                    ColorPickerDialog(
                                        activity,
                                        Color.GREEN,
                                        ImageLoadCallback(this@HomeFragment)
                                    ).dialog.show()
                                    collapseBottomSheet()
                                }
                                else -> {

                                }
                            }
                        }
                        // Sends the user to the host's permission dialog, because the system will
                        // no longer prompt for a permanently denied permission.
                        if (report.isAnyPermissionPermanentlyDenied) {
                            (activity as ImageActivity).showPermissionDialog()
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    // Continues the request without a custom rationale, so the system prompt
                    // appears again.
                    token?.continuePermissionRequest()
                }
            }).withErrorListener {
            }.onSameThread().check()
    }


    /**
     * Chooses the action by the clicked view's id; ids with no branch do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.homeSearchLayout -> {
                (activity as ImageActivity).showFragment(
                    SearchFragment2(),
                    true
                )
            }
            R.id.homeHeaderNavBtn -> {
                (activity as ImageActivity).onBackPressed()
            }

            // Works as a toggle: a sheet that is not expanded gets expanded, and an expanded one
            // gets hidden.
            R.id.homeHeaderImagePickerBtn -> {
                if (bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    collapseBottomSheet()
                }
            }

            R.id.unsplashBtn -> {
                checkPermissions(101)
            }

            // Colour picking also passes through the permission check, so the dialog opens only
            // once every listed permission is granted.
            R.id.colorBtn -> {checkPermissions(102)

            }

            // What happens after a grant is left to ImagePermissionListener2, and errors go to
            // ImageActivityCallbacks.
            R.id.galleryBtn -> {

                    val localContext = (this.activity as ImageActivity)
                    // Uses the same API-level permission split as checkPermissions.
                    val runtimePermissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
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
                    Dexter.withContext(localContext)
                        .withPermissions(runtimePermissions)
                        .withListener(ImagePermissionListener2(localContext))
                        .withErrorListener(ImageActivityCallbacks(localContext))
                        .onSameThread()
                        .check()

                // Runs right after check() returns, whatever the permission outcome.
                collapseBottomSheet()
            }

            // Same flow as the gallery branch, except grants go to ImagePermissionListener and
            // request errors are ignored.
            R.id.cameraBtn -> {
                    val localContext = (this.activity as ImageActivity)
                    val runtimePermissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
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

                    Dexter.withContext(localContext)
                        .withPermissions(runtimePermissions)
                        .withListener(ImagePermissionListener(localContext))
                        .withErrorListener {
                        }
                        .onSameThread()
                        .check()
                // Hides the sheet at once, as in the gallery branch.
                collapseBottomSheet()
            }
            else -> {

            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = BackgroundFragmentBinding.inflate(inflater, container)
        // Returns the binding's root view as this fragment's view.
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references point into the destroyed view, so they are dropped here; the fragment
        // instance can outlive its view.
        this.bottomSheet = null
        this.binding = null
        // Releases the banner, which was loaded only for users without "isPurchase".
        adsBanner.destroyed()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!prefs.getBoolean("isPurchase")) {
            // Loads the banner into adContainer with the host activity and direction BOTH.
            adsBanner.mLoadBannerAds(binding!!.adContainer,context as ImageActivity,true, AdsBanner.Direction.BOTH)
        }
        val toolbarConfig = ToolbarConfig()
        toolbarConfig.primaryAction = ToolbarConfig.ToolbarAction.BACK
        (activity as ImageActivity).setToolbarFromResId(toolbarConfig, R.string.background)
        // The main toolbar is hidden only when it is visible, leaving this fragment's own header
        // in view.
        if ((activity as ImageActivity).mainToolbar.isVisible) {
            (activity as ImageActivity).mainToolbar.visibility = View.GONE
        }       // initialize bottom sheet
        // The sheet fits its content height and starts hidden until the picker button expands it.
        bottomSheet = BottomSheetBehavior.from(binding!!.imageBtnContainer)
        bottomSheet?.isFitToContents = true
        bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN

        // initialize click events
        binding!!.headerNavBtn.setOnClickListener(this)
        binding!!.searchIcon.setOnClickListener(this)
        binding!!.headerImagePickerBtn.setOnClickListener(this)
        // Every source button shares this fragment as its listener, so onClick tells them apart by
        // id.
        binding!!.unsplashButton.setOnClickListener(this)
        binding!!.colorButton.setOnClickListener(this)
        binding!!.galleryButton.setOnClickListener(this)
        binding!!.cameraButton.setOnClickListener(this)

        // Touches on the list go to TouchListener, which is built with this fragment.
        binding!!.featuredRestaurantsRv.setOnTouchListener(TouchListener(this))
        //adapter
        adapter = ThumbGroupAdapter(activity as ImageActivity)
        // Items are stacked vertically and not reversed.
        binding!!.featuredRestaurantsRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The paging adapter gets load-state rows above and below its items. Each row uses a retry
        // action built with this fragment.
        binding!!.featuredRestaurantsRv.adapter = adapter!!.withLoadStateHeaderAndFooter(
            header = LoadStateFooterAdapter(PagingRetryAction5(this)),
            footer = LoadStateFooterAdapter(PagingRetryFooterAction(this))
        )
        //observers
        viewModel.getBackgrounds(
            AppMainApplication.getInstance2().ssh?.let { formatSsh(it) }.toString(),
            "com.vividdesign.logomaker"

        ).observe(viewLifecycleOwner, LoadStateHandler(this))


    }
}
