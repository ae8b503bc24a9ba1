package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a fixed list: subclasses bind items[position], and the item count is
 * the list's size.
 */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder>(val items: List<T>) :
    RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int = items.size
}
