package app.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserRowItemBinding
import app.fragment.SearchResultsFragment2
import app.model.CourseItem
import app.model.IconInfo
import app.ui.adapter.BaseItemAdapter
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import java.util.ArrayList

/**
 * Lists background categories. A click on either holder kind opens SearchResultsFragment2 for the
 * item's title through the owning BGImageActivity.
 */
class BgClassAdapter(list: ArrayList<CourseItem>, val activity: BGImageActivity) : BaseItemAdapter<CourseItem, RecyclerView.ViewHolder>(list) {

    val layoutManager: RecyclerView.LayoutManager? = null


    /**
     * Returns 2 for a single column and 1 otherwise. onCreateViewHolder maps 2 to ClassViewHolder
     * and anything else to CourseViewHolder, so keep both in step.
     */
    override fun getItemViewType(position: Int): Int {
        // Get the number of columns in the grid layout
        val spanCount = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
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


        // Both holder kinds show only the title.
        if (holder is ClassViewHolder) {
            holder.binding.textView.text = item.name
        } else if (holder is CourseViewHolder) {
            holder.binding.textView.text = item.name
        }
    }

    /**
     * Creates a new instance of the [ClassViewHolder] or [CourseViewHolder] based on the given [viewType].
     *
     * @param parent The [ViewGroup] in which the [RecyclerView.ViewHolder] will be inflated.
     * @param viewType The type of the [RecyclerView.ViewHolder] to create.
     *
     * @return The created [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> ClassViewHolder(UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> CourseViewHolder(UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    /**
     * A [RecyclerView.ViewHolder] used to display a class item.
     *
     * @property binding The binding to use
     */
    inner class ClassViewHolder(val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {

            binding.cardView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.itemClassInListContainer -> {
                    openSearchFragment(this@BgClassAdapter,items[bindingAdapterPosition])

                }
            }
        }
    }

    /**
     * A [RecyclerView.ViewHolder] used to display a course item.
     *
     * @property binding The binding to use
     */


    inner class CourseViewHolder(val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // Stretches the row to full width. requestLayout makes the new width apply on the next
            // layout pass.
            binding.linearLayout.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }.also { binding.linearLayout.requestLayout() }

            binding.linearLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.itemCourseContainer -> {
                    openSearchFragment(this@BgClassAdapter,items[bindingAdapterPosition])

                }
            }

        }

    }

    companion object{
        /**
         * Both holder kinds route through this one function. The adapter is passed in explicitly
         * because the companion has no access to an instance's activity.
         */
        fun openSearchFragment(adapter: BgClassAdapter, item: CourseItem){
// Empty-state resources handed to the results fragment under "emptyState".
val emptyState = IconInfo(R.drawable.no_result, R.string.result_no_found, R.string.try_more_for_search)
            // Create and prepare arguments
            val args = Bundle().apply {
                // "key" carries the search term, which is always the clicked item's title.
                putString("key", item.name)
                putParcelable("emptyState", emptyState)
            }

           val fragment = SearchResultsFragment2().apply {
                arguments = args
            }
            BGImageActivity.DEFAULT_INDEX
                adapter.apply {
                    this.activity.apply {
                        showFragment(fragment, true)
                    }
                }
            }

    }
}
