package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourseItemBinding
import app.binding.ItemMorePosterBinding
import app.model.BackgroundImage
import app.model.ThumbBg
import com.bumptech.glide.Glide
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.activity.ui.BGImageActivity

/**
 * BGImageActivity's background library: one row per category, its name over a horizontal strip of
 * its first images. Tapping an image hands its full-size URL to the activity for cropping. BGImageActivity
 * has no per-category screen, so "view all" widens the row's strip to the whole category.
 */
class BgImageAdapter(private val activity: BGImageActivity) :
    PagingDataAdapter<ThumbBg, BgImageAdapter.GroupViewHolder>(DIFF_CALLBACK) {

    /** Names of the categories whose strip shows every image; kept so a rebound row stays wide. */
    private val expanded = HashSet<String>()

    companion object {
        const val PREVIEW_COUNT = 5

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ThumbBg>() {
            override fun areItemsTheSame(oldItem: ThumbBg, newItem: ThumbBg): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: ThumbBg, newItem: ThumbBg): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(CourseItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // A null item is a placeholder that hasn't loaded yet. Nothing is bound for it.
        getItem(position)?.let { item ->
            val showAll = item.catName in expanded
            holder.binding.featuredTv.text = item.catName
            holder.binding.viewAllBtn.visibility = if (showAll) View.GONE else View.VISIBLE
            holder.binding.newestClassesRv.layoutManager =
                LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            holder.binding.newestClassesRv.adapter =
                PreviewAdapter(if (showAll) item.backgroundList else item.backgroundList.take(PREVIEW_COUNT))
        }
    }

    inner class GroupViewHolder(val binding: CourseItemBinding) :
        RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

        init {
            binding.viewAllBtn.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val item = getItem(bindingAdapterPosition) ?: return
            expanded.add(item.catName)
            notifyItemChanged(bindingAdapterPosition)
        }
    }

    /** One category's thumbnails, in the canvas ratio the activity was started with. */
    inner class PreviewAdapter(private val images: List<BackgroundImage>) :
        RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder>() {

        inner class PreviewViewHolder(val binding: ItemMorePosterBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.contentLayout.setOnClickListener {
                    activity.loadImageForCrop(
                        AppMainApplication.IMG_URL + AppMainApplication.TEMP_BACKGROUND + images[bindingAdapterPosition].image
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
            val binding = ItemMorePosterBinding.inflate(LayoutInflater.from(parent.context), parent)
            // The strip scrolls sideways, so each thumbnail takes a third of the screen's width.
            binding.root.layoutParams.width = parent.resources.displayMetrics.widthPixels / 3
            return PreviewViewHolder(binding)
        }

        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
            with(holder.binding) {
                ConstraintSet().apply {
                    clone(contentLayout)
                    setDimensionRatio(cvImage.id, activity.ratioOption)
                    applyTo(contentLayout)
                }
                Glide.with(contentLayout.context)
                    .load(AppMainApplication.IMG_URL + AppMainApplication.TH_BACKGROUND + images[position].medium)
                    .into(ivImage)
            }
        }
    }
}
