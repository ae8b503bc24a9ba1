/*
 * Gives featured view type 0 one span and every other type two; a null featuredAdapter also gets
 * two.
 */
package app.fragment

import androidx.recyclerview.widget.GridLayoutManager

class MediaSpanSizeLookup(private val fragment: HomeFragment2) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (fragment.featuredAdapter?.getItemViewType(position) == 0) 1 else 2
    }
}
