package app.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.GalleryAdapter
import app.binding.EmptyStateBinding
import app.binding.RecyclerBinding
import app.common.AppPreferences
import app.flyer.GetLocalSaveImageFileFlow
import app.flyer.GetLocalSaveImageFlow
import app.flyer.SaveImageViewModel
import app.model.IconInfo
import app.model.Resource
import app.model.Status
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.evroza.brochermaker.admanage.AdsBanner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import runtime.CoroutineDispatchers

/**
 * Shows designs saved on the device in a two-column staggered grid. If none exist or loading
 * fails, it shows the empty state instead.
 */
class DesignsFragment : Fragment(), EmptyStateHost {
    private var binding: RecyclerBinding? = null
    private val viewModel: SaveImageViewModel by viewModel()
    private val adsBanner: AdsBanner by inject()
    private val prefs: AppPreferences by inject()

    companion object {
        const val INITIAL_VALUE = 0
    }

    private fun showEmptyState(emptyState: IconInfo) {
        showEmptyState(emptyState.iconResId, emptyState.titleResId, emptyState.descriptionResId)
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun getStickerListener(): StickerListActivity.StickerListCallback? {
        return null
    }

    override fun getBgImageListener(): BGImageActivity.Refreshable? {
        return null
    }

    override fun getBinding(): EmptyStateBinding {
        return binding!!.rvEmptyState
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerBinding.inflate(inflater, container)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, so any later call to getBinding or the observer
        // throws.
        binding = null
        adsBanner.destroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyState = IconInfo(R.drawable.no_data, R.string.no_data_found, R.string.NoDesigns)
        // From Android 10 (Q) the saved images come from a separate flow with its own observer.
        // Older versions use the file-based flow handled inline below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val flow = GetLocalSaveImageFlow(viewModel)
            // liveData runs the flow on the IO dispatcher. Observing with viewLifecycleOwner stops
            // updates once the view is destroyed.
            liveData(CoroutineDispatchers.io, block = flow).observe(viewLifecycleOwner, LocalFilesObserver(this, emptyState))
        } else {
            val result = GetLocalSaveImageFileFlow(viewModel)
            liveData(CoroutineDispatchers.io, block = result).observe(viewLifecycleOwner) { resultStatus: Resource<*>? ->
                    when (resultStatus!!.status) {
                        Status.SUCCESS -> {
                            val result = resultStatus.data as List<Any>?
                            if (result == null) return@observe
                            if (result.isEmpty()) {
                                showEmptyState(emptyState)
                            } else {
                                // The progress bar is hidden only when there is something to list.
                                // The empty-state path handles its own display.
                                binding!!.rvProgressBar.visibility = View.GONE
                                binding!!.rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                                binding!!.rv.setHasFixedSize(true)
                                // GalleryAdapter needs the host activity, and this cast throws
                                // unless the fragment sits in NewHomeMain.
                                binding!!.rv.adapter = GalleryAdapter(result, activity as NewHomeMain)
                            }
                        }
                        Status.ERROR -> {
                            showEmptyState(emptyState)
                        }
                        Status.LOADING -> {
                            // Handle loading state if needed
                        }
                    }
                }
        }
    }
}
