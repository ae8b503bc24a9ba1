/*
 * Sizes grid cells by the adapter's view type: type 0 takes one span and any other type takes two.
 */
package app.fragment

import androidx.recyclerview.widget.GridLayoutManager

class HeaderSpanSizeLookup(val fragment: BackgroundListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        when (fragment.adapter!!.getItemViewType(position)) {
            0 -> 1
            else -> 2
        }


}
