/*
 * Shows the user's saved designs in a recycler, or an empty-state panel when there are none. The
 * view binding exists only from onCreateView to onDestroyView, and the EmptyStateHost properties
 * expose that binding and this fragment, with no sticker or background callback. Once the view
 * exists, onViewCreated picks a loader by API level and runs it on the IO dispatcher inside a
 * liveData builder. Each emission goes to LocalFilesObserver together with the no-data icon and
 * texts.
 */
package app.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import app.binding.EmptyStateBinding
import app.binding.RecyclerBinding
import app.common.AppPreferences
import app.flyer.GetLocalSaveImageFileFlow
import app.flyer.GetLocalSaveImageFlow
import app.flyer.SaveImageViewModel
import app.model.IconInfo
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.evroza.brochermaker.admanage.AdsBanner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.Dispatchers

class DesignsFragment : Fragment(), EmptyStateHost {
    var mBinding: RecyclerBinding? = null
    private val viewModel: SaveImageViewModel by viewModel()
    private val adsBanner: AdsBanner by inject()
    private val prefs: AppPreferences by inject()

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Unpacks the icon and both text resource ids so callers can pass one IconInfo to the
     * three-argument showEmptyState.
     */
    fun showEmptyState(emptyState: IconInfo) {
        showEmptyState(emptyState.iconResId, emptyState.titleResId, emptyState.descriptionResId)
    }

    override val fragment: Fragment
        get() = this

    override val stickerListener: StickerListActivity.StickerListCallback?
        get() = null

    override val bgImageListener: BGImageActivity.Refreshable?
        get() = null

    /**
     * Reads through mBinding, so it is valid only between onCreateView and onDestroyView; outside
     * that window the !! throws.
     */
    override val binding: EmptyStateBinding
        get() = mBinding!!.rvEmptyState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = RecyclerBinding.inflate(inflater, container)
        return mBinding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, so any later read of binding or the observer
        // throws.
        mBinding = null
        adsBanner.destroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyState = IconInfo(R.drawable.no_data, R.string.no_data_found, R.string.NoDesigns)
        // From Android 10 (Q) the saved images come from the MediaStore flow; older versions use
        // the file-based flow. Both results go to the same observer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val flow = GetLocalSaveImageFlow(viewModel)
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
            // emissions do not reach the cleared binding.
            liveData(Dispatchers.IO) { flow(this) }.observe(viewLifecycleOwner, LocalFilesObserver(this, emptyState))
        } else {
            val flow = GetLocalSaveImageFileFlow(viewModel)
            liveData(Dispatchers.IO) { flow(this) }.observe(viewLifecycleOwner, LocalFilesObserver(this, emptyState))
        }
    }
}
