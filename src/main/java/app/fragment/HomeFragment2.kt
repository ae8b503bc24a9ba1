/*
 * Shows the home screen by inflating frag_home into a ListLoadingBinding, registering itself with
 * the hosting NewHomeMain as its templateRefresher, building the adapters and asking
 * TemplateViewModel for the user and the template posters. Results come back through a LiveData
 * observed by TemplateUpdateHandler, which gets this fragment to work on. onViewCreated depends on
 * the binding set in onCreateView, and refresh() can be called by the host at any time after
 * registration.
 */
package app.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SearchResultAdapter
import app.binding.ListLoadingBinding
import app.common.AppPreferences
import app.flyer.TemplateViewModel
import app.ui.adapter.HomeCategoryAdapter
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.NewHomeMain
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.formatSsh

class HomeFragment2 : Fragment(),NewHomeMain.Refreshable{

    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListLoadingBinding
    var recyclerView:RecyclerView? = null
    lateinit var progressBarLoading: ProgressBar

    /**
     * Null until onViewCreated builds it, which is why refresh() and RetryPagingAction use safe
     * calls on it.
     */
    var adapter: HomeCategoryAdapter? = null
    var featuredAdapter: SearchResultAdapter? = null

    private var gridLayoutManager: GridLayoutManager? = null

    private val viewModel: TemplateViewModel by viewModel()
    private val appPref: AppPreferences by lazy { get() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val v = inflater.inflate(R.layout.frag_home, container, false)


        return ListLoadingBinding.bind(v).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host cast below throws if this fragment is placed in any activity other than
        // NewHomeMain.
        super.onViewCreated(view, savedInstanceState)
        (activity as NewHomeMain).templateRefresher = this
         recyclerView = binding.recyclerView

        progressBarLoading = binding.progressBar

        // Hidden at the start, so nothing shows a spinner until other code makes it visible.
        progressBarLoading.visibility = View.GONE




        featuredAdapter =
            SearchResultAdapter(activity as NewHomeMain, appPref)
        gridLayoutManager = GridLayoutManager(requireContext(), 2)
        adapter = HomeCategoryAdapter(activity as NewHomeMain, appPref, PosterSelectedHandler(this))


        // When ssh is null the safe call yields null and toString() turns it into the text "null",
        // which is what gets sent.
        viewModel.fetchUser(
            AppMainApplication.getInstance2().ssh?.let { formatSsh(it) }.toString(),
            requireContext().packageName

        )

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, even if
        // the fragment itself lives on.
        viewModel.getTemplatesPosters(
            AppMainApplication.getInstance2().ssh?.let { formatSsh(it) }.toString(),
            requireContext().packageName

        ).observe(viewLifecycleOwner, TemplateUpdateHandler(this))


    }
    @SuppressLint("NotifyDataSetChanged")
    override fun refresh() {
        // Skips work for a finishing or destroyed host; with no host at all, both comparisons are
        // false and the refresh still runs.
        if (activity?.isDestroyed == true || activity?.isFinishing == true) return

        // Rebinds every row at once, which is the case the lint suppression above covers.
        adapter?.notifyDataSetChanged()
        // Records in preferences that a refresh has taken place.
        appPref.putBoolean2("isRefreshData", true)
    }
}
