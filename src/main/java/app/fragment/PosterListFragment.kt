/*
 * Shows one poster category as a paged grid with a back button and the category name in the
 * toolbar. The posters come from the "poster" argument. The first poster's ratio sets the column
 * count. A view model pages them into a SearchResultAdapter, which is wrapped with load-state
 * header and footer adapters. Views and adapters are created in onViewCreated and dropped in
 * onDestroyView. refresh() redraws the adapter from outside while the host activity is alive.
 */
package app.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.SearchResultAdapter
import app.binding.MainPosterFragmentBinding
import app.common.AppPreferences
import app.common.GridSpacingDecoration
import app.flyer.TemplateViewModel
import app.model.Categories
import app.model.Poster
import app.ui.adapter.LoadStateFooterAdapter
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.NewHomeMain
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PosterListFragment : Fragment(), NewHomeMain.Refreshable {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses below hold only while the
     * view exists.
     */
    var binding: MainPosterFragmentBinding? = null

    /**
     * Stays empty unless the arguments carry a "poster" category.
     */
    var posters: ArrayList<Poster> = ArrayList()

    private val viewModel: TemplateViewModel by viewModel()

    var adapter: SearchResultAdapter? = null
    var layoutManager: GridLayoutManager? = null

    val preferenceClass: AppPreferences by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = MainPosterFragmentBinding.inflate(inflater, container)
        binding = root
        return binding!!.root
    }

    /**
     * Drops view-bound references so they are not kept once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        layoutManager = null
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the purchase flag is true, the refresh flag is raised. The next check only lowers
        // isUpdatedSecondTime when it is true.
        if (preferenceClass.getBoolean("isPurchase")) {
            preferenceClass.putBoolean2("isRefreshDataMore", true)
        }
        if (preferenceClass.getBoolean("isUpdatedSecondTime")) {
            preferenceClass.putBoolean2("isUpdatedSecondTime", false)
        }
        // requireArguments throws if no bundle was set. A missing "poster" entry leaves posters
        // empty and the title unchanged.
        requireArguments().getParcelable<Categories>("poster")?.let {
            posters = it.poster
            view.findViewById<TextView>(R.id.mainToolbarTitleTv).text = it.catName
        }

        binding!!.apply {
            mainToolbarStartImg.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // The host must be a NewHomeMain, or the cast throws.
        adapter = SearchResultAdapter(activity as NewHomeMain, preferenceClass)
        var spanCount = 2

        // Landscape ratios ("w:h" with w > h) get a single column
        if (posters.isNotEmpty()) {
            if (posters.size > 0) {
                // Only the first poster decides. "16:9" gives 16 > 9, so one column. "9:16" or
                // "1:1" gives two columns. A null ratio keeps 2. A ratio without a colon or with
                // non-numeric parts throws.
                posters[0].ratio?.split(":")?.let {
                    spanCount = if (it[0].toInt() > it[1].toInt()) {
                        1
                    } else {
                        2
                    }
                }
            }

        }

        layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding!!.recyclerView.layoutManager = layoutManager!!
        binding!!.recyclerView.setHasFixedSize(true)
        val itemDecoration = GridSpacingDecoration(spanCount)
        binding!!.recyclerView.addItemDecoration(itemDecoration)

        // The wrapping adapter is what the RecyclerView shows, while data is still submitted to
        // the inner adapter.
        val headerAdapter = adapter!!.withLoadStateHeaderAndFooter(
            header = LoadStateFooterAdapter(PagedRetryAction(this)),
            footer = LoadStateFooterAdapter(RetryAction4(this))
        )

        binding!!.recyclerView.adapter = headerAdapter

        // The lookup gets the same span count the grid was built with.
        layoutManager!!.spanSizeLookup = PagingSpanSizeLookup(this, spanCount)
        // The view model gets a copy of posters. The observer is tied to the view lifecycle, so it
        // stops after onDestroyView, and each emission is submitted to the adapter.
        viewModel.pagedTemplates(items = ArrayList(posters)).observe(viewLifecycleOwner) {
            adapter!!.submitData(viewLifecycleOwner.lifecycle, it)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refresh() {
        // A null activity also passes this check, because null != true. A destroyed or finishing
        // activity skips the redraw and the flag.
        if (activity?.isDestroyed != true && activity?.isFinishing != true) {
            adapter!!.notifyDataSetChanged()
            preferenceClass.putBoolean2("isRefreshDataMore", true)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
