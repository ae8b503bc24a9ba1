/*
 * Shows a paged strip of sticker thumbnails for StickerListActivity and reports the tapped sticker
 * back to it. Binding builds the thumbnail URL from IMG_URL, TH_STICKER and stThumb. It loads the
 * image at high priority through ImageTransform while a progress bar shows. A tap looks up the
 * item by adapter position and calls onStickerSelected.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.StickerListActivity
import app.binding.ItemMoreStickerBinding
import app.common.ImageTransform
import app.common.ProgressImageLoader
import app.model.Sticker

class StickerThumbAdapter(private val activity: StickerListActivity) :
    PagingDataAdapter<Sticker, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks use Sticker equality, so a sticker whose fields change is diffed as a
         * removal and an insertion.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Sticker>() {
            override fun areItemsTheSame(oldItem: Sticker, newItem: Sticker): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Sticker, newItem: Sticker): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Returns 0 for every position inside the list, and 1 only when position equals itemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == itemCount -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is not checked here: any non-null item is bound as a thumbnail, and a null
        // placeholder leaves the holder untouched.
        getItem(position)?.let { sticker ->
            val stickerHolder = holder as StickerThumbViewHolder
            val stickerImage = AppMainApplication.IMG_URL + AppMainApplication.TEMP_STICKER + sticker.stImage

            // The thumbnail URL joins IMG_URL, TH_STICKER and stThumb with no separators added, so
            // each part must carry its own.
            val thImage = AppMainApplication.IMG_URL + AppMainApplication.TH_STICKER + sticker.stThumb
            val progressImageLoader = ProgressImageLoader(
                stickerHolder.binding.ivImage,
                progressBar = stickerHolder.binding.progressBar1
            )
            val requestOptions = RequestOptions()
                .priority(Priority.HIGH).transform(
                    ImageTransform()
                )

            progressImageLoader.loadImage(thImage, requestOptions)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMoreStickerBinding
            .inflate(LayoutInflater.from(parent.context), parent)
        return StickerThumbViewHolder(binding)
    }

    inner class StickerThumbViewHolder(val binding: ItemMoreStickerBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.contentLayout.setOnClickListener(this)
        }

        /**
         * Acts only for the R.id.cost_main id, and ignores the tap when the item at that position
         * is still null.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.cost_main -> {
                    getItem(bindingAdapterPosition)?.let { activity.onStickerSelected(it) }
                }
            }
        }
    }
}
