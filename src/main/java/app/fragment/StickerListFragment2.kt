/*
 * Shows a paged sticker list in a RecyclerView and handles the toolbar and image-source buttons.
 * onViewCreated sets up the toolbar, adapter and load-state header and footer, then calls
 * loadData. loadData fetches the list through the ViewModel and, on success, builds a Pager over
 * the returned items. The pager's output is observed through AltPagingSubmitter. The image-source
 * buttons ask for runtime permissions with Dexter, then open the Unsplash picker or a color picker
 * and hide the bottom sheet.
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
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity
import es.dmoral.toasty.Toasty
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.EmptyStateBinding
import app.binding.RecyclerBinding
import app.edit.CryptoListSourceFactory
import app.edit.CryptoPagingMapper
import app.edit.EditViewModel
import app.model.Resource
import app.model.ResultStatus
import app.model.StickerList
import app.model.ToolbarConfig
import app.ui.adapter.LoadStateFooterAdapter
import app.ui.adapter.StickerListAdapter
import util.formatSsh

class StickerListFragment2 : Fragment(),
    View.OnClickListener, EmptyStateHost,
    StickerListActivity.StickerListCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the forced unwraps below throw if used
     * outside the view's lifetime.
     */
    private var recyclerBinding: RecyclerBinding? = null
    var adapter: StickerListAdapter? = null

    private val viewModel : EditViewModel by viewModel()

    override val fragment: Fragment get() = this

    override val stickerListener: StickerListActivity.StickerListCallback? get() = this

    override val bgImageListener: BGImageActivity.Refreshable? get() = null

    /**
     * Exposes the empty-state view to EmptyStateHost; reading it after onDestroyView throws
     * because the binding is null.
     */
    override val binding: EmptyStateBinding get() = recyclerBinding!!.rvEmptyState

    // Fetches the sticker list and toggles the progress bar and error state by status
    private fun handleRequest(onSuccess : (data:StickerList?) -> Unit){

        val bgHash = AppMainApplication.getInstance2().ssh
        // toString runs on the nullable let result, so a missing hash is sent as the text "null",
        // not as null.
        val sha = bgHash?.let { formatSsh(it) }.toString()

        val pkg = context!!.packageName
        val stickerList : LiveData<Resource<StickerList?>> = viewModel.getStickerList(sha, pkg)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, and
        // recyclerBinding is non-null whenever this runs.
        stickerList.observe(viewLifecycleOwner) {

            when (it.status) {

                ResultStatus.SUCCESS ->{
                    recyclerBinding!!.rvProgressBar.visibility = View.GONE
                    // The progress bar is hidden before the callback, so the callback may get null
                    // data with the spinner already gone.
                    onSuccess(it.data)
                }

                ResultStatus.ERROR ->{
                    recyclerBinding!!.rvProgressBar.visibility = View.GONE
                    showNoNetworkState()
                }

                ResultStatus.LOADING ->{
                    recyclerBinding!!.rvProgressBar.visibility = View.VISIBLE
                }
            }
        }
    }


    private fun loadData() {

        handleRequest { it ->
            if(it != null){
                // Each page holds one item, and with placeholders off only loaded items are
                // counted; cachedIn keeps the mapped stream alive in the ViewModel scope, so new
                // observers reuse it instead of reloading.
                val pagedStickers = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false), pagingSourceFactory = CryptoListSourceFactory(it.data.toList())).liveData.map(CryptoPagingMapper).cachedIn(viewModel.viewModelScope)
                pagedStickers.observe(viewLifecycleOwner, AltPagingSubmitter(this))
            }
        }
    }

    /**
     * The action code picks what runs once every permission is granted: 101 opens the Unsplash
     * picker, 102 opens the color picker, and other values do nothing.
     */
    private fun requestPermissions(action: Int) {
        val permissionList: List<String>
        // S_V2 is API 32; from API 33 the storage permissions are replaced by READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            permissionList = arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        } else {
            permissionList = arrayListOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        }
        Dexter.withContext(requireContext())
            .withPermissions(permissionList)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report == null) return
                    if (report.areAllPermissionsGranted()) {
                        when (action) {

                            101 -> {
                                (activity as BGImageActivity).unsplashLauncher.launch(
                                    Intent(
                                        (activity as BGImageActivity).applicationContext,
                                        UnsplashPickerActivity::class.java
                                    ).putExtra("EXTRA_IS_MULTIPLE", false)
                                )
                                // Hidden only on the granted path; a denied request leaves the
                                // sheet open.
                                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                            }

                            102 -> {
                                // The dialog opens with green selected and sends its result to
                                // LoadingDialogListener for this fragment.
                                colorpicker.ColorPickerDialog(activity, Color.GREEN, LoadingDialogListener(this@StickerListFragment2)).dialog.show()
                                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                            }
                        }
                    }
                    // Checked separately from the grant check, so a partly denied request can
                    // still open the settings dialog.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        (activity as BGImageActivity).showSettingsDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permRequest: MutableList<PermissionRequest>?,
                    permToken: PermissionToken?
                ) {
                    // Goes on to the system prompt without showing a rationale; a null token
                    // leaves the request waiting.
                    permToken?.continuePermissionRequest()
                }

            }).withErrorListener {
                // Shows the Dexter error's enum name as a toast.
                Toasty.error(context!!, it.name).show()
            }
            .onSameThread().check()
    }

    /**
     * Must be assigned before any sheet-changing click or permission result; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    override fun onClick(view: View?) {
        // A null view or an unknown id matches no branch and does nothing.
        when (view?.id) {

            R.id.homeSearchLayout -> {
                (activity as BGImageActivity).showFragment(SearchFragment4(), true)
            }

            R.id.homeHeaderNavBtn -> {
                (activity as BGImageActivity).onBackPressed()
            }

            R.id.homeHeaderImagePickerBtn -> {
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            }

            R.id.unsplashBtn -> {
                requestPermissions(101)
            }

            R.id.colorBtn -> {
                requestPermissions(102)
            }

            R.id.galleryBtn -> {
                (activity as BGImageActivity).requestGalleryPermission()
                // The gallery and camera permission flows are left to the activity; the sheet is
                // hidden right away, before any result.
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            R.id.cameraBtn -> {
                (activity as BGImageActivity).requestCameraPermission()
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing container only gives layout parameters.
        recyclerBinding = RecyclerBinding.inflate(inflater, container)
        return recyclerBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // copy replaces the first two constructor properties of a default ToolbarConfig with the
        // back and cart actions.
        val config = ToolbarConfig().copy(app.model.ToolbarConfig.ToolbarAction.BACK, app.model.ToolbarConfig.ToolbarAction.CART)
        (activity as StickerListActivity).applyToolbarState(
            config,
            getString(R.string.sticker)
        )

        // INVISIBLE keeps the empty state's layout space while it is hidden.
        recyclerBinding!!.rvEmptyState.root.visibility = View.INVISIBLE

        adapter = StickerListAdapter(activity as StickerListActivity)

        recyclerBinding!!.rv.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // Fixed size lets the RecyclerView skip relayout when item changes do not change its
        // bounds.
        recyclerBinding!!.rv.setHasFixedSize(true)
        recyclerBinding!!.rv.isNestedScrollingEnabled = false
            // The header adapter reports prepend load state and retries through PagingRetryAltAction.
            // The footer reports append state through PagingRetryAction2.
            recyclerBinding!!.rv.adapter = adapter!!.withLoadStateHeaderAndFooter(LoadStateFooterAdapter(PagingRetryAltAction(this)), LoadStateFooterAdapter(
                PagingRetryAction2(this)
            )
        )

        // Called after the adapter is set, so the first results have somewhere to go.
        loadData()
    }

    /**
     * Called through StickerListCallback; the empty state is hidden before the reload, so a new
     * error can show it again.
     */
    override fun refresh() {
        hideEmptyState()
        loadData()
    }
}
