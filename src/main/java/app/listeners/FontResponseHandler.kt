/*
 * Observes the font list request and builds one tab per category linked to the font list. On
 * status ordinal 0 with a response whose status is 200, it adds the tabs and fills the adapter. It
 * then wires a TabSyncMediator by hand: tab clicks go through its click dispatcher, and tab
 * selection and list scrolling go through its listeners. Ordinal 2 shows the progress bar, other
 * ordinals are ignored, and a null or non-200 response only hides the bar.
 */
package app.listeners

import android.view.View
import app.model.FontResponse
import app.model.Resource
import app.tabsync.MediatorTabClickListener
import app.tabsync.TabSyncMediator
import app.tabsync.TabViewClickListener
import com.evroza.brochermaker.activity.ui.FontActivity

class FontResponseHandler(private val activity: FontActivity) : (Resource<Any>) -> Unit {
    override fun invoke(resource: Resource<Any>) {
        when (resource.status.ordinal) {
            0 -> {
                activity.binding.progressBar.visibility = View.GONE
                // A null payload skips all setup, while a non-null payload of another type makes
                // this cast throw.
                val response = resource.data as FontResponse?
                if (response != null && response.status?.toInt() == 200) {
                    activity.binding.progressBar.visibility = View.GONE

                    val categories = response.data
                    // Each successful response appends tabs and categories without clearing the
                    // old ones, so a second delivery duplicates them.
                    for (category in categories) {
                        val tabLayout = activity.tabLayout
                        val tab = tabLayout.newTab().setText(category.catName)
                        tabLayout.addTab(tab)
                    }

                    // Tabs are added before the adapter is filled, so tab i and category i share
                    // the same index.
                    activity.fontAdapter.categories.addAll(categories)
                    activity.recyclerView.adapter = activity.fontAdapter
                    val recyclerView = activity.recyclerView
                    val tabLayout = activity.tabLayout
                    // One index per category; for 3 categories this is [0, 1, 2].
                    val indices = (0 until categories.size).toList()
                    // Keeps the selected tab and the list scroll position in sync
                    val mediator = TabSyncMediator(recyclerView, tabLayout, indices)
                    // These checks run after the mediator is built but before any listener is
                    // attached, so a thrown exception leaves nothing wired. With no categories and
                    // no earlier tabs, the tabCount check throws.
                    if (recyclerView.adapter == null) {
                        throw RuntimeException("Cannot attach with no Adapter provided to RecyclerView")
                    }
                    if (tabLayout.tabCount == 0) {
                        throw RuntimeException("Cannot attach with no tabs provided to TabLayout")
                    }
                    if (indices.size > tabLayout.tabCount) {
                        throw RuntimeException("Cannot attach using more indices than the available tabs")
                    }
                    val clickDispatcher = mediator.tabClickDispatcher
                    clickDispatcher.listeners.add(MediatorTabClickListener(mediator))
                    val dispatcherTabs = clickDispatcher.tabLayout
                    val tabCount = dispatcherTabs.tabCount
                    // Each tab in the dispatcher's tab layout gets a TabViewClickListener bound to
                    // its position, and getTabAt is non-null for any index below tabCount.
                    for (index in 0 until tabCount) {
                        val dispatcherTab = dispatcherTabs.getTabAt(index)!!
                        dispatcherTab.view.setOnClickListener(TabViewClickListener(clickDispatcher, index))
                    }
                    // Selection and scroll listeners are attached last, so both tab selection and
                    // list scrolling feed the mediator from here on.
                    tabLayout.addOnTabSelectedListener(mediator.tabSelectedListener)
                    recyclerView.addOnScrollListener(mediator.scrollListener)
                }
            }
            2 -> activity.binding.progressBar.visibility = View.VISIBLE
        }
    }
}
