/*
 * Shows the user's saved designs, loaded from the shared TemplateViewModel, in a list, and falls
 * back to a single empty state. Whenever its view is created or the fragment is shown again, it
 * registers itself with the NewHomeMain host as the design refresher and then calls loadDesigns.
 * loadDesigns observes localSaveTemplate on the view lifecycle. An error or an empty list shows
 * the empty state, and a non-empty list builds a fresh EditPosterAdapter. The view binding exists
 * only between onCreateView and onDestroyView, so every binding access needs a live view.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.EditPosterAdapter
import app.binding.EmptyStateBinding
import app.binding.RecyclerBinding
import app.common.AppPreferences
import app.common.GridSpacingDecoration
import app.db.BrochureDatabase
import app.flyer.TemplateViewModel
import app.model.IconInfo
import app.model.LocalData
import app.model.ResultStatus
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.evroza.brochermaker.admanage.AdsBanner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DesignListFragment : Fragment(), NewHomeMain.Refreshable, EmptyStateHost {

    /**
     * Null outside the view's lifetime, so each !! on it below throws if it runs after
     * onDestroyView.
     */
    private var recyclerBinding: RecyclerBinding? = null
    private val viewModel: TemplateViewModel by sharedViewModel()
    private val adsBanner: AdsBanner by inject()
    private val purchaseManager: AppPreferences by inject()
    val db: BrochureDatabase by inject()

    override val fragment: Fragment get() = this

    /**
     * EmptyStateHost reads the empty-state views through this, so it is only valid while the view
     * exists.
     */
    override val binding: EmptyStateBinding get() = recyclerBinding!!.rvEmptyState

    /**
     * This list uses neither sticker nor background callbacks, so both are null.
     */
    override val stickerListener: StickerListActivity.StickerListCallback? get() = null
    override val bgImageListener: BGImageActivity.Refreshable? get() = null

    // Single empty state for design list
    private val emptyState = IconInfo(R.drawable.no_data, R.string.no_data_found, R.string.NoDesigns)

    /**
     * Does nothing when the fragment has no context. Otherwise it shows a cancelable dialog whose
     * only button is handled by CancelDialogClickListener.
     */
    fun showNoImageDialog() {
        context?.let { ctx ->
            AlertDialog.Builder(ctx, R.style.AlertDialogTheme).apply {
                setTitle(R.string.image_no)
                setMessage(R.string.image_no_msg)
                setCancelable(true)
                setPositiveButton(R.string.cancel, CancelDialogClickListener())
            }.create().show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        recyclerBinding = RecyclerBinding.inflate(inflater, container)
        return recyclerBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped and the banner ad is released together, when the view goes away.
        recyclerBinding = null
        adsBanner.destroyed()
    }

    /**
     * The cast assumes the host is NewHomeMain and throws otherwise. Re-registering on show means
     * later refresh calls reach this fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            (activity as NewHomeMain).myDesignRefresher = this
            loadDesigns()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NewHomeMain).myDesignRefresher = this
        loadDesigns()
    }

    /**
     * A null activity counts as not gone, because both comparisons are false, so loading still
     * runs.
     */
    override fun refresh() {
        val isActivityGone = activity?.isDestroyed == true ||
                activity?.isFinishing == true
        if (!isActivityGone) {
            loadDesigns()
        }
    }

    fun loadDesigns() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and it
        // throws if called while there is no view.
        viewModel.localSaveTemplate().observe(viewLifecycleOwner) {
            when (it.status) {
                ResultStatus.ERROR -> {
                    showEmptyState(emptyState.iconResId, emptyState.titleResId, emptyState.descriptionResId)
                }
                // A loading result changes nothing on screen.
                ResultStatus.LOADING -> {}
                ResultStatus.SUCCESS -> {
                    // A null payload or a null list falls through and leaves the screen as it was.
                    val data = (it.data as LocalData?)?.data
                    if (data != null) {
                        if (data.isEmpty()) {
                            // Clearing the adapter keeps items from an earlier load from showing
                            // beneath the empty state.
                            recyclerBinding!!.rv.adapter = null
                            showEmptyState(emptyState.iconResId, emptyState.titleResId, emptyState.descriptionResId)
                        } else {
                            recyclerBinding!!.rvProgressBar.visibility = View.GONE

                            with(recyclerBinding!!.rv) {
                                layoutManager = LinearLayoutManager(this@DesignListFragment.context)
                                setHasFixedSize(true)
                                // This guard keeps repeated loads from stacking decorations. After
                                // three successful loads there is still exactly one.
                                if (itemDecorationCount == 0) addItemDecoration(GridSpacingDecoration(2))
                                adapter = EditPosterAdapter(
                                    data,
                                    TemplateClickHandler(this@DesignListFragment),
                                    BottomSheetInflater(this@DesignListFragment)
                                )
                                purchaseManager.getBoolean("isPurchase")
                            }
                        }
                    }
                }
            }
        }
    }
}
