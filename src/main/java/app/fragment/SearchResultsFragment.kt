/*
 * Shows image search results for a query, taken from the fragment arguments, in a staggered grid.
 * onViewCreated wires the parts in order: toolbar, loading dialog, arguments, layout manager,
 * adapter and scroll listener. It then requests the first page and observes the view model's
 * images and titles. Further pages come when StaggeredLoadMoreListener calls LoadMoreListener,
 * which bumps page and posts it. Results reach SearchResultsUpdater and titles reach
 * EmptyStateHandler.
 */
package app.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.EmptyStateBinding
import app.binding.SearchResultBinding
import app.clicks.ActionClickListener
import app.model.IconInfo
import app.model.ToolbarConfig
import app.search.SearchViewModel
import app.ui.adapter.ColorPosterAdapter
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.evroza.brochermaker.view.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchResultsFragment : androidx.fragment.app.Fragment(), EmptyStateHost {

    val viewModel: SearchViewModel by viewModel()
    val adapter: ColorPosterAdapter by lazy { ColorPosterAdapter() }
    private var _binding: SearchResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val mBinding: SearchResultBinding get() = _binding!!
    var loadingDialog: LoadingDialog? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    lateinit var mSearchQuery: String
    lateinit var emptyState: IconInfo
    var scrollListener: StaggeredLoadMoreListener? = null
    /**
     * Shared with LoadMoreListener, which increments it before each further request.
     */
    var page: Int = INITIAL_PAGE

    /**
     * These overrides give EmptyStateHost users this fragment and its empty-state view; no sticker
     * or background listener is supplied.
     */
    override val fragment: androidx.fragment.app.Fragment get() = this
    override val binding: EmptyStateBinding get() = mBinding.rvEmptyState
    override val stickerListener: StickerListActivity.StickerListCallback? get() = null
    override val bgImageListener: BGImageActivity.Refreshable? get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchResultBinding.inflate(inflater, container)
        return mBinding.rootView.apply {
            _binding?.mainToolbar?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view-scoped references so the destroyed view hierarchy is not held by the
        // fragment.
        layoutManager = null
        scrollListener = null
        loadingDialog = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ImageActivity).setToolbarFromResId(
            ToolbarConfig().apply { primaryAction = ToolbarConfig.ToolbarAction.BACK },
            R.string.search_results
        )

        mBinding.searchResultTv.setOnClickListener(ActionClickListener(this, 6))


        loadingDialog = LoadingDialog()

        childFragmentManager.beginTransaction().apply {
            loadingDialog?.let { add(it, "Fragment") }
            addToBackStack(null)
            commitAllowingStateLoss()
        }

        // Both arguments are required: a missing "key" or "emptyState" makes the !! throw.
        requireArguments().apply {
            mSearchQuery = getString("key")!!
            emptyState = getParcelable("emptyState")!!
        }

        // Five columns in landscape, two in portrait
        layoutManager = StaggeredGridLayoutManager(
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 2,
            StaggeredGridLayoutManager.VERTICAL
        )

        mBinding.rv.layoutManager = layoutManager
        mBinding.rv.setHasFixedSize(true)
        mBinding.rv.adapter = adapter
        adapter.mOnClickItem = StoragePathCallback(this)
        // Must follow the layoutManager assignment above, which the !! depends on.
        scrollListener = StaggeredLoadMoreListener(layoutManager!!)
        scrollListener!!.loadMoreCallback = LoadMoreListener(this)

        mBinding.rv.addOnScrollListener(scrollListener!!)

        // Requests the current page, which is INITIAL_PAGE on first creation. page is not reset in
        // onDestroyView.
        viewModel.postPage(page, mSearchQuery)
        // Observers are bound to viewLifecycleOwner, so they stop with the view that mBinding
        // belongs to.
        viewModel.images.observe(viewLifecycleOwner, Observer(SearchResultsUpdater(this)))

        viewModel.titles.observe(viewLifecycleOwner, Observer(EmptyStateHandler(this)))

    }

    companion object {
        const val INITIAL_PAGE = 0
    }

}
