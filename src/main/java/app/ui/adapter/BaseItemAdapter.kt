/*
 * A base for adapters that read their rows from one list given at construction.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a fixed list: subclasses bind items[position], and the item count is
 * the list's size; a null list shows no rows.
 */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder?>(list: List<T>?) :
    RecyclerView.Adapter<VH>() {

    /**
     * A null list becomes an empty one, so items is never null.
     */
    val items: List<T> = list ?: emptyList()

    override fun getItemCount(): Int = items.size
}
