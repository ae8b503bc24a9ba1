/*
 * Adapts the pager layout's page change notifications to a callback, passing the reported value
 * through unchanged.
 */
package app.pager.indicator

import com.evroza.brochermaker.collage.pagerlayout.PagerLayoutManager

class IndicatorPageListener(callback: IndicatorPageCallback) : PagerLayoutManager.PageChangeListener {
    val callback: (Int) -> Unit

    init {
        this.callback = callback
    }

    override fun onPageChanged(i: Int) {
        callback.invoke(i)
    }
}
