/*
 * Shows a growing list of poster images in a RecyclerView. Glide loads each row over a coloured
 * placeholder, and the row takes the image's own width:height ratio. updateColors appends a batch
 * to colorList and lets DiffUtil report the change, and onBindViewHolder then reads colorList by
 * position. A row click goes through ActionClickListener3 with kind 0, which hands the image URL
 * to mOnClickItem. The placeholder drawables live in ColorPalette.colorDrawables, a shared cache
 * filled on the first bind.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evroza.brochermaker.R
import helper.ColorPalette
import app.model.ImageModel

class ColorPosterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The owner must set this before any row is clicked, because the click listener reads it
     * directly.
     */
    lateinit var mOnClickItem: OnItemClickListener
    var colorList: List<ImageModel> = emptyList()

    /**
     * Appends rather than replaces: with 10 items held and 5 passed in, the merged list has 15.
     * When the new URLs differ from the old ones, DiffUtil reports insertions at positions 10 to
     * 14.
     */
    fun updateColors(newColorList: List<ImageModel>) {
        val mergedList: ArrayList<ImageModel> = ArrayList()
        mergedList.addAll(colorList)
        mergedList.addAll(newColorList)
        val diffUtilCallback = ColorDiffCallback(colorList, mergedList)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // colorList is swapped before dispatching, so binds triggered by the dispatch read the
        // merged list.
        colorList = mergedList
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Every bind reuses this one ConstraintSet. clone replaces its contents each time, so no
     * constraint carries over from one row to the next.
     */
    val layoutSet = ConstraintSet()
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            val posterViewHolder = holder as PosterViewHolder
            val imageModel = colorList[position]
            val request = Glide.with(posterViewHolder.itemView.context)
                .load(imageModel.url)
                .centerCrop()
            val requestOptions = RequestOptions()
            // Build the cached placeholder colours once
            if (ColorPalette.colorDrawables == null || ColorPalette.colorDrawables!!.size == 0) {
                ColorPalette.colorDrawables = ArrayList(15)
                for (i in 0..14) {
                    val color = Color.parseColor(ColorPalette.colorCodes[i])
                    if (ColorPalette.colorDrawables != null) {
                        ColorPalette.colorDrawables!!.add(ColorDrawable(color))
                    }
                }
            }
            // Placeholders cycle every 15 rows: position 17, for example, uses colour 2.
            request.apply(requestOptions.placeholder(ColorPalette.colorDrawables!![position % 15])).into(posterViewHolder.image)
            // A width of 1080 and a height of 1350 give the string 1080:1350, a ratio format
            // ConstraintSet accepts.
            val ratio: String = java.lang.String.format(
                "%s:%s",
                imageModel.width, imageModel.height
            )
            // Cloning the row's current constraints first means applyTo changes only the image's
            // ratio.
            layoutSet.clone(posterViewHolder.container)
            layoutSet.setDimensionRatio(posterViewHolder.image.id, ratio)
            layoutSet.applyTo(posterViewHolder.container)
            posterViewHolder.itemView
                .setOnClickListener(ActionClickListener3(this, imageModel, 0))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_poster, parent, false)
            return PosterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.progress_view, parent, false)
            return ProgressViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return colorList.size
    }

    inner class PosterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.imgSource)
        val container: ConstraintLayout = itemView.findViewById(R.id.parentContsraint)
    }

    inner class ProgressViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Rows are matched by URL. Contents count as unchanged when url, source and width all match.
     */
    class ColorDiffCallback(val oldList: List<ImageModel>, val newPhotoList: ArrayList<ImageModel>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newPhotoList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].url == newPhotoList[newItemPosition].url
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (oldList[oldItemPosition].url != newPhotoList[newItemPosition].url) {
                false
            } else if (oldList[oldItemPosition].source != newPhotoList[newItemPosition].source) {
                false
            } else if (oldList[oldItemPosition].width != newPhotoList[newItemPosition].width) {
                false
            } else {
                true
            }
        }
    }

    interface OnItemClickListener {
        fun onItemSelected(url: String)
    }
}
