/*
 * Feeds paged sticker categories into a vertical list. Each row shows the category name and a
 * nested horizontal StickerImageAdapter of at most five stickers. Each row's button opens a
 * GridFragment through the activity, passing that row's category as a Parcelable argument. A tap
 * on the nested "view all" overlay simulates a click on that button, so both routes share one code
 * path.
 */
package app.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListActionBinding
import app.fragment.GridFragment
import app.model.StickerCategory
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.StickerListActivity

class StickerListAdapter(private val activity: StickerListActivity) :
    PagingDataAdapter<StickerCategory, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Both checks use equality, so a category whose contents changed counts as a different
         * item and is replaced rather than updated in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StickerCategory>() {

            override fun areItemsTheSame(oldItem: StickerCategory, newItem: StickerCategory) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: StickerCategory, newItem: StickerCategory) =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // getItem returns null for a position whose item has not loaded yet, and such a row is
        // left unbound.
        getItem(position)?.let { category ->

            val viewHolder = holder as CategoryViewHolder
            val context = viewHolder.itemView.context

            with(viewHolder.binding) {

                titleText.text = category.catName

                // A new layout manager and image adapter are created on every bind, so a recycled
                // row never keeps the previous category's stickers.
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                recyclerView.setHasFixedSize(true)
                recyclerView.isNestedScrollingEnabled = false

                // Only the first five stickers are shown; the rest are reached via "view all".
                val imageAdapter = StickerImageAdapter(
                    category.stickerList.take(5),
                    activity,
                    { viewHolder.binding.actionButton.performClick() }
                )
                recyclerView.adapter = imageAdapter
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            ListActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class CategoryViewHolder(val binding: ListActionBinding) :
        RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {

        init {
            binding.actionButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {

            when (v?.id) {

                R.id.homeViewAllNewestClassesBtn -> {

                    val bundle = Bundle().apply {
                        // The category is looked up at click time from the holder's current
                        // adapter position, not captured during binding.
                        putParcelable("background", getItem(bindingAdapterPosition))
                    }

                    val fragment = GridFragment().apply {
                        arguments = bundle
                    }
                    activity.showFragment(fragment, true)
                }
            }
        }
    }
}
