/*
 * Shows stickers as a three-column paged grid and acts as its own empty-state host, exposing its
 * binding's rvEmptyState and itself as the sticker callback. onViewCreated sets the host
 * activity's toolbar, builds the grid, the adapter and the header and footer retry adapters, then
 * starts observeStickers. That method follows the shape data result: loading shows the progress
 * bar, an error shows the no-network state, and success either shows the empty state or hands
 * paged data to PagingSubmitAction. refresh clears the empty state and observes again, and
 * onDestroyView drops every view-bound reference.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.StickerThumbAdapter
import app.binding.EmptyStateBinding
import app.binding.RecyclerBinding
import app.edit.EditViewModel
import app.model.ResultStatus
import app.model.ToolbarConfig
import app.ui.adapter.LoadStateFooterAdapter
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class  StickerListFragment : Fragment(),EmptyStateHost,  StickerListActivity.StickerListCallback {
    private var _binding: RecyclerBinding? = null
    /**
     * Throws if read while _binding is null, so it is only valid between onCreateView and
     * onDestroyView.
     */
    private val recyclerBinding get() = _binding!!
    var adapter: StickerThumbAdapter? = null
    private var layoutManager:  GridLayoutManager? = null
    private val viewModel: EditViewModel by viewModel()

    override val fragment: Fragment
        get() = this
    override val stickerListener: StickerListActivity.StickerListCallback
        get() = this@StickerListFragment
    override val bgImageListener: BGImageActivity.Refreshable?
        get() = null
    override val binding: EmptyStateBinding
        get() = recyclerBinding.rvEmptyState

    override fun refresh() {
        hideEmptyState()
        observeStickers()
    }

     fun observeStickers (
    ) {
        // Observers are bound to viewLifecycleOwner, so they stop with the view; calling this when
        // no view exists throws.
        viewModel.getShapeData(10,1).observe(viewLifecycleOwner){result->

            when(result.status){
                ResultStatus.LOADING ->{
                    recyclerBinding.rvProgressBar.visibility=View.VISIBLE
                }
                ResultStatus.ERROR ->{
                    recyclerBinding.rvProgressBar.visibility=View.GONE
                    showNoNetworkState()
                }
                ResultStatus.SUCCESS->{
                    recyclerBinding.rvProgressBar.visibility=View.GONE

                    // Page through the stickers of the first entry
                    result.data?.let { stickerData ->
                        val list=stickerData.data
                        // An empty list shows the no-data state, and return@let skips the paging
                        // call, which would otherwise fail on list[0].
                        if (list.isEmpty()) {
                            showEmptyState(R.drawable.no_data, R.string.no_data_found, R.string.result_no_found)
                            return@let
                        }
                        // Only the first entry's stickers are paged.
                        viewModel.getShapePagingData(list[0].stickerList.toList())
                            .observe(viewLifecycleOwner,PagingSubmitAction(this@StickerListFragment))
                    }
                }
            }

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        _binding = RecyclerBinding.inflate(layoutInflater,container)
        return recyclerBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled so nothing holds the destroyed view hierarchy; a later onViewCreated rebuilds all
        // three.
        layoutManager= null
        adapter= null
        _binding= null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the fragment is hosted by any other activity.
        val stickerActivity = activity as StickerListActivity
        stickerActivity.applyToolbarState(
            ToolbarConfig(
                primaryAction = ToolbarConfig.ToolbarAction.BACK,
                secondaryAction = ToolbarConfig.ToolbarAction.CART,
            ),stickerActivity.getString(R.string.sticker)
        )
        // INVISIBLE keeps the empty-state view's layout space, unlike GONE.
        recyclerBinding.rvEmptyState.root.visibility = View.INVISIBLE
        layoutManager= GridLayoutManager(activity,3)
        adapter= StickerThumbAdapter(activity as StickerListActivity)
        recyclerBinding.rv.layoutManager = layoutManager!!
        recyclerBinding.rv.setHasFixedSize(true)
        recyclerBinding.rv.isNestedScrollingEnabled = false
        recyclerBinding.rv.adapter = adapter!!.withLoadStateHeaderAndFooter(
            header = LoadStateFooterAdapter(AdapterRetryAction(this)),
            footer = LoadStateFooterAdapter(RetryAction(this))
        )
        layoutManager!!.spanSizeLookup= GridSpanLookup(this)
        // Loading starts last, once the grid and adapter are attached.
        observeStickers()
    }

}
