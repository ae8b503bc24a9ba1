/*
 * Shows the stickers of one category, passed in the arguments, as a three-column paged grid with
 * load-state rows before and after the items. onCreateView inflates the binding and hides the
 * content container. onViewCreated then sets the host's toolbar, builds the adapter chain and
 * starts observing the paging data. onDestroyView drops every view-bound reference, so the
 * binding!! reads are valid only between these two callbacks.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.StickerListAdapter
import app.binding.MainPosterFragmentBinding
import app.common.GridSpacingDecoration
import app.edit.EditViewModel
import app.model.StickerCategory
import app.model.ToolbarConfig
import app.ui.adapter.LoadStateFooterAdapter
import app.util.AndroidUtils
import com.evroza.brochermaker.activity.ui.StickerListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class GridFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first access, scoped to this fragment.
     */
    private val viewModel: EditViewModel by viewModel()

    private var stickerCategory: StickerCategory? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    var adapter: StickerListAdapter? = null
    private var binding: MainPosterFragmentBinding? = null
    private var layoutManager: GridLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainPosterFragmentBinding.inflate(layoutInflater, container)
        // StickerListActivity's toolbar stands over the grid, as BGImageActivity's does over BackgroundFragment2.
        binding!!.mainContentContainer.gone()
        return binding!!.rootLayout
    }

    /**
     * Every reference that leads to the view is cleared here, so the fragment holds none of it
     * once the view is gone. Any binding!! or adapter!! read after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stickerCategory = null
        layoutManager = null
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = ToolbarConfig()
        config.primaryAction = ToolbarConfig.ToolbarAction.BACK
        config.secondaryAction = ToolbarConfig.ToolbarAction.CART
        // requireArguments throws if no arguments were set; a missing "background" entry leaves
        // stickerCategory null, and then no paging data is observed.
        stickerCategory = requireArguments().getParcelable("background")

        (activity as StickerListActivity).applyToolbarState(
            config,
            AndroidUtils.capitalizeWords(stickerCategory?.catName)
        )

        adapter = StickerListAdapter(activity as StickerListActivity)
        layoutManager = GridLayoutManager(activity, 3)
        binding!!.recyclerView.layoutManager = layoutManager!!
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.addItemDecoration(GridSpacingDecoration(2))
        binding!!.recyclerView.adapter = adapter!!
        // footer1 becomes the header and footer2 the footer. withLoadStateHeaderAndFooter returns
        // a ConcatAdapter that wraps the sticker adapter between the two.
        val footer1 = LoadStateFooterAdapter(PagingRetryAction(this))
        val footer2 = LoadStateFooterAdapter(PagingRetryFallbackAction(this))
        val concatAdapter: ConcatAdapter = adapter!!.withLoadStateHeaderAndFooter(
            footer1,
            footer2
        )
        // The RecyclerView ends up showing the concat adapter, which replaces the one assigned
        // just above.
        binding!!.recyclerView.setAdapter(concatAdapter)
        // Span sizes within the 3 columns come from GridSpanSizeLookup, which is given this
        // fragment.
        layoutManager!!.setSpanSizeLookup(GridSpanSizeLookup(this))
        stickerCategory?.let { category ->
            val shapeData = viewModel.getShapePagingData(category.stickerList.toList())
            val callback = ItemPagingSubmitter(this)
            // The observer is bound to the view's lifecycle, so it stops at onDestroyView before
            // the adapter it feeds is cleared.
            shapeData.observe(viewLifecycleOwner) { callback(it) }
        }
    }
}
