/*
 * Shows a paged grid of background thumbnails for BGImageActivity and hands a full-size image URL
 * back to the activity on tap. PagingDataAdapter feeds items through diffCallback,
 * onCreateViewHolder inflates one ItemMorePosterBinding per row, and onBindViewHolder sizes the
 * card to the activity's ratioOption before loading the thumbnail with Glide. Thumbnails come from
 * IMG_URL + TH_BACKGROUND + medium, while a tap builds IMG_URL + TEMP_BACKGROUND + image, so the
 * two paths read different fields of the same BackgroundImage.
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
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.view.RoundishImageView
import y0.h_2

class BackgroundListAdapter(val activity: BGImageActivity) :
    PagingDataAdapter<BackgroundImage, BackgroundListAdapter.BackgroundViewHolder>(diffCallback) {

    /**
     * Row holder that routes taps on the costMain root layout to onClick; the listener is attached
     * once in init rather than on every bind, so the item is looked up at tap time.
     */
    inner class BackgroundViewHolder(
        val binding: ItemMorePosterBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private val imageView: RoundishImageView = itemView.findViewById(R.id.iv_image)
        private val card: CardView = itemView.findViewById(R.id.cv_image)
        init {
            binding.costMain.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position is read at click time, so the URL follows the row's current item even
            // after paging updates have shifted positions.
            val recentPosition: Int = bindingAdapterPosition
            when (v?.id) {
                R.id.cost_main -> activity.loadImageForCrop(
                    AppMainApplication.IMG_URL + AppMainApplication.TEMP_BACKGROUND + getItem(
                        recentPosition
                    )
                        ?.image
                )
            }
        }
    }

    companion object {
        /**
         * Both checks use equals, so an item whose fields change counts as a different item and
         * DiffUtil reports a removal plus an insertion instead of an in-place update.
         */
        val diffCallback = object : DiffUtil.ItemCallback<BackgroundImage>() {
            override fun areItemsTheSame(oldItem: BackgroundImage, newItem: BackgroundImage): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: BackgroundImage, newItem: BackgroundImage): Boolean =
                oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount) 1 else 0
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val currentItem = getItem(position)
            if (currentItem != null) {
                with(holder.binding) {
                    // The ratio is reapplied on every bind because recycled rows keep the
                    // constraints of their previous item; cloning costMain first keeps its other
                    // constraints and changes only imageCard's ratio.
                    ConstraintSet().apply {
                        clone(costMain)
                        setDimensionRatio(
                            imageCard.id,
                            activity.ratioOption
                        )
                        applyTo(costMain)
                    }
                    // Loads the thumbnail into posterImage; the options chain includes an
                    // IntegerKey built from BrochureUtils.getVersionCode().
                    Glide.with(costMain.context)
                        .load(
                            AppMainApplication.IMG_URL + AppMainApplication.TH_BACKGROUND + currentItem.medium
                        )
                        .W()
                        .I_2(
                            h_2()
                                .g(i0.l_2.a)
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        // viewType is ignored, so every row uses the same ItemMorePosterBinding layout.
        return BackgroundViewHolder(
            ItemMorePosterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }
}
