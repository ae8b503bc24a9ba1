package app.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserRowItemBinding
import app.fragment.SearchResultsFragment
import app.model.CourseItem
import app.model.IconInfo
import app.ui.adapter.BaseItemAdapter
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.ImageActivity
import java.util.ArrayList

/**
 * Lists image categories. A click on either holder kind opens SearchResultsFragment for the item's
 * title through the owning ImageActivity.
 */
class ImageClassAdapter(list: ArrayList<CourseItem>, val activity: ImageActivity) : BaseItemAdapter<CourseItem, RecyclerView.ViewHolder>(list) {

    var layoutManager: RecyclerView.LayoutManager? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }


    /**
     * Returns 2 for a single column and 1 otherwise. onCreateViewHolder maps 2 to
     * ImageClassViewHolder and anything else to ImageCourseViewHolder, so the two must agree.
     */
    override fun getItemViewType(position: Int): Int {
        // Get the number of columns in the grid layout
        val spanCount = when (val manager = layoutManager) {
            is GridLayoutManager -> manager.spanCount
            else -> 1 // Treat any other layout manager as a single column
        }

        // A single column uses the class layout
        return if (spanCount == 1) {
            2
        } else {
            1
        }
    }

    /**
     * Binds data to ViewHolder
     *
     * @param holder The ViewHolder to bind data to
     * @param position The position of the current item in the dataset
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        val context = holder.itemView.context


        // Both holder kinds display only the item's title.
        if (holder is ImageClassViewHolder) {
            holder.binding.textView.text = item.name
        } else if (holder is ImageCourseViewHolder) {
            holder.binding.textView.text = item.name
        }
    }

    /**
     * Creates a new instance of the [ImageClassViewHolder] or [ImageCourseViewHolder] based on the given [viewType].
     *
     * @param parent The [ViewGroup] in which the [RecyclerView.ViewHolder] will be inflated.
     * @param viewType The type of the [RecyclerView.ViewHolder] to create.
     *
     * @return The created [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> ImageClassViewHolder(UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> ImageCourseViewHolder(UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    /**
     * A [RecyclerView.ViewHolder] used to display a class item.
     *
     * @property binding The binding to use
     */
    inner class ImageClassViewHolder(val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {

            binding.cardView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.itemClassInListContainer -> {
                    openSearchFragment(this@ImageClassAdapter,items[bindingAdapterPosition])

                }
            }
        }
    }

    /**
     * A [RecyclerView.ViewHolder] used to display a course item.
     *
     * @property binding The binding to use
     */


    inner class ImageCourseViewHolder(val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // Makes the row fill the parent's width. requestLayout is needed because editing
            // layoutParams does not by itself re-measure the view.
            binding.linearLayout.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }.also { binding.linearLayout.requestLayout() }

            binding.linearLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.itemCourseContainer -> {
                    openSearchFragment(this@ImageClassAdapter,items[bindingAdapterPosition])

                }
            }

        }

    }

    companion object{
        /**
         * Shared by both holder kinds. The adapter is passed in explicitly because the companion
         * cannot reach an instance's activity.
         */
        fun openSearchFragment(adapter: ImageClassAdapter, item: CourseItem){
// Empty-state resources the results fragment receives under "emptyState".
val emptyState = IconInfo(R.drawable.no_result, R.string.result_no_found, R.string.try_more_for_search)
            // Create and prepare arguments
            val args = Bundle().apply {
                // The search term under "key" is the clicked item's title.
                putString("key", item.name)
                putParcelable("emptyState", emptyState)
            }

           val fragment = SearchResultsFragment().apply {
                arguments = args
            }
            ImageActivity.ZERO
                adapter.apply {
                    this.activity.apply {
                        showFragment(fragment, true)
                    }
                }
            }

    }

}
