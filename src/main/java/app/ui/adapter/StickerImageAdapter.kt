/*
 * Binds a row of sticker thumbnails in a horizontal list: positions 0 to 3 load their image with a
 * progress indicator, and later positions show a "view all" overlay instead. A click on the item
 * container passes the sticker at the holder's current position to the hosting activity. A click
 * on the overlay runs the supplied callback, which the category adapter wires to its own view-all
 * button.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLoadingBinding
import app.common.ProgressImageLoader
import app.model.Sticker
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.bumptech.glide.request.RequestOptions

class StickerImageAdapter(
    list: List<Sticker>,
    private val activity: StickerListActivity,
    private val onViewAllClick: () -> Unit
) : BaseItemAdapter<Sticker, RecyclerView.ViewHolder>(list) {

    inner class StickerImageViewHolder(val binding: ImageLoadingBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            with(binding) {
                contentLayout.setOnClickListener(this@StickerImageViewHolder)
                imgEditHopper.setOnClickListener(this@StickerImageViewHolder)
            }
        }

        /**
         * Dispatches on the clicked view's id; any id other than the two handled is ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.itemCourseContainer -> {
                    activity.onStickerSelected(items[bindingAdapterPosition])
                }

                R.id.lvViewAll -> {
                    onViewAllClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StickerImageViewHolder(
            ImageLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder creates only StickerImageViewHolder.
        val viewHolder = holder as StickerImageViewHolder

        val item = items[position]
        // The sticker's image name is appended to the base and sticker path constants.
        val imageUrl = AppMainApplication.IMG_URL + AppMainApplication.TEMP_STICKER + item.stImage
        val thumbnailUrl = AppMainApplication.IMG_URL + AppMainApplication.TH_STICKER

        val binding = viewHolder.binding
        binding.apply {

            // Items after the fourth show the "view all" overlay instead of loading the image.
            if (position > 3) {
                imgEditHopper.visibility = View.VISIBLE
            } else {
                // Given the five stickers the category adapter passes in, positions 0 to 3 take
                // this branch and position 4 takes the overlay branch.
                ProgressImageLoader(image, progressBar)
                    .loadImage(
                        imageUrl,
                        RequestOptions()
                    )
                // Both branches set the overlay visibility, so a recycled holder never keeps the
                // overlay state of its previous position.
                imgEditHopper.visibility = View.GONE
            }
        }
    }
}
