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
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.evroza.brochermaker.view.RoundishImageView
import y0.h_2

/**
 * Paged list of background thumbnails. Tapping a row asks ImageActivity to load the full image for
 * cropping.
 */
class ImageListAdapter(val activity: ImageActivity) :
    PagingDataAdapter<BackgroundImage, ImageListAdapter.ImageViewHolder>(diffCallback) {

    inner class ImageViewHolder(
        val binding: ItemMorePosterBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private val imageView: RoundishImageView = itemView.findViewById(R.id.iv_image)
        private val card: CardView = itemView.findViewById(R.id.cv_image)

        init {
            binding.costMain.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is read at click time, not bind time, so it reflects list changes made
            // after binding.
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
        val diffCallback = object : DiffUtil.ItemCallback<BackgroundImage>() {
            // Identity and contents both use ==, so any changed item is treated as a different
            // item rather than an update.
            override fun areItemsTheSame(oldItem: BackgroundImage, newItem: BackgroundImage): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: BackgroundImage, newItem: BackgroundImage): Boolean =
                oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Bound positions run from 0 to itemCount - 1, so this returns 0 for every bound row.
        return if (position == itemCount) 1 else 0
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val currentItem = getItem(position)
            // Paging returns null for placeholders not loaded yet. Such rows are left unbound
            // until their data arrives.
            if (currentItem != null) {
                val constraintSet = ConstraintSet()
                with(holder.binding) {
                    constraintSet.clone(costMain)
                    // The ratio string is built from the activity's aspect ratio, e.g. width 4 and
                    // height 3 give "4:3".
                    constraintSet.setDimensionRatio(
                        imageCard.id,
                        activity.aspectRatio.ratioWidth()
                            .toString() + ":" + activity.aspectRatio.ratioHeight().toString()
                    )
                    constraintSet.applyTo(costMain)
                    // The thumbnail uses TH_BACKGROUND + medium, while a tap loads TEMP_BACKGROUND
                    // + image.
                    Glide.with(costMain.context)
                        .load(
                            AppMainApplication.IMG_URL + AppMainApplication.TH_BACKGROUND + currentItem.medium
                        )
                        .W()
                        .I_2(
                            h_2()
                                .g(i0.l_2.d)
                                .z(
                                    IntegerKey(
                                        BrochureUtils.getVersionCode()
                                    )
                                )
                                .h()
                                .a(
                                    h_2()
                                        .l()
                                )
                                .k().t()
                                .j()
                        )
                        .into(
                            posterImage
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
