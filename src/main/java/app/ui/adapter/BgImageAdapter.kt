/*
 * Pages the background categories into rows, each holding its own horizontal CoverAdapter strip.
 * The expanded set, keyed by category name, records which rows show every image; the view-all
 * click adds to it and rebinds the row. A tapped image's file name is joined to the base and
 * background paths and passed to the activity.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourseItemBinding
import app.model.ThumbBg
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
            // Both checks use equals, so a category whose data changes counts as a different item.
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
            // A new layout manager and strip adapter are set on every bind, so a recycled row
            // never keeps another category's images.
            holder.binding.newestClassesRv.layoutManager =
                LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // A category of 12 images shows its first 5 until it is widened. When there are fewer
            // images, take gives all of them.
            holder.binding.newestClassesRv.adapter = CoverAdapter(
                if (showAll) item.backgroundList else item.backgroundList.take(PREVIEW_COUNT), activity.ratioOption
            ) { activity.loadImageForCrop(AppMainApplication.IMG_URL + AppMainApplication.TEMP_BACKGROUND + it.image) }
        }
    }

    inner class GroupViewHolder(val binding: CourseItemBinding) :
        RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

        init {
            // The listener is set once per holder. The click reads the row's position when it
            // happens, not when the holder was made.
            binding.viewAllBtn.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val item = getItem(bindingAdapterPosition) ?: return
            expanded.add(item.catName)
            // The rebind goes through onBindViewHolder, which finds the name in expanded, swaps in
            // the full strip and hides the button.
            notifyItemChanged(bindingAdapterPosition)
        }
    }
}
