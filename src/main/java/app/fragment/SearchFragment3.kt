/*
 * Shows paged template search results for a query passed in the arguments, in a two-column
 * staggered grid with a load-state header and footer. onViewCreated reads the query and the empty
 * state, builds the adapter, and starts a liveData flow on the Default dispatcher whose pages go
 * to SearchTemplatesObserver for the view's lifetime. Binding, adapter and loading dialog exist
 * only between onCreateView and onDestroyView. The scroll position saved in onPause is kept on the
 * fragment and applied again when the view state is restored.
 */
package app.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.SearchResultAdapter
import app.binding.EmptyStateBinding
import app.binding.SearchResultBinding
import app.common.AppPreferences
import app.flyer.SearchTemplatesFlow
import app.flyer.TemplateViewModel
import app.model.IconInfo
import app.ui.adapter.LoadStateFooterAdapter
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.BaseFragmentActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.evroza.brochermaker.admanage.ClickRouter
import com.evroza.brochermaker.view.LoadingDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlinx.coroutines.Dispatchers

class SearchFragment3 : Fragment(), EmptyStateHost {
    var mBinding: SearchResultBinding? = null
    var adapter: SearchResultAdapter? = null
    lateinit var mSearchQuery: String
    var emptyState: IconInfo? = null
    var loadingDialog: LoadingDialog? = null
    var layoutManager: StaggeredGridLayoutManager? = null
    var scrollState: Parcelable? = null
    val viewModel: TemplateViewModel by activityViewModel()
    private val prefs: AppPreferences by inject()

    companion object {
        const val INITIAL_VALUE = 0
    }


    override val fragment: Fragment
        get() = this

    override val stickerListener: StickerListActivity.StickerListCallback?
        get() = null

    override val bgImageListener: BGImageActivity.Refreshable?
        get() = null

    override val binding: EmptyStateBinding
        get() = mBinding!!.rvEmptyState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SearchResultBinding.inflate(inflater, container)
        return mBinding!!.rootView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog = null
        adapter = null
        mBinding = null
    }
    override fun onPause() {
        // The position is kept on the fragment rather than in a Bundle, so it survives a view
        // rebuild within the same instance and is applied again in onViewStateRestored.
        scrollState = mBinding!!.rv.layoutManager?.onSaveInstanceState()
        super.onPause()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.searchResultTv.setOnClickListener(ClickRouter(this, 3))
        loadingDialog = LoadingDialog.instance
        // The loading dialog is added as a child fragment on the back stack;
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        val ft = childFragmentManager.beginTransaction()
        loadingDialog?.let { ft.add(it, "Fragment") }
        ft.addToBackStack(null)
        ft.commitAllowingStateLoss()
        // Both arguments are required: a missing "key" string or "emptyState" parcel throws at !!.
        mSearchQuery = requireArguments().getString("key")!!
        emptyState = requireArguments().getParcelable<IconInfo>("emptyState")!!
        adapter = SearchResultAdapter(activity as BaseFragmentActivity, prefs)
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding!!.rv.layoutManager = layoutManager
        mBinding!!.rv.adapter = adapter!!.withLoadStateHeaderAndFooter(
            footer = LoadStateFooterAdapter(PagingRetrySecondAction(this)),
            header = LoadStateFooterAdapter(RetryLoadAction(this))
        )
        // The "app_name" preference is used when set; otherwise the host activity's package name
        // is sent with the query.
        val packageName = prefs.preferences.getString("app_name", null) ?: (activity as BaseFragmentActivity).packageName
        liveData(Dispatchers.Default) { SearchTemplatesFlow(viewModel, mSearchQuery, packageName)(this) }.observe(viewLifecycleOwner, SearchTemplatesObserver(this))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only a position captured in onPause is applied; on the first view there is none, so the
        // grid starts at the top.
        if (scrollState != null) {
            mBinding!!.rv.layoutManager?.onRestoreInstanceState(scrollState)
        }
    }
}
