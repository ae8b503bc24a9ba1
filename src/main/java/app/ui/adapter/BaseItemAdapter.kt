package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a fixed list of items; a null list shows no rows.
 */
abstract class BaseItemAdapter<T, VH : RecyclerView.ViewHolder?>(list: ArrayList<T>?) :
    RecyclerView.Adapter<VH>() {

    val items: ArrayList<T> = list ?: ArrayList()

    override fun getItemCount(): Int = items.size
}
