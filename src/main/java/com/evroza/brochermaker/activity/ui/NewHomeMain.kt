/*
 * Builds the home screen: a tab bar bound to a non-swipeable pager of four fragments, where each
 * tab shows a custom icon-and-label view whose icon and text color swap on select and unselect.
 * Each tab selection writes the shared companion selectedTab, which updateSearchButtonVisibility
 * reads to show or hide the search button's container. Header buttons open BaseFragmentActivity
 * with a signup fragment extra, or jump to the search tab. Interstitial ad callbacks reload the
 * ad, back off exponentially after load failures, and launch pendingIntent once an ad is hidden or
 * closed.
 */
package com.evroza.brochermaker.activity.ui

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.tabs.TabLayout
import com.karumi.dexter.Dexter
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.admanage.AdUtils
import com.evroza.brochermaker.admanage.AdsFullScreen
import com.evroza.brochermaker.fragment.SearchResultFragD
import com.evroza.brochermaker.view.NonSwipeableViewPager
import com.safedk.android.utils.Logger
import app.common.AppPreferences
import app.fragment.DesignListFragment
import app.fragment.HomeFragment2
import app.fragment.SearchFragment
import app.fragment.TemplatePickerFragment
import app.listeners.HomePermissionsListener
import app.model.IconInfo
import app.model.Poster
import app.util3.BrochureUtils
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import kotlin.math.min
import kotlin.math.pow

class NewHomeMain : BaseFragmentActivity(), AdUtils.CallBackAdsIfClose, MaxAdListener {

    lateinit var btnSetting: ImageView
    var titleView: TextView? = null
    lateinit var btnInApp: ImageView
    lateinit var btnSearch: ImageView
    lateinit var mTabs: TabLayout
    /**
     * Recorded by requestPermissions and openSignUp before they hand off, so the chosen poster is
     * still available after the permission result or the signup screen.
     */
    var selectedItem: Poster? = null
    var viewPager: NonSwipeableViewPager? = null
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Refresh hooks assigned from outside this class; the template one is called from onResume and
     * the design one when the "My Design" tab is selected, and a null hook means nothing is
     * refreshed.
     */
    var templateRefresher: Refreshable? = null
    var myDesignRefresher: Refreshable? = null
    /**
     * Screen to open after an interstitial finishes; onAdHidden and onCloseAdNormal start it, and
     * neither clears it.
     */
    var pendingIntent: Intent? = null
    var adContainer: FrameLayout? = null
    /** The interstitial ad, null while none is set up; the screens it would precede then open at once. */
    var interstitialAd: MaxInterstitialAd? = null
    /**
     * Count of consecutive load failures, kept as a Double so it feeds pow directly; onAdLoaded
     * resets it to zero.
     */
    var adRetryAttempt = 0.0
    /** The older home's loading dialog and full-screen ad, read by AdLoadingListener; null while none is shown. */
    var loadingDialog: Dialog? = null
    var adsFullScreen: AdsFullScreen? = null
    /**
     * Indexed by tab position 0–3, so its order must match tabIcons, the addFragment calls and
     * every position case in the tab listeners.
     */
    val tabTitles = arrayOf("Templates", "Create", "Search", "My Design")
    val tabIcons = intArrayOf(
        R.drawable.ic_home_template,
        R.drawable.ic_home_create,
        R.drawable.ic_home_search,
        R.drawable.ic_home_mydesign
    )

    val fallbackCode: String = "0"
    /**
     * Registered as the instance is built, because registerForActivityResult must be called before
     * the activity is started; the result callback ignores every result.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    /**
     * Resolved lazily by Koin on first access; onResume reads the purchase and refresh flags from
     * it.
     */
    val settings: AppPreferences by inject()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_home_ac)
        // The completion callback is empty, so nothing in this screen waits for the SDK to finish
        // initializing.
        AppLovinSdk.getInstance(this).initializeSdk { }
        adContainer = findViewById<View?>(R.id.frameLayoutCustomAd) as FrameLayout
        btnSetting = findViewById<View?>(R.id.btnSetting) as ImageView
        btnSearch = findViewById<View?>(R.id.btnSearch) as ImageView
        titleView = findViewById<View?>(R.id.txtAppTitle) as TextView
        btnInApp = findViewById<View?>(R.id.btnInApp) as ImageView
        mTabs = findViewById<View?>(R.id.tabs) as TabLayout
        viewPager = findViewById<View?>(R.id.viewpager) as NonSwipeableViewPager
        // Tabs are created from the adapter's page titles once the adapter is set further down,
        // because setupWithViewPager watches for adapter changes; that is why the custom-view loop
        // below finds four tabs.
        mTabs.setupWithViewPager(viewPager)
        // The activity itself is the click listener, and onClick dispatches on the view id.
        btnSetting.setOnClickListener(this)
        btnSearch.setOnClickListener(this)
        btnInApp.setOnClickListener(this)

        // The order of the addFragment calls fixes the pager positions 0–3, so it must stay in
        // step with tabTitles, tabIcons and the position checks. pagerAdapter stays null when the
        // pager view is missing.
        pagerAdapter = viewPager?.let {
            TabPagerAdapter(supportFragmentManager).apply {
                addFragment(HomeFragment2(), "Templates")
                addFragment(TemplatePickerFragment(), "Create")
                addFragment(SearchFragment(), "Search")
                addFragment(DesignListFragment(), "My Design")
                it.adapter = this
                // With four pages, a limit of 4 keeps every fragment created, while
                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible one resumed.
                it.offscreenPageLimit = 4
            }
        }

        if (mTabs.tabCount > 0) {
            for (i in 0 until mTabs.tabCount) {
                val tab = mTabs.getTabAt(i)

                // Inflated without a parent, and the cast requires custom_tab's root to be a
                // TextView; the listeners later find the label by R.id.tab inside this view.
                tab?.customView = (LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView).apply {
                    text = tabTitles[i]
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(this@NewHomeMain, tabIcons[i]),
                        null,
                        null
                    )
                }
            }

            // The tab that is selected at launch is styled here by hand, because the selection
            // listener is only attached further down and so never fires for it. Position 0 gets
            // white text and its selected icon; other positions keep the label color and their
            // plain icon.
            val selectedTab = mTabs.getTabAt(mTabs.selectedTabPosition)
            if (selectedTab != null) {
                selectedTab.customView?.let { customView ->
                    val textView = customView.findViewById<TextView>(R.id.tab)
                    textView.setTextColor(ContextCompat.getColor(this, R.color.ic_home_label))

                    when (selectedTab.position) {
                        0 -> {
                            textView.setTextColor(ContextCompat.getColor(this, R.color.wh))
                            TabIconHelper.setTopDrawable(textView, R.drawable.ic_home_template_selected, this@NewHomeMain)
                        }
                        1 -> TabIconHelper.setTopDrawable(textView, R.drawable.ic_home_create, this@NewHomeMain)
                        2 -> TabIconHelper.setTopDrawable(textView, R.drawable.ic_home_search, this@NewHomeMain)
                        3 -> TabIconHelper.setTopDrawable(textView, R.drawable.ic_home_mydesign, this@NewHomeMain)
                    }
                }
            }
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A page change only hides the keyboard and clears focus; tab styling and selectedTab
            // are handled by the tab listener.
            override fun onPageSelected(position: Int) {
                val activity: Activity = this@NewHomeMain
                if (BrochureUtils.isActivityAlive(activity) && BrochureUtils.isActivityAlive(activity)) {
                    setPager(position, activity)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Unselecting restores the label color and plain icon. Selecting sets white text and the
        // selected icon, writes selectedTab as position + 1 (tab 2 gives 3), resets the title to
        // the app name and updates the search button.
        mTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                customView?.let { view ->
                    val textView = view.findViewById<TextView>(R.id.tab)
                    textView.setTextColor(ContextCompat.getColor(this@NewHomeMain, R.color.ic_home_label))

                    when (tab.position) {
                        0 -> TabIconHelper.setTopDrawable(textView, R.drawable.ic_home_template, this@NewHomeMain)
                        1 -> TabIconHelper.setTopDrawable(textView, R.drawable.ic_home_create, this@NewHomeMain)
                        2 -> TabIconHelper.setTopDrawable(textView, R.drawable.ic_home_search, this@NewHomeMain)
                        3 -> TabIconHelper.setTopDrawable(textView, R.drawable.ic_home_mydesign, this@NewHomeMain)
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                customView?.let { view ->
                    val textView = view.findViewById<TextView>(R.id.tab)
                    textView.setTextColor(ContextCompat.getColor(this@NewHomeMain, R.color.wh))


                    when (tab.position) {
                        0 -> {
                            selectedTab = 1
                            titleView!!.text = getString(R.string.app_name)
                            TabIconHelper.setTopDrawable(
                                textView,
                                R.drawable.ic_home_template_selected,
                                this@NewHomeMain
                            )
                            updateSearchButtonVisibility()
                        }
                        1 -> {
                            selectedTab = 2
                            titleView!!.text = getString(R.string.app_name)
                            TabIconHelper.setTopDrawable(
                                textView,
                                R.drawable.ic_home_create_selected,
                                this@NewHomeMain
                            )
                            updateSearchButtonVisibility()
                        }
                        2 -> {
                            selectedTab = 3
                            titleView!!.text = getString(R.string.app_name)
                            TabIconHelper.setTopDrawable(
                                textView,
                                R.drawable.ic_home_search_selected,
                                this@NewHomeMain
                            )
                            updateSearchButtonVisibility()
                        }
                        3 -> {
                            selectedTab = 4
                            titleView!!.text = getString(R.string.app_name)
                            TabIconHelper.setTopDrawable(
                                textView,
                                R.drawable.ic_home_mydesign_selected,
                                this@NewHomeMain
                            )
                            updateSearchButtonVisibility()

                            // On a FragmentPagerAdapter, instantiateItem returns the fragment
                            // already attached for that position, so no new fragment is built. The
                            // refresh itself goes through myDesignRefresher rather than the
                            // returned fragment.
                            val fragment = viewPager?.adapter?.instantiateItem(viewPager!!, tab.position)
                            if (fragment is DesignListFragment) {
                                myDesignRefresher?.refresh()

                            }
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * The position argument is not used. When nothing has focus, a new unattached View is used
     * instead, and its window token is null.
     */
    fun setPager(position: Int, activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null) {
            var view = activity.currentFocus
            if (view == null) {
                view = View(activity)
            }
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            if (activity.currentFocus != null) {
                view.clearFocus()
            }
        }
    }

    /**
     * Implemented by the pages so the activity can ask them to reload, without depending on their
     * concrete classes.
     */
    interface Refreshable {
        fun refresh()
    }

    /**
     * Holds pre-built fragments in the parallel lists fragments and titles, which addFragment
     * keeps the same length. FragmentPagerAdapter calls getItem only when no fragment is attached
     * yet for a position, so each instance is used once per fragment manager.
     */
    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        var currentFragment: Fragment? = null

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        @Deprecated("Deprecated in Java")
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            // Compared by identity, so currentFragment changes only when the pager reports a new
            // primary page; the super call still runs every time so the base class can update
            // which fragment is primary.
            if (currentFragment !== obj) {
                currentFragment = obj as Fragment
            }
            super.setPrimaryItem(container, position, obj)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    /**
     * Skips the update when BrochureUtils reports the activity is no longer alive; the drawable is
     * resolved against the context's theme.
     */
    object TabIconHelper {
        fun setTopDrawable(textView: TextView, iconResId: Int, context: Context) {
            if (BrochureUtils.isActivityAlive(context)) {
                val drawable = context.resources.getDrawable(iconResId, context.theme)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }
        }
    }

    /**
     * Settings and in-app open the same BaseFragmentActivity with the same "come_from" bundle and
     * differ only in EXTRA_FRAGMENT_SIGNUP (1 or 2). Search selects the tab at index 2.
     * selectedTab and the visibility are also set directly, because selecting a tab that is
     * already selected fires onTabReselected, which does nothing.
     */
    public override fun onClick(view: View) {
        when (view.id) {
            R.id.btnInApp -> {
                val bundleSignUp = Bundle()
                bundleSignUp.putString("come_from", "home")
                val i = Intent(this, BaseFragmentActivity::class.java)
                i.putExtra("bundle", bundleSignUp)
                i.putExtra("EXTRA_FRAGMENT_SIGNUP", 2)
                safedkStartActivity(this, i)
            }
            R.id.btnSearch -> {
                selectedTab = 3
                mTabs.getTabAt(2)?.select()
                updateSearchButtonVisibility()
            }
            R.id.btnSetting -> {
                val bundleSignUp = Bundle()
                bundleSignUp.putString("come_from", "home")
                val i = Intent(this, BaseFragmentActivity::class.java)
                i.putExtra("bundle", bundleSignUp)
                i.putExtra("EXTRA_FRAGMENT_SIGNUP", 1)
                safedkStartActivity(this, i)
            }
        }
    }

    /**
     * The pending screen opens only if BrochureUtils reports that the activity can still start
     * another.
     */
    public override fun onCloseAdNormal() {
        if (pendingIntent != null && BrochureUtils.isActivityUsable(this)) {
            safedkStartActivity(this, pendingIntent)
        }
    }

    public override fun onResultCallBack() {}

    /**
     * For a purchased user, the interstitial is destroyed when adUtils exists. Each refresh flag
     * that is false triggers its own template refresh, so two false flags mean two calls.
     */
    public override fun onResume() {
        super.onResume()
        if (AppMainApplication.getInstance2().adUtils != null && settings.getBoolean("isPurchase")) {
            interstitialAd?.destroy()
        }
        if (settings.getBoolean("isPurchase")) {
            if (!settings.getBoolean("isRefreshData")) {
                templateRefresher?.refresh()
            }
            if (!settings.getBoolean("isRefreshDataMore")) {
                templateRefresher?.refresh()
            }
        }
    }

    /**
     * Up to API 32 (S_V2) the legacy storage permissions are requested, and from API 33
     * READ_MEDIA_IMAGES; CAMERA is requested on both. HomePermissionsListener handles the outcome,
     * Dexter errors are ignored, and onSameThread delivers callbacks on the calling thread.
     */
    fun requestPermissions(item: Poster?) {
        selectedItem = item
        val permissions = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            listOf(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
                CAMERA,
            )
        } else {
            listOf(
                READ_MEDIA_IMAGES,
                CAMERA,
            )
        }
        Dexter.withContext(this)
            .withPermissions(permissions)
            .withListener(HomePermissionsListener(this))
            .withErrorListener { }
            .onSameThread()
            .check()
    }

    /**
     * The query goes under "key", with an IconInfo for the no-results view, both wrapped in the
     * "bundle" extra.
     */
    fun openSearchResult(data: String) {
        val emptyState = IconInfo(
            R.drawable.no_result,
            R.string.result_no_found,
            R.string.try_more_for_search,
        )
        val bundle = Bundle()
        bundle.putString("key", data)
        bundle.putParcelable("emptyState", emptyState)
        val intent = Intent(this, SearchResultFragD::class.java)
        intent.putExtra("bundle", bundle)
        safedkStartActivity(this, intent)
    }

    /**
     * Only selectedTab 3 (the search tab) hides the button's parent container; values 1, 2, 4 and
     * 5 show it, and any other value leaves it unchanged.
     */
    fun updateSearchButtonVisibility() {
        when (selectedTab) {
            1, 2 -> (btnSearch.parent as View).visibility = View.VISIBLE
            3 -> (btnSearch.parent as View).visibility = View.GONE
            4, 5 -> (btnSearch.parent as View).visibility = View.VISIBLE
        }
    }

    /**
     * Reloads so that a later show has an ad ready; unlike onAdHidden, it does not start
     * pendingIntent.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
        error?.message
        interstitialAd?.loadAd()
    }

    public override fun onAdClicked(ad: MaxAd) {}

    public override fun onAdDisplayed(ad: MaxAd) {}

    /**
     * The next ad starts loading before the pending screen opens, so it can be ready when the user
     * returns.
     */
    public override fun onAdHidden(ad: MaxAd) {
        this.interstitialAd?.loadAd()
        if (this.pendingIntent != null) {
            safedkStartActivity(
                this@NewHomeMain,
                this.pendingIntent
            )
        }
    }

    public override fun onAdLoaded(ad: MaxAd) {
        this.adRetryAttempt = 0.0
    }

    /**
     * The delay is 2^min(6, attempts) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s, and
     * attempt 6 and later wait 64 s. The no-argument Handler posts on the calling thread's looper.
     */
    public override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        error?.message
        this.adRetryAttempt++
        val retryDelay =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, this.adRetryAttempt)).toLong())
        Handler().postDelayed(
            { interstitialAd?.loadAd() }, retryDelay
        )
    }

    /** This app's store page under url ("market://details" or the web store), for MenuActionRunnable's rate item. */
    fun getRateIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("$url?id=$packageName"))

    /** Shows fragment over the tabs in mainContainerInApp, as HomeCategoryAdapter's "view all" does. */
    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean = false, allowStateLoss: Boolean = false) {
        // Replaces whatever is in mainContainerInApp. A back-stack entry lets Back return to the
        // previous content, and allowStateLoss permits committing after the activity's state has
        // been saved, at the cost of the change possibly being lost on restore.
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.mainContainerInApp, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    /**
     * Same launch as the in-app button (EXTRA_FRAGMENT_SIGNUP 2), but it first records the poster.
     */
    fun openSignUp(item: Poster?) {
        selectedItem = item
        val bundleSignUp = Bundle()
        bundleSignUp.putString("come_from", "home")
        val i = Intent(this, BaseFragmentActivity::class.java)
        i.putExtra("bundle", bundleSignUp)
        i.putExtra("EXTRA_FRAGMENT_SIGNUP", 2)
        safedkStartActivity(this, i)
    }

    companion object {

        /**
         * Shared by all instances and exposed as a static field. Values 1–4 are tab position + 1,
         * so the initial 1 matches the first tab.
         */
        @JvmField
        var selectedTab: Int = 1

        /**
         * Logs a fixed line and then starts the intent; a null intent is logged and skipped
         * without an exception.
         */
        @JvmStatic
        fun safedkStartActivity(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
