/*
 * Shows a paged list of stickers and passes the tapped one to the owning StickerListActivity.
 * Paging supplies Sticker items. Each is bound to a StickerViewHolder, which loads the full
 * sticker image from IMG_URL, TEMP_STICKER and stImage while a progress bar shows. A click looks
 * up the current item by adapter position and calls onStickerSelected.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.StickerListActivity
import app.binding.ItemMoreStickerBinding
import app.common.ProgressImageLoader
import app.model.Sticker

class StickerListAdapter(private val activity: StickerListActivity) :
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
        val type = getItemViewType(position)
        when (type) {
            0 -> {
                val stickerHolder = holder as StickerViewHolder
                // The item is null for a placeholder that is not loaded yet; then nothing is
                // loaded and the reused holder keeps its previous image.
                val sticker = getItem(position)
                sticker?.let {
                    // This is the full-size path, a plain concatenation with no separators added
                    // between the parts.
                    val stickerImage = AppMainApplication.IMG_URL + AppMainApplication.TEMP_STICKER + sticker.stImage

                    val thImage = AppMainApplication.IMG_URL + AppMainApplication.TH_STICKER + sticker.stImage
                    val progressImageLoader = ProgressImageLoader(
                        stickerHolder.binding.ivImage,
                        progressBar = stickerHolder.binding.progressBar1
                    )
                    // Default options with no priority or transform, unlike the thumbnail adapter,
                    // which uses Priority.HIGH and ImageTransform.
                    val requestOptions = RequestOptions()

                    progressImageLoader.loadImage(stickerImage, requestOptions)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMoreStickerBinding.inflate(LayoutInflater.from(parent.context), parent)
        return StickerViewHolder(binding)
    }

    inner class StickerViewHolder(val binding: ItemMoreStickerBinding) :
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
                    getItem(bindingAdapterPosition)?.let {
                        activity.onStickerSelected(it)
                    }
                }
            }
        }
    }
}
