/*
 * Shows a paged list of background thumbnails inside BGImageActivity, with a hideable bottom sheet
 * of image sources (Unsplash, color, gallery, camera). onCreateView inflates the binding, and
 * onViewCreated then loads a banner unless the user has purchased, sets the toolbar, wires the
 * sheet and click handlers, builds the list adapter and calls loadBackgrounds. loadBackgrounds
 * watches a view-model result, passes the items on success to getPagedBackgrounds, and hands that
 * paged result to PagingDataObserver. fragmentBinding and bottomSheet hold views, so they exist
 * only between onCreateView and onDestroyView.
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
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.evroza.brochermaker.admanage.AdsBanner
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity
import app.binding.BackgroundFragmentBinding
import app.binding.EmptyStateBinding
import app.common.AppPreferences
import app.model.ResultStatus
import app.model.ThumbBg
import app.model.ToolbarConfig
import app.ui.adapter.BgImageAdapter
import app.ui.adapter.LoadStateFooterAdapter
import util.formatSsh
import app.viewmodel.BackgroundViewModel
import colorpicker.ColorPickerDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements EmptyStateHost through the fragment, binding and listener properties below, and
 * BGImageActivity.Refreshable through refresh.
 */
class BackgroundFragment : Fragment(), View.OnClickListener, EmptyStateHost, BGImageActivity.Refreshable {

    /**
     * Set in onCreateView and cleared in onDestroyView; any !! use outside that window throws.
     */
    var fragmentBinding: BackgroundFragmentBinding? = null
    /**
     * Null until onViewCreated and again after onDestroyView, so sheet code checks for null or
     * uses ?. before reading it.
     */
    var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Created in onViewCreated; the retry lambdas read it each time they run, so they use the
     * current adapter.
     */
    var adapter: BgImageAdapter? = null

    private val prefs: AppPreferences by inject()
    private val viewModel: BackgroundViewModel by viewModel()
    private val adsBanner: AdsBanner by inject()

    override val fragment: Fragment get() = this
    /**
     * This host has no sticker list, so it returns no sticker callback.
     */
    override val stickerListener: StickerListActivity.StickerListCallback? get() = null
    override val bgImageListener: BGImageActivity.Refreshable get() = this
    /**
     * Throws once onDestroyView has cleared the fragmentBinding, so it is only valid while the view
     * exists.
     */
    override val binding: EmptyStateBinding get() = this.fragmentBinding!!.emptyStateLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentBinding = BackgroundFragmentBinding.inflate(inflater, container)
        return this.fragmentBinding!!.rootView
    }

    /**
     * Clears view-bound references so the fragmentBinding and sheet do not outlive the view; every
     * fragmentBinding!! below throws after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.bottomSheet = null
        this.fragmentBinding = null
        // Tells the banner helper the view is gone, after the references above are cleared.
        this.adsBanner.destroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The banner loads only while the "isPurchase" preference is false. The context cast
        // throws ClassCastException if the fragment is hosted outside BGImageActivity.
        if (!this.prefs.getBoolean("isPurchase")) {
            this.adsBanner.mLoadBannerAds(
                this.fragmentBinding!!.adContainer,
                this.context as BGImageActivity,
                true,
                AdsBanner.Direction.BOTH
            )
        }

        // Set the toolbar state, then hide the activity toolbar if it is shown
        val config = ToolbarConfig().apply {
            primaryAction = ToolbarConfig.ToolbarAction.BACK
            secondaryAction = ToolbarConfig.ToolbarAction.CART
        }
        val activity = activity as BGImageActivity
        activity.setToolbarStateRes(config, R.string.background)
        val toolbar = activity.mainToolbar
        // The activity toolbar is hidden only if it is visible; this fragment's header buttons
        // handle back navigation and the sheet.
        if (toolbar.visibility == View.VISIBLE) {
            toolbar.visibility = View.GONE
        }

        // The empty state stays invisible until a load error shows the no-network state.
        fragmentBinding!!.emptyStateLayout.rootView.visibility = View.INVISIBLE

        this.bottomSheet = BottomSheetBehavior.from(this.fragmentBinding!!.imageBtnContainer)
        // isHideable must be true before the state is set to STATE_HIDDEN, or the behavior will
        // not accept the hidden state, so these two lines must stay in this order.
        this.bottomSheet?.isHideable = true
        this.bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN

        this.fragmentBinding!!.searchIcon.setOnClickListener(this)
        this.fragmentBinding!!.headerNavBtn.setOnClickListener(this)
        this.fragmentBinding!!.headerImagePickerBtn.setOnClickListener(this)
        this.fragmentBinding!!.unsplashButton.setOnClickListener(this)
        this.fragmentBinding!!.colorButton.setOnClickListener(this)
        this.fragmentBinding!!.galleryButton.setOnClickListener(this)
        this.fragmentBinding!!.cameraButton.setOnClickListener(this)
        // Any touch on the list hides an expanded sheet. Returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        this.fragmentBinding!!.featuredRestaurantsRv.setOnTouchListener { v, _ ->
            v.performClick()
            collapseSheet()
            false
        }

        adapter = BgImageAdapter(activity)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        fragmentBinding!!.featuredRestaurantsRv.layoutManager = layoutManager

        // The header and the footer both retry through the same paging adapter.
        val rvAdapter = adapter!!.withLoadStateHeaderAndFooter(
            LoadStateFooterAdapter { adapter!!.retry() },
            LoadStateFooterAdapter { adapter!!.retry() })

        fragmentBinding!!.featuredRestaurantsRv.adapter = rvAdapter

        loadBackgrounds()
    }

    /**
     * Clears any error view before loading again, so a second failure shows a fresh state.
     */
    override fun refresh() {
        hideEmptyState()
        this.loadBackgrounds()
    }

    // hides the bottom sheet when it is expanded
    fun collapseSheet() {
        if (this.bottomSheet != null) {
            if (this.bottomSheet!!.state == BottomSheetBehavior.STATE_EXPANDED) this.bottomSheet!!.state =
                BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun loadBackgrounds() {
        AppMainApplication.getInstance2().also {
            // signatureHash is null when ssh is null, and toString() then sends the text "null" to
            // getBackgrounds.
            val signatureHash = it.ssh?.let { signingKey ->
                formatSsh(signingKey)
            }

            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            // Each refresh adds another observe call.
            viewModel.getBackgrounds(
                signatureHash.toString(),
                "com.example.studio"
            ).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    ResultStatus.SUCCESS -> {
                        fragmentBinding!!.progressBar.visibility = View.GONE
                        val response = resource.data
                        if (response != null) {
                            val backgroundList = mutableListOf<ThumbBg>()
                            // Throws if the response has no data list. The items are copied into a
                            // new list before paging.
                            for (item in response.data!!) {
                                backgroundList.add(item)
                            }
                            viewModel.getPagedBackgrounds(backgroundList.toList())
                                .observe(viewLifecycleOwner, PagingDataObserver(this))
                        }
                    }

                    ResultStatus.ERROR -> {
                        fragmentBinding!!.progressBar.visibility = View.GONE
                        showNoNetworkState()
                    }

                    ResultStatus.LOADING -> {
                        fragmentBinding!!.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun requestPermissions(requestCode: Int) {

        // API 32 (S_V2) and lower use READ_EXTERNAL_STORAGE, and API 33 and higher use
        // READ_MEDIA_IMAGES. Write permission is requested only on 32 and lower.
        val readImagePermission: String =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.READ_MEDIA_IMAGES
        val writeStoragePermission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE

        val permission: MutableList<String> = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) mutableListOf(
            readImagePermission, writeStoragePermission, Manifest.permission.CAMERA
        ) else mutableListOf(readImagePermission, Manifest.permission.CAMERA)

        // onSameThread makes Dexter deliver the callbacks on the thread that called check.
        Dexter.withContext(requireContext()).withPermissions(permission)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report != null) {

                        if (report.areAllPermissionsGranted()) {
                            // Code 101 opens the Unsplash picker and 102 opens the color picker.
                            // Any other code, such as DEFAULT_CODE, does nothing once the
                            // permissions are granted.
                            when (requestCode) {
                                101 -> {
                                    (activity as BGImageActivity).apply {
                                        val intent =
                                            Intent(applicationContext, UnsplashPickerActivity::class.java)
                                        // Asks the picker for one photo only.
                                        intent.putExtra("EXTRA_IS_MULTIPLE", false)
                                        unsplashLauncher.launch(intent)
                                    }

                                    collapseSheet()
                                }

                                102 -> {
                                    // The picker opens with green selected. The chosen color goes
                                    // to BackgroundLoadListener, which wraps this fragment.
                                    ColorPickerDialog(
                                        activity,
                                        Color.GREEN,
                                        BackgroundLoadListener(this@BackgroundFragment)
                                    ).dialog.show()

                                    collapseSheet()
                                }
                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) {
                            // permission is denied permanently, show the settings dialog
                            (activity as BGImageActivity).showSettingsDialog()
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?, token: PermissionToken?
                ) {
                    // Continues straight to the system prompt without showing a rationale.
                    token?.continuePermissionRequest()
                }
            }).withErrorListener {
                // $it inserts the Dexter error value into the toast text.
                Toast.makeText(activity, "Error occurred! $it", Toast.LENGTH_SHORT).show()
            }.onSameThread().check()
    }

    override fun onClick(view: View?) {

        // A click whose id matches no branch is ignored.
        when (view?.id) {
            R.id.homeHeaderNavBtn -> {
                (activity as BGImageActivity).onBackPressed()
            }

            R.id.homeSearchLayout -> {
                (activity as BGImageActivity).showFragment(SearchFragment4(), true)
            }

            R.id.homeHeaderImagePickerBtn -> {
                // toggle bottom sheet
                if (this.bottomSheet != null && this.bottomSheet!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    collapseSheet()
                } else {
                    this.bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            R.id.unsplashBtn -> {
                requestPermissions(101)
            }

            R.id.colorBtn -> {
                requestPermissions(102)
            }

            // Gallery and camera use the activity's own permission flows rather than
            // requestPermissions, and the sheet is hidden right away.
            R.id.galleryBtn -> {
                (activity as BGImageActivity).requestGalleryPermission()
                collapseSheet()
            }

            R.id.cameraBtn -> {
                (activity as BGImageActivity).requestCameraPermission()
                collapseSheet()
            }
        }
    }

    companion object {
        /**
         * 0 matches neither request code handled in requestPermissions.
         */
        const val DEFAULT_CODE = 0
    }
}
