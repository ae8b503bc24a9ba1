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

/**
 * Shows search results for the query passed in the arguments, in a staggered grid that asks the
 * view model for more pages as the user scrolls.
 */
class SearchResultsFragment2 : Fragment(), EmptyStateHost {
    private var binding: SearchResultBinding? = null
    private val adapter by lazy { ColorPosterAdapter() }
    /**
     * Page index sent to the view model; the first request uses INITIAL_POSITION (0).
     */
    private var page = INITIAL_POSITION
    private lateinit var searchQuery: String
    private val viewModel: SearchViewModel by viewModel()
    private var loadingDialog: LoadingDialog? = null
    private var scrollListener: StaggeredLoadMoreListener? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    private lateinit var emptyState: IconInfo

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun getFragment(): Fragment = this
    override fun getStickerListener(): StickerListActivity.StickerListCallback? = null
    override fun getBgImageListener(): BGImageActivity.Refreshable? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window binding is null and
     * this throws.
     */
    override fun getBinding(): EmptyStateBinding = binding!!.rvEmptyState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = SearchResultBinding.inflate(inflater, container)
        return binding!!.rootView
    }

    /**
     * The fragment can outlive its view, so view-bound objects are dropped here to avoid holding
     * the old view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.layoutManager = null
        this.scrollListener = null
        this.loadingDialog = null
        this.binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.mainToolbar.visibility = View.GONE
        (activity as BGImageActivity).setToolbarStateRes(ToolbarConfig().apply {
            primaryAction = ToolbarConfig.ToolbarAction.BACK
        }, R.string.search_results)

        binding!!.searchResultTv.setOnClickListener(ActionClickListener(this, 6))

        loadingDialog = LoadingDialog()
        // commitAllowingStateLoss lets the dialog be added even after state is saved, where a
        // plain commit would throw.
        childFragmentManager.beginTransaction().apply {
            add(loadingDialog!!, "Fragment")
            addToBackStack(null)
            commitAllowingStateLoss()
        }

        // Both arguments are required: a missing "key" or "emptyState" throws here.
        searchQuery = requireArguments().getString("key")!!
        emptyState = requireArguments().getParcelable<IconInfo>("emptyState")!!

        // two columns in portrait, five in landscape
        val spanCount = if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 2
        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        binding!!.rv.apply {
            layoutManager = this@SearchResultsFragment2.layoutManager
            // Items changing does not resize the RecyclerView itself, so fixed size skips relayout
            // of the list bounds.
            setHasFixedSize(true)
            adapter = this@SearchResultsFragment2.adapter
        }

        adapter.clickListener = StoragePermissionRequester(fragment = this@SearchResultsFragment2)
        // Must use the same layout manager set on rv, because the listener reads scroll positions
        // from it.
        scrollListener = StaggeredLoadMoreListener(layoutManager!!).also {
            it.loadMoreCallback = PagedSearchListener(this@SearchResultsFragment2)
            binding!!.rv.addOnScrollListener(it)
        }

        viewModel.postPage(page, searchQuery)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.images.observe(viewLifecycleOwner, Observer(SearchResultsObserver(this)))

        viewModel.titles.observe(viewLifecycleOwner, Observer(DismissDialogAction(this))
        )
    }
}
