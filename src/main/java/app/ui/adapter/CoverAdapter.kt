/*
 * Shows one category's background thumbnails in a horizontal strip. Each cell is a third of the
 * screen wide, its image is shaped by the ratio string, and Glide fills it from the medium-size
 * file. The secondary constructor turns ImageActivity's aspect ratio into that string and wraps a
 * callback that takes no image.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMorePosterBinding
import app.model.BackgroundImage
import com.bumptech.glide.Glide
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.activity.ui.ImageActivity

/**
 * The preview strip of one background category (ImageActivity's and BGImageActivity's pickers): the
 * images as thumbnails in the canvas ratio [ratio] ("width:height"). Tapping one runs onClick with it.
 */
class CoverAdapter(
    private val items: List<BackgroundImage>,
    private val ratio: String?,
    private val onClick: (BackgroundImage) -> Unit
) : RecyclerView.Adapter<CoverAdapter.CoverViewHolder>() {

    /** ImageActivity's strip: its canvas ratio; tapping any thumbnail runs onClick. */
    constructor(items: List<BackgroundImage>, activity: ImageActivity, onClick: () -> Unit) :
        this(items, "${activity.aspectRatio.width}:${activity.aspectRatio.height}", { onClick() })

    inner class CoverViewHolder(val binding: ItemMorePosterBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is read at tap time, so the tap maps to the image the holder shows now.
            binding.contentLayout.setOnClickListener { onClick(items[bindingAdapterPosition]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {
        val binding = ItemMorePosterBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The strip scrolls sideways, so each thumbnail takes a third of the screen's width.
        binding.root.layoutParams.width = parent.resources.displayMetrics.widthPixels / 3
        return CoverViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
        with(holder.binding) {
            // The ratio is set on every bind by copying the layout's constraints, changing the
            // image's ratio and applying them back.
            ConstraintSet().apply {
                clone(contentLayout)
                setDimensionRatio(cvImage.id, ratio)
                applyTo(contentLayout)
            }
            // Loading into the same ImageView replaces a recycled holder's earlier request.
            Glide.with(contentLayout.context)
                .load(AppMainApplication.IMG_URL + AppMainApplication.TH_BACKGROUND + items[position].medium)
                .into(ivImage)
        }
    }
}
