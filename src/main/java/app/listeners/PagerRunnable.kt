package app.listeners

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import app.fragment.NoOpPageTransformer
import ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher

/**
 * type 0 moves forward one page; any other value rebuilds the pager and binds the indicator to it
 * again.
 */
internal class PagerRunnable(private val activity: CreateBrochureActivity, private val type: Int) : Runnable {
    override fun run() {

    when (type)
    {
        0 -> {
            // pageIndex grows even past the last page; the pager only moves while the index is in
            // range.
            val next = ++activity.pageIndex
            activity.pager()
            activity.pagerAdapter()
            if (next < activity.pagerAdapter().getItemCount()) activity.pager().setCurrentItem(
                activity.pageIndex
            )
        }


        else -> {
            activity.pagerAdapter().notifyDataSetChanged()
            if (activity.pagerAdapter().getItemCount() > 0)
                // Keeps every page alive offscreen. It is skipped at zero because ViewPager2
                // rejects a limit below 1.
                activity.pager().offscreenPageLimit = activity.pagerAdapter().getItemCount()
            activity.pager().setPageTransformer(NoOpPageTransformer(activity))
            activity.pager().adapter = activity.pagerAdapter()
            activity.pager()
            activity.binding.pageIndicator.attachToPager(
                activity.pager(),
                ViewPager2Attacher()
            )
        }



    }


    }
}
