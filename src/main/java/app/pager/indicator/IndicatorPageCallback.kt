/*
 * Forwards each received count to the indicator as its pageCount, which redraws it only when the
 * count changes.
 */
package app.pager.indicator

import com.evroza.brochermaker.collage.pagerlayout.LinePageIndicator

class IndicatorPageCallback : (Int) -> Unit {
    val indicator: AbstractPageIndicator

    constructor(indicator: LinePageIndicator) {
        this.indicator = indicator
    }

    override operator fun invoke(i: Int) {
        indicator.pageCount = i
    }
}
