/*
 * Pages background categories into rows, each with a title, a horizontal strip of preview covers
 * and a view-all button. Binding builds a fresh nested list for each row from the category's first
 * five backgrounds. A tap on a preview is forwarded to the view-all button. That button's handler
 * opens BackgroundFragment2 in the activity with the whole category as its argument.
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
import app.binding.CourseItemBinding
import app.model.ThumbBg
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import app.fragment.BackgroundFragment2

class ThumbGroupAdapter(
    private val activity: ImageActivity
) :
    PagingDataAdapter<ThumbBg, RecyclerView.ViewHolder>(
        DIFF_CALLBACK,
    ) {

    companion object {
        /**
         * Items are matched by full equality, so any changed category is replaced rather than
         * updated in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ThumbBg>() {
            override fun areContentsTheSame(oldItem: ThumbBg, newItem: ThumbBg): Boolean {
                return oldItem == newItem

            }

            override fun areItemsTheSame(oldItem: ThumbBg, newItem: ThumbBg): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupViewHolder(
            CourseItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        val groupHolder = viewholder as GroupViewHolder
        // getItem can return null for a row that has not loaded yet, and such a row keeps whatever
        // it showed from its last bind.
        getItem(position)?.let { item ->
            val context = groupHolder.itemView.context
            groupHolder.binding.featuredTv.text = item.catName
            val layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            groupHolder.binding.newestClassesRv.layoutManager = layoutManager
            // At most five previews are shown: a category with fewer shows all of them, and an
            // empty one leaves the strip empty.
            val previews = item.backgroundList.take(5)
            // Tapping a preview opens the whole category
            groupHolder.binding.newestClassesRv.adapter = CoverAdapter(previews, activity) {
                groupHolder.binding.viewAllBtn.performClick()
            }
        }
    }

    inner class GroupViewHolder(val binding: CourseItemBinding) :
        RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

        init {
            binding.viewAllBtn.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.homeViewAllNewestClassesBtn -> {
                    // The whole ThumbBg, including backgrounds beyond the five previews, is passed
                    // under the key "background", and putParcelable requires ThumbBg to be
                    // Parcelable.
                    val bundle = Bundle().apply {
                        putParcelable(
                            "background", getItem(bindingAdapterPosition) as ThumbBg
                        )
                    }
                    activity.showFragment(BackgroundFragment2().apply {
                        arguments = bundle
                    }, true)
                }
            }
        }
    }
}
