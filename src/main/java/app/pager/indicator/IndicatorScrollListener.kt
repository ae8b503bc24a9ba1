/*
 * Adds each horizontal scroll delta of the RecyclerView to the indicator's scrollOffset and
 * requests a redraw, so the selected item follows the scrolled distance.
 */
package app.pager.indicator

import androidx.recyclerview.widget.RecyclerView
import com.evroza.brochermaker.collage.pagerlayout.LinePageIndicator

class IndicatorScrollListener(indicator: LinePageIndicator) : RecyclerView.OnScrollListener() {
    val indicator: AbstractPageIndicator

    init {
        this.indicator = indicator
    }

    override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
        indicator.scrollOffset = indicator.scrollOffset + i
        indicator.postInvalidate()
    }
}
