package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserRowItemBinding
import app.model.CourseItem
import app.ui.adapter.BaseItemAdapter
import app.util3.BrochureUtils
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.NewHomeMain
import java.util.ArrayList

/**
 * Adapter for course titles on the home screen. A click on either holder kind sends the item's
 * title to the home activity's search.
 */
class HomeCourseAdapter(items: ArrayList<CourseItem>, val homeActivity: NewHomeMain) : BaseItemAdapter<CourseItem, RecyclerView.ViewHolder>(items) {

    var layoutManager: RecyclerView.LayoutManager? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager
    }

    /**
     * Returns 2 when spanCount is 1 and 1 otherwise. onCreateViewHolder maps 2 to
     * CategoryViewHolder and every other value to CourseViewHolder, so the two methods must change
     * together.
     */
    override fun getItemViewType(position: Int): Int {
        // Get the number of columns in the grid layout
        val spanCount = when (val manager = layoutManager) {
            is GridLayoutManager -> manager.spanCount
            else -> 1 // Treat any other layout manager as a single column
        }

        // A single column uses the category layout
        return if (spanCount == 1) {
            2
        } else {
            1
        }
    }

    /**
     * Binds the viewholder to bind the data
     *
     * @param holder The viewholder to bind data to
     * @param position The position of the current item in the dataset
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder kinds show only the item's title, so the same field is bound in either
        // branch.
        val item = items[position]
        val context = holder.itemView.context
        if (holder is CategoryViewHolder) {
            holder.binding.textView.text = item.name
        } else if (holder is CourseViewHolder) {
            holder.binding.textView.text = item.name
        }
    }

    /**
     * Creates the ViewHolder for this adapter
     *
     * @param parent The parent ViewGroup that the ViewHolder will be attached to
     * @param viewType The view type of the ViewHolder
     *
     * @return The created ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> CategoryViewHolder(UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> CourseViewHolder(UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    /**
     * A [RecyclerView.ViewHolder] used to display a course item.
     *
     * @property binding The binding to use
     */
    inner class CourseViewHolder(val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            // Forces the row to the parent's full width. requestLayout is needed because changing
            // layoutParams alone does not start a new measure pass.
            binding.linearLayout.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }.also { binding.linearLayout.requestLayout() }

            binding.linearLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.itemCourseContainer -> {
                    val item = items[bindingAdapterPosition]
                    BrochureUtils.lastLinkType.apply {
                        homeActivity.apply {
                            // The search opens only when BrochureUtils.isActivityUsable accepts
                            // the activity; otherwise the click is ignored.
                            if (BrochureUtils.isActivityUsable(this)) {
                                openSearchResult(item.name)
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * A [RecyclerView.ViewHolder] used to display a category title.
     *
     * @property binding The binding to use
     */
    inner class CategoryViewHolder(val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            // Only the title text takes clicks in this holder. Taps elsewhere in the row do not
            // reach onClick.
            binding.textView.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.catName -> {
                    val item = items[bindingAdapterPosition]
                    BrochureUtils.lastLinkType.apply {
                        homeActivity.apply {
                            if (BrochureUtils.isActivityUsable(this)) {
                                openSearchResult(item.name)
                            }
                        }
                    }
                }
            }
        }
    }

}
