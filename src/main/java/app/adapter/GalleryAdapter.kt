/*
 * Shows saved SaveData entries and opens the share screen when one is tapped. getItemViewType
 * picks a holder from the layout manager's span count. The ratio holder loads a bitmap through
 * GalleryBitmapTarget, which fills in a missing ratio from the bitmap's size and resizes the card,
 * while the image holder loads straight into its ImageView. Both click paths end in
 * openShareScreen, which builds the ShareImageActivity intent and stores it in the activity's
 * pendingIntent. It then either shows an interstitial ad or starts the activity.
 */
package app.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMorePosterBinding
import app.model.SaveData
import app.ui.adapter.BaseItemAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.activity.ui.ShareImageActivity
import java.io.File

class GalleryAdapter(
    list: MutableList<SaveData?>?,
    val activity: NewHomeMain,
) : BaseItemAdapter<SaveData?, RecyclerView.ViewHolder?>(list) {
    /**
     * getItemViewType reads this field; while it is null, every position gets type 2.
     */
    val layoutManager: RecyclerView.LayoutManager? = null

    companion object {
        fun openShareScreen(
            adapter: GalleryAdapter,
            item: SaveData,
        ) = with(adapter) {
            // The intent is kept on the activity as pendingIntent; when an ad is shown below, this
            // method does not start it and the intent stays there.
            activity.pendingIntent = null
            
            val intent = Intent(activity, ShareImageActivity::class.java)
            activity.pendingIntent = intent

            // From API 29 the stored content URI is passed; below that, a file URI is built from
            // the image file's absolute path. Either extra is skipped when its source is null.
            if (Build.VERSION.SDK_INT >= 29) {
                item.imageUri?.let {
                    intent.putExtra("uri", it)
                }
            } else {
                if (item.image != null) {
                    activity.pendingIntent?.putExtra(
                        "uri", Uri.fromFile(File(item.image?.absolutePath.toString()))
                    )
                }
            }

            activity.pendingIntent?.putExtra("way", "Gallery")

            // The ad is shown only when it is ready and the isPurchase setting is false; otherwise
            // the share screen starts at once.
            if (activity.interstitialAd?.isReady == true && !activity.settings.getBoolean("isPurchase")) {
                activity.interstitialAd!!.showAd()
            } else {
                activity.startActivity(activity.pendingIntent)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        val layoutManager = layoutManager
        if (layoutManager != null) {
            if (layoutManager is GridLayoutManager) {
                // A one-column grid gives 2 and a grid with, say, 3 columns gives 1; any other
                // manager, or none, gives 2.
                return if (layoutManager.spanCount == 1) {
                    2
                } else 1
            }
        }
        return 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 2 makes a GalleryRatioViewHolder and any other type makes a GalleryImageViewHolder;
        // both inflate the same item layout.
        return if (viewType == 2) {
            GalleryRatioViewHolder(ItemMorePosterBinding.inflate(LayoutInflater.from(parent.context),
                parent))
        } else GalleryImageViewHolder(ItemMorePosterBinding.inflate(LayoutInflater.from(parent.context),
            parent))
    }

    /**
     * Stretches contentLayout to the parent width (-1 is MATCH_PARENT) and handles its clicks.
     */
    inner class GalleryImageViewHolder(val binding: ItemMorePosterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            with(binding.contentLayout) {
                layoutParams.width = -1
                requestLayout()
                setOnClickListener(this@GalleryImageViewHolder)
            }
        }

        /**
         * Opens the share screen only for a click whose view id is cost_main and a non-null item
         * at the current position.
         */
        override fun onClick(v: View?) {
            when ((v?.id)) {
                R.id.cost_main -> items[bindingAdapterPosition]?.let { saveData ->
                    return@onClick openShareScreen(this@GalleryAdapter, saveData)
                }
            }
        }
    }

    inner class GalleryRatioViewHolder(val binding: ItemMorePosterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * The last Glide target for this holder, kept so a rebind can clear it before starting a
         * new load.
         */
        var bitmapTarget: GalleryBitmapTarget? = null

        init {
            binding.cvImage.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.cv_image -> items[bindingAdapterPosition]?.let { saveData ->
                    return@onClick openShareScreen(this@GalleryAdapter, saveData)
                }
            }
        }
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        val item: SaveData? = items[position]
        val context = viewholder.itemView.context
        if (viewholder is GalleryRatioViewHolder) {
            if (item != null) {
                // A stored ratio is applied before the load, so the card takes its final shape
                // before the bitmap arrives.
                if (item.ratio?.isNotEmpty() == true) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(viewholder.binding.contentLayout)
                    constraintSet.setDimensionRatio(
                        viewholder.binding.cvImage.id, "W," + item.ratio
                    )
                    constraintSet.applyTo(viewholder.binding.contentLayout)
                }
                val targetGlide: RequestBuilder<Bitmap> =
                    Glide.with(viewholder.itemView.context).asBitmap()
                        .load(item.image ?: item.imageUri).centerCrop()
                // Clearing the previous target cancels its request, so a bitmap for the item this
                // recycled holder showed before cannot land after the new bind; Glide then calls
                // onLoadCleared.
                viewholder.bitmapTarget?.let { Glide.with(viewholder.itemView.context).clear(it) }
                viewholder.bitmapTarget = targetGlide.into(GalleryBitmapTarget(item, viewholder))
            }
        } else if (viewholder is GalleryImageViewHolder) {
            if (item != null) {
                // Passes the SaveData object itself as the Glide model.
                Glide.with(viewholder.itemView.context).load(item).centerCrop()
                    .listener(GalleryImageListener()).into(viewholder.binding.ivImage)
            }
        }
    }

    inner class GalleryBitmapTarget(
        private val item: SaveData,
        private val holder: RecyclerView.ViewHolder,
    ) : CustomTarget<Bitmap>() {
        /**
         * Shows whatever placeholder Glide hands over when the request is cleared, replacing the
         * previous bitmap.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            (holder as GalleryRatioViewHolder).binding.ivImage.setImageDrawable(placeholder)
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?,
        ) {
            // Without a stored ratio, the loaded bitmap's size sets it.
            if (item.ratio.isNullOrEmpty()) {
                // The ratio is written back into the item, so later binds size the card in
                // onBindViewHolder; a 1080x1350 bitmap gives "1080:1350" and the dimension ratio
                // "W,1080:1350".
                item.ratio = "${resource.width}:${resource.height}"
                val constraintSet = ConstraintSet()
                val ratioHolder = holder as GalleryRatioViewHolder
                constraintSet.clone(ratioHolder.binding.contentLayout)
                constraintSet.setDimensionRatio(ratioHolder.binding.cvImage.id, "W," + item.ratio)
                constraintSet.applyTo(ratioHolder.binding.contentLayout)
            }
            (holder as GalleryRatioViewHolder).binding.ivImage.setImageBitmap(resource)
        }
    }

    /**
     * Returns false from both callbacks, so Glide sets the drawable or the error image as usual.
     */
    class GalleryImageListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }
}
