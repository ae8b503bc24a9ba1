/*
 * Shows feature cards as plain images. The adapter inflates item_feature, whose root is itself the
 * ImageView, and sets each feature's icon resource on it. When a new list is submitted,
 * ListAdapter diffs it against the old one on a background thread.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Feature
import com.evroza.brochermaker.R

/**
 * The premium screen's features, one card each.
 */
class FeatureAdapter : ListAdapter<Feature, FeatureAdapter.FeatureViewHolder>(DIFF) {

    /**
     * The holder's itemView and image are the same view, so the layout must have no wrapper around
     * the picture.
     */
    class FeatureViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
        FeatureViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feature, parent, false) as ImageView
        )

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.image.setImageResource(getItem(position).icon)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Feature>() {
            // Two features with the same icon count as the same item, so a change to only their
            // other fields makes DiffUtil rebind that card rather than move it.
            override fun areItemsTheSame(oldItem: Feature, newItem: Feature) = oldItem.icon == newItem.icon
            override fun areContentsTheSame(oldItem: Feature, newItem: Feature) = oldItem == newItem
        }
    }
}
