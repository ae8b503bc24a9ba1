/*
 * Shows a two-column paged grid of one background category's images, taken from the parcelable
 * "background" argument. onCreateView inflates the binding and hides the main content container.
 * onViewCreated loads a banner ad unless the "isPurchase" preference is set, titles the host
 * ImageActivity's toolbar with the category name, builds the adapter and grid, and observes the
 * view model's paging data for the category's image list. The binding, adapter, layout manager and
 * category live only from view creation until onDestroyView nulls them, so the non-null assertions
 * in the callbacks rely on the view still existing.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ImageListAdapter
import app.binding.MainPosterFragmentBinding
import app.common.AppPreferences
import app.common.GridSpacingDecoration
import app.model.ThumbBg
import app.model.ToolbarConfig
import app.ui.adapter.LoadStateFooterAdapter
import app.util.AndroidUtils
import app.viewmodel.BackgroundViewModel
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.evroza.brochermaker.admanage.AdsBanner
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BackgroundFragment2 : Fragment() {
    var binding: MainPosterFragmentBinding? = null
    var adapter: ImageListAdapter? = null
    var background: ThumbBg? = null
    var layoutManager: GridLayoutManager? = null

    private val viewModel: BackgroundViewModel by viewModel()
    private val purchaseStore: AppPreferences by inject()
    private val adsBanner: AdsBanner by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MainPosterFragmentBinding.inflate(layoutInflater, container)
        // Hidden at inflation, and nothing in this fragment makes it visible again.
        binding!!.mainContentContainer.gone()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        background = null
        layoutManager = null
        adapter = null
        binding = null
        // The banner helper is released on every view destruction, whether or not an ad was
        // requested in onViewCreated.
        adsBanner.destroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Casting context to ImageActivity assumes that activity hosts the fragment; any other
        // host throws ClassCastException here.
        if (!purchaseStore.getBoolean("isPurchase")) {
            adsBanner.mLoadBannerAds(
                binding!!.adContainer,
                context as ImageActivity,
                true,
                AdsBanner.Direction.BOTH
            )
        }
        val toolbarConfig = ToolbarConfig().apply {
            primaryAction = ToolbarConfig.ToolbarAction.BACK
            secondaryAction = ToolbarConfig.ToolbarAction.CART
        }
        // requireArguments throws if no arguments bundle was set. A bundle without "background"
        // leaves this null, so the toolbar gets a null name and the paging observation below is
        // skipped, leaving an empty grid.
        background = requireArguments().getParcelable("background")
        (activity as ImageActivity).applyToolbarOptions(
            toolbarConfig, AndroidUtils.capitalizeWords(background?.catName)
        )
        adapter = ImageListAdapter(activity as ImageActivity)
        layoutManager = GridLayoutManager(activity, 2)
        binding!!.recyclerView.layoutManager = layoutManager!!
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.addItemDecoration(GridSpacingDecoration(spanCount = 2))
        binding!!.recyclerView.adapter = adapter!!
        binding!!.recyclerView.layoutManager = layoutManager!!
        // This replaces the plain adapter set just above with one wrapped in load-state header and
        // footer rows. Both retry buttons call retry on the same paging adapter.
        binding!!.recyclerView.adapter = adapter!!.withLoadStateHeaderAndFooter(
            header = LoadStateFooterAdapter(onRetry = {
                adapter!!.retry()
            }),
            footer = LoadStateFooterAdapter(onRetry = {
                adapter!!.retry()
            })
        )
        // The lookup asks the image adapter itself for the view type. A position reporting
        // HEADER_TYPE returns 2 and fills the whole row, while every other position returns 1, so
        // two images sit side by side.
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter!!.getItemViewType(position)) {
                    ImageListAdapter.HEADER_TYPE -> 2
                    else -> 1
                }
            }

        }
        // Each paging emission is submitted against the view lifecycle, so submission stops when
        // the view is destroyed.
        background?.let {
            viewModel.getBgImagePagingData(
                bgImageUrlListItems = it.backgroundList.toList()
            ).observe(
                viewLifecycleOwner
            ) { pagingData ->
                adapter!!.submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
        }


    }

}
