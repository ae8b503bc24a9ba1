package app.fragment

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(private val owner: GridFragment) : GridLayoutManager.SpanSizeLookup() {
  // Items of view type 0 take one column, every other type spans the whole row.
  override fun getSpanSize(position: Int): Int {
    // 3 must equal the grid's span count for such rows to fill it.
    return if (owner.adapter!!.getItemViewType(position) == 0) 1
    else 3
  }
}
