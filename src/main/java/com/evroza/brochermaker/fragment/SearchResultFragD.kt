/*
 * Shows template search results for a query passed in the launching intent, in a two-column
 * staggered grid fed by a paging adapter with retrying load-state header and footer. onCreate
 * inflates the binding, and init then reads the query, builds the list and observes the LiveData
 * from viewModel.fetchSearchTemplates through SearchResultHandler2. As an EmptyStateHost it
 * exposes the empty-state views inside the same binding and returns null for the fragment and both
 * callbacks. mBinding exists only from onCreate until onDestroy, so members that dereference it
 * must run in that span.
 */
package com.evroza.brochermaker.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.adapter.SearchResultAdapter
import app.binding.EmptyStateBinding
import app.binding.SearchResultBinding
import app.clicks.ActionClickListener
import app.common.AppPreferences
import app.flyer.TemplateViewModel
import app.fragment.EmptyStateHost
import app.fragment.SearchResultHandler2
import app.listeners.MultiActionClickListener
import app.model.IconInfo
import app.ui.adapter.LoadStateFooterAdapter

import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.BaseFragmentActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity

import org.koin.android.ext.android.inject

class SearchResultFragD : BaseFragmentActivity(), EmptyStateHost {

    lateinit var mSearchQuery: String

    var mBinding: SearchResultBinding? = null
    var pagingAdapter: SearchResultAdapter? = null
    var emptyState: IconInfo? = null
    private var staggeredLayoutManager: StaggeredGridLayoutManager? = null
    val viewModel: TemplateViewModel by inject()
    private val preferences: AppPreferences by inject()
    private var savedLayoutState: Parcelable? = null

    /**
     * Registered as a field so that it exists before the activity starts, which the activity
     * result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Needs mBinding to be inflated already. The intent must carry a "bundle" extra, because
     * mSearchQuery is lateinit and is read below. A missing "key" or "emptyState" inside the
     * bundle throws at the !! operators instead.
     */
    private fun init() {

        mBinding!!.rvProgressBar.visibility = View.VISIBLE
        var bundle = intent.getBundleExtra("bundle")
        if (bundle != null) {
            mSearchQuery = bundle.getString("key")!!
            emptyState = bundle.getParcelable<IconInfo>("emptyState")!!
        }

        mBinding!!.searchResultTv.setOnClickListener(ActionClickListener(this, 7))

        pagingAdapter = SearchResultAdapter(this, preferences)

        staggeredLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        mBinding!!.rv.layoutManager = staggeredLayoutManager

        // Add separate loading states for header and footer
        mBinding!!.rv.adapter = pagingAdapter!!.withLoadStateHeaderAndFooter(
            header = LoadStateFooterAdapter { pagingAdapter!!.retry() },
            footer = LoadStateFooterAdapter { pagingAdapter!!.retry() }
        )

        // Falls back to the package name when no app name is stored.
        val appName = preferences.appName
            ?: packageName

        val data = viewModel.fetchSearchTemplates(mSearchQuery, appName)

        data.observe(this, SearchResultHandler2(this))
    }

    /**
     * The IconInfo supplies the resource ids for the image, the title and the description.
     */
    fun showEmptyState(emptyState: IconInfo) {
        binding.apply {
            rootView.visibility = View.VISIBLE
            image.setImageResource(emptyState.iconResId)
            titleText.text = getString(emptyState.titleResId)
            descText.text = getString(emptyState.descriptionResId)
        }
    }

    override val binding: EmptyStateBinding
        get() = mBinding!!.rvEmptyState

    override val fragment: Fragment?
        get() = null

    override val stickerListener: StickerListActivity.StickerListCallback?
        get() = null

    override val bgImageListener: BGImageActivity.Refreshable?
        get() = null

    override fun onLoadFinished() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshData() {
        // Skips the refresh once the activity is finishing or destroyed, since onDestroy clears
        // the adapter.
        if (!isDestroyed && !isFinishing) pagingAdapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = SearchResultBinding.inflate(layoutInflater, null)
        setContentView(mBinding!!.rootView)
        init()
        mBinding!!.mainToolbarStartImg.setOnClickListener(
            MultiActionClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        pagingAdapter = null
        mBinding = null
    }

    override fun onPause() {
        // Saves the grid's scroll state before the activity pauses.
        savedLayoutState = mBinding!!.rv.layoutManager?.onSaveInstanceState()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // After a purchase the list is redrawn and "isRefreshDataSearch" is stored as true;
        // nothing happens if the adapter is already null.
        if (preferences.getBoolean("isPurchase")) {
            pagingAdapter?.let {
                it.notifyDataSetChanged()
                preferences.putBoolean2("isRefreshDataSearch", true)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
