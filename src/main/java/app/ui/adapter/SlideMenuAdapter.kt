/*
 * Binds IconLabel items, each an icon resource and a title, into CategoryItemBinding rows. The
 * item list itself is held by BaseItemAdapter.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryItemBinding
import app.model.IconLabel

class SlideMenuAdapter(
    list: ArrayList<IconLabel>
) : BaseItemAdapter<IconLabel, RecyclerView.ViewHolder>(list) {

    class SlideMenuViewHolder(val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CategoryItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return SlideMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SlideMenuViewHolder.
        val slideMenuViewHolder = holder as SlideMenuViewHolder
        val iconLabel = items[position]
        val icon = iconLabel.iconRes
        // iconRes is passed straight to setImageResource, so it must name a drawable resource.
        slideMenuViewHolder.binding.imageView.setImageResource(icon)
        slideMenuViewHolder.binding.textView.text = iconLabel.title
    }
}
