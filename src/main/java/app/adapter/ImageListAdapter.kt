/*
 * Shows a paged grid of background thumbnails for ImageActivity, sizing each card to the
 * activity's aspectRatio, and sends a full-size image URL to loadAndCropImage on tap.
 * PagingDataAdapter compares items with diffCallback, onCreateViewHolder inflates one
 * ItemMorePosterBinding per row, and onBindViewHolder loads IMG_URL + TH_BACKGROUND + medium
 * through Glide. The tap path instead builds IMG_URL + TEMP_BACKGROUND + image from the row's
 * current item.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMorePosterBinding
import app.common.IntegerKey
import app.model.BackgroundImage
import app.util3.BrochureUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.evroza.brochermaker.view.RoundishImageView

class ImageListAdapter(val activity: ImageActivity) :
    PagingDataAdapter<BackgroundImage, ImageListAdapter.ImageViewHolder>(diffCallback) {

    /**
     * The listener is registered on contentLayout once in init; onClick acts only when the clicked
     * view's id is cost_main.
     */
    inner class ImageViewHolder(
        val binding: ItemMorePosterBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private val imageView: RoundishImageView = itemView.findViewById(R.id.iv_image)
        private val card: CardView = itemView.findViewById(R.id.cv_image)

        init {
            binding.contentLayout.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is read at click time so it reflects the row's current adapter position
            // after paging updates.
            val recentPosition: Int = bindingAdapterPosition
            when (v?.id) {
                R.id.cost_main -> activity.loadAndCropImage(
                    AppMainApplication.IMG_URL + AppMainApplication.TEMP_BACKGROUND + getItem(
                        recentPosition
                    )?.image
                )
            }
        }
    }

    companion object {
        /**
         * View type that getItemViewType returns when position equals itemCount; onBindViewHolder
         * draws rows only for type 0.
         */
        const val HEADER_TYPE = 1

        val diffCallback = object : DiffUtil.ItemCallback<BackgroundImage>() {
            // Equality decides both identity and content, so any changed field makes DiffUtil
            // treat the item as removed and reinserted.
            override fun areItemsTheSame(oldItem: BackgroundImage, newItem: BackgroundImage): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: BackgroundImage, newItem: BackgroundImage): Boolean =
                oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount) HEADER_TYPE else 0
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val currentItem = getItem(position)
            if (currentItem != null) {
                val constraintSet = ConstraintSet()
                with(holder.binding) {
                    constraintSet.clone(contentLayout)
                    // The ratio string is width:height, e.g. an aspectRatio of 4 by 5 gives "4:5";
                    // it is reapplied each bind because recycled rows keep their last constraints.
                    constraintSet.setDimensionRatio(
                        cvImage.id,
                        activity.aspectRatio.width
                            .toString() + ":" + activity.aspectRatio.height.toString()
                    )
                    constraintSet.applyTo(contentLayout)
                    Glide.with(contentLayout.context)
                        .load(
                            AppMainApplication.IMG_URL + AppMainApplication.TH_BACKGROUND + currentItem.medium
                        )
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .signature(
                                    IntegerKey(
                                        BrochureUtils.getVersionCode()
                                    )
                                )
                                .dontAnimate()
                        )
                        .into(
                            ivImage
                        )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ItemMorePosterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }
}
