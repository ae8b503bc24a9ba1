/*
 * Lists text-style thumbnails loaded with Glide from the app's bundled assets and hands the tapped
 * TextStyle to onItemClick. The item list is held by BaseItemAdapter and read through items.
 */
package app.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageItemBinding
import app.model.TextStyle
import com.bumptech.glide.Glide
import com.evroza.brochermaker.R

class ThumbAdapter(
    items: List<TextStyle>,
    private val onItemClick: (TextStyle) -> Unit
) : BaseItemAdapter<TextStyle, RecyclerView.ViewHolder>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThumbViewHolder(
            ImageItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        val thumbViewHolder = viewholder as ThumbViewHolder
        val textStyle = items[position]
        Glide.with(thumbViewHolder.itemView.context)
            .load(Uri.parse("file:///android_asset/text_effect_thumb/${textStyle.image}"))
            .into(thumbViewHolder.binding.imageView)
    }

    inner class ThumbViewHolder(val binding: ImageItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {

        init {
            binding.imageView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                // The item is looked up at click time from the holder's current position, so it
                // matches the row as it is currently bound.
                R.id.ivImage -> onItemClick.invoke(items[bindingAdapterPosition])
            }
        }
    }
}
