/*
 * Hands a tab view's click, with the index it was built with, to the shared dispatcher.
 */
package app.tabsync

import android.view.View

/** The click of the tab view at [index], passed to the dispatcher. */
class TabViewClickListener(private val dispatcher: TabClickDispatcher, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dispatcher.dispatch(index)
    }
}
