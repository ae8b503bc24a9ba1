/*
 * Keeps the tabs and the list in step through one shared flag, scrollingFromTab. A tap's listener
 * sets the flag, the tab listener scrolls the list only while it is set, and the scroll listener
 * selects tabs only while it is clear. The dispatcher runs its listeners before it selects the
 * tab, so the flag is already set when the selection callbacks run.
 */
package app.tabsync

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * Keeps a TabLayout and a RecyclerView (with a LinearLayoutManager) in step: tab i stands for list
 * item indices[i]. A tap on a tab scrolls the list to its item; scrolling the list by hand selects
 * the last tab whose item is at or above the first visible one. The caller attaches
 * tabClickDispatcher to the tab views, tabSelectedListener to the tabs and scrollListener to the
 * list (FontResponseHandler).
 */
class TabSyncMediator(
    val recyclerView: RecyclerView,
    val tabLayout: TabLayout,
    val indices: List<Int>
) {
    /**
     * Set by a tab tap and cleared when the user drags the list, so the scroll that the tap causes
     * does not select another tab (near the end of the list the tapped item may not reach the top).
     */
    var scrollingFromTab = false

    val tabClickDispatcher = TabClickDispatcher(tabLayout)

    /** Selecting a tab by a tap (or tapping the selected one) scrolls the list to its item. */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Selections made by the scroll listener arrive with the flag clear, so they never
            // scroll the list back.
            if (scrollingFromTab) scrollToTab(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            if (scrollingFromTab) scrollToTab(tab.position)
        }
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Settling and idle states leave the flag as it is, so the scroll that a tap started
            // keeps its tab.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) scrollingFromTab = false
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (scrollingFromTab) return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val first = layoutManager.findFirstVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return
            // With indices [0, 4, 9] and first visible item 6, tab 1 is chosen. If every index
            // lies after the first visible item, tab 0 is chosen.
            var tabIndex = 0
            for (i in indices.indices) {
                if (indices[i] <= first) tabIndex = i
            }
            // Selecting only on a change keeps each scrolled pixel from reselecting the same tab.
            if (tabLayout.selectedTabPosition != tabIndex) tabLayout.getTabAt(tabIndex)?.select()
        }
    }

    /** Puts tab [position]'s item at the top of the list. */
    fun scrollToTab(position: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Offset 0 puts the item's top at the list's top. A position out of range does nothing.
        if (position in indices.indices) layoutManager.scrollToPositionWithOffset(indices[position], 0)
    }
}

/**
 * Taps on the tab views of [tabLayout]: each tap goes to every listener with the tab's index, then
 * selects that tab.
 */
class TabClickDispatcher(val tabLayout: TabLayout) {
    val listeners = ArrayList<(Int) -> Unit>()

    /**
     * A tab index with no tab still reaches every listener; only the select is skipped.
     */
    fun dispatch(index: Int) {
        for (listener in listeners) listener(index)
        tabLayout.getTabAt(index)?.select()
    }
}
