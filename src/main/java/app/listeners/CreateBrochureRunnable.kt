/*
 * Runs one of two actions on CreateBrochureActivity, chosen by actionId: 0 clears Glide's disk
 * cache and pauses briefly, and any other value moves the pager back one page.
 */
package app.listeners

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class CreateBrochureRunnable(private val activity: CreateBrochureActivity, private val actionId: Int) :
    Runnable {
    override fun run() {
        when (actionId) {
            0 -> {
                try {
                    // Glide's clearDiskCache blocks and must not run on the main thread, so this
                    // runnable has to run on a background thread.
                    com.bumptech.glide.Glide.get(activity).clearDiskCache()
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Step back to the previous page
                var i = activity.currentPage
                activity.currentPage = i - 1
                i = activity.currentPage
                activity.viewPager
                activity.pagerAdapter

                // currentPage is decremented even when this guard fails; from 0 it becomes -1 and
                // the pager stays where it is.
                if (i != -1 && i < activity.pagerAdapter.itemCount) {
                    activity.viewPager.currentItem = activity.currentPage
                }
            }
        }
    }
}
