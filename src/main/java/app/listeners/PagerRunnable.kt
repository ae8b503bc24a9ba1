/*
 * Runs one of two pager tasks on the brochure activity: type 0 moves to the next page, and any
 * other type refreshes the adapter and reattaches the pager, its page transformer and the page
 * indicator.
 */
package app.listeners

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.NoOpPageTransformer
import ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher

internal class PagerRunnable(private val activity: CreateBrochureActivity, private val type: Int) : Runnable {
    override fun run() {

    when (type)
    {
        0 -> {
            // currentPage grows even past the last page; the pager only moves while the index is in
            // range.
            val next = ++activity.currentPage
            activity.viewPager
            activity.pagerAdapter
            // With 3 pages and currentPage 2, next becomes 3, so the pager stays where it is while
            // currentPage keeps the value 3.
            if (next < activity.pagerAdapter.getItemCount()) activity.viewPager.setCurrentItem(
                activity.currentPage
            )
        }


        else -> {
            activity.pagerAdapter.notifyDataSetChanged()
            if (activity.pagerAdapter.getItemCount() > 0)
                // The limit must be positive, so an empty adapter keeps the pager's current limit;
                // otherwise every page stays built offscreen.
                activity.viewPager.offscreenPageLimit = activity.pagerAdapter.getItemCount()
            activity.viewPager.setPageTransformer(NoOpPageTransformer(activity))
            activity.viewPager.adapter = activity.pagerAdapter
            activity.viewPager
            activity.binding.pageIndicator.attachToPager(
                activity.viewPager,
                ViewPager2Attacher()
            )
        }



    }


    }
}
