/*
 * Gives adapter view type 0 one grid span and every other type three; the adapter must already be
 * set.
 */
package app.fragment

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanLookup(private val fragment: StickerListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.adapter!!.getItemViewType(position) == 0) {
            1
        } else {
            3
        }
    }
}
