/*
 * Shows overlay asset names as thumbnails and tracks one selected position. ListAdapter diffs
 * submitted string lists off the main thread using OverlayDiffCallback. A tap reports the overlay
 * to the listener, moves selectedPosition and rebinds the old and new positions, so only one item
 * shows the selected border and check icon.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.OverlayItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evroza.brochermaker.R

class OverlayAdapter : ListAdapter<String, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(diffCallback).build()
) {
    companion object {
        /**
         * Held in the companion so it exists before the superclass constructor that receives it
         * runs.
         */
        val diffCallback = OverlayDiffCallback()
    }

    interface OverlaySelectListener {
        fun onOverlaySelected(overlay: String)
    }

    /**
     * -1 means nothing is selected.
     */
    var selectedPosition = -1
    var listener: OverlaySelectListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return OverlayViewHolder(OverlayItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) = with(holder as OverlayViewHolder) {
        val item = getItem(position)
        val uri = "file:///android_asset/overlay/$item"

        Glide.with(binding.image.context).load(uri)
            .centerCrop()
            .into(binding.image)

        val selPos = selectedPosition
        val checkIcon: ImageView = binding.checkIcon
        val border = binding.border
        // Both branches set the border and the icon, so a recycled holder never keeps the previous
        // item's selection look.
        if (selPos == position) {
            border.setBackgroundResource(R.drawable.select_border)
            checkIcon.visibility = View.VISIBLE
        } else {
            border.setBackgroundResource(R.drawable.unselect_border)
            checkIcon.visibility = View.GONE
        }
    }

    inner class OverlayViewHolder(val binding: OverlayItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.clickArea.setOnClickListener(this)
        }

        override fun onClick(v: View?) = when (v?.id) {
            R.id.rootRvLay -> {
                listener?.onOverlaySelected(getItem(bindingAdapterPosition))
                val previous = selectedPosition
                selectedPosition = bindingAdapterPosition
                // With no earlier selection, position 0 is refreshed instead; otherwise, tapping 5
                // after 3 rebinds 3 and then 5.
                when (previous) {
                    -1 -> notifyItemChanged(0)
                    else -> notifyItemChanged(previous)
                }
                notifyItemChanged(bindingAdapterPosition)
            }
            else -> {
            }
        }
    }

    class OverlayDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean {
            // Strings count as the same item, and as unchanged, when their hash codes match.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
