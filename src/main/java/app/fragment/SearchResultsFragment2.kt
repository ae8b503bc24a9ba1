/*
 * Shows paged search results for a query in a staggered grid, and serves as an EmptyStateHost that
 * exposes itself and its empty-state binding with no sticker or background listener. onCreateView
 * inflates the binding that every later step dereferences with !!. onViewCreated then wires the
 * list, the paging listener and the view-model observers, and requests the first page.
 * onDestroyView drops the view-bound references. The query and the empty-state data come from the
 * fragment arguments.
 */
package app.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.EmptyStateBinding
import app.binding.SearchResultBinding
import app.model.IconInfo
import app.model.ToolbarConfig
import app.search.SearchViewModel
import app.ui.adapter.ActionClickListener
import app.ui.adapter.ColorPosterAdapter
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.evroza.brochermaker.view.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchResultsFragment2 : Fragment(), EmptyStateHost {
    var mBinding: SearchResultBinding? = null
    val adapter by lazy { ColorPosterAdapter() }
    /**
     * Because this is a field, it outlives view recreation; onViewCreated posts whatever page it
     * holds, which starts at INITIAL_POSITION.
     */
    var page = INITIAL_POSITION
    lateinit var searchQuery: String
    val viewModel: SearchViewModel by viewModel()
    var loadingDialog: LoadingDialog? = null
    var scrollListener: StaggeredLoadMoreListener? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    lateinit var emptyState: IconInfo

    companion object {
        const val INITIAL_POSITION = 0
        const val TAG = "SearchResultsFragment2"
    }

    override val fragment: Fragment get() = this
    override val stickerListener: StickerListActivity.StickerListCallback? get() = null
    override val bgImageListener: BGImageActivity.Refreshable? get() = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window mBinding is null and
     * this throws.
     */
    override val binding: EmptyStateBinding get() = mBinding!!.rvEmptyState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.mBinding = SearchResultBinding.inflate(inflater, container)
        return mBinding!!.rootView
    }

    /**
     * The fragment outlives its view, so the view-bound objects are nulled here; the lazy adapter
     * is kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.layoutManager = null
        this.scrollListener = null
        this.loadingDialog = null
        this.mBinding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.mainToolbar.visibility = View.GONE
        (activity as BGImageActivity).setToolbarStateRes(ToolbarConfig().apply {
            primaryAction = ToolbarConfig.ToolbarAction.BACK
        }, R.string.search_results)

        mBinding!!.searchResultTv.setOnClickListener(ActionClickListener(this, 6))

        loadingDialog = LoadingDialog()
        // commitAllowingStateLoss lets the dialog be added even after state is saved, at the cost
        // of that transaction being lost on restore.
        childFragmentManager.beginTransaction().apply {
            add(loadingDialog!!, "Fragment")
            addToBackStack(null)
            commitAllowingStateLoss()
        }

        // Both arguments are required; a missing key or emptyState throws NullPointerException
        // here.
        searchQuery = requireArguments().getString("key")!!
        emptyState = requireArguments().getParcelable<IconInfo>("emptyState")!!

        // two columns in portrait, five in landscape
        val spanCount = if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 2
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        mBinding!!.rv.apply {
            layoutManager = this@SearchResultsFragment2.layoutManager
            setHasFixedSize(true)
            adapter = this@SearchResultsFragment2.adapter
        }

        adapter.mOnClickItem = StoragePermissionRequester(fragment = this@SearchResultsFragment2)
        // Uses the same layout manager already set on rv, which is why layoutManager is non-null
        // at this point.
        scrollListener = StaggeredLoadMoreListener(layoutManager!!).also {
            it.loadMoreCallback = PagedSearchListener(this@SearchResultsFragment2)
            mBinding!!.rv.addOnScrollListener(it)
        }

        viewModel.postPage(page, searchQuery)

        // Tying the observers to viewLifecycleOwner stops them with the view and keeps them from
        // doubling when the view is recreated.
        viewModel.images.observe(viewLifecycleOwner, Observer(SearchResultsObserver(this)))

        viewModel.titles.observe(viewLifecycleOwner, Observer(DismissDialogAction(this))
        )
    }
}
