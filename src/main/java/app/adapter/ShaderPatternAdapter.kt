package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.OverlayItemBinding
import app.binding.PatternStaticOptionsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evroza.brochermaker.R

class ShaderPatternAdapter() :
    ListAdapter<String, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(diffCallback).build()) {

    companion object {
        /**
         * Two names count as the same item when their hashCode values are equal. Distinct names
         * whose hashes collide are therefore diffed as one item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    /**
     * -1 means nothing is chosen yet. It holds an adapter position, not a name, so after a new
     * list is submitted the highlight stays on the same index even if a different pattern now sits
     * there.
     */
    private var selectedPosition = -1

    /**
     * Optional; when no listener is set, a tap still moves the selection.
     */
    var listener: ShaderSelectListener? = null

    /**
     * Returns 1 only for a null item. Type 1 creates a StaticOptionViewHolder, which
     * onBindViewHolder leaves exactly as it was inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        when (type) {
            0 -> {
                // A holder of any other type ends the bind here instead of throwing.
                val shaderViewHolder = holder as? ShaderViewHolder ?: return
                val shaderUrl = "file:///android_asset/shader/${getItem(position)}"

                val requestOptions = RequestOptions().centerCrop()

                Glide.with(shaderViewHolder.binding.image.context)
                    .load(shaderUrl)
                    .apply(requestOptions)
                    .into(shaderViewHolder.binding.image)

                // Both branches set the border and the icon because holders are reused. Without
                // the else branch, a recycled row could keep an old check mark.
                if (selectedPosition == position) {
                    shaderViewHolder.binding.border.setBackgroundResource(R.drawable.select_border)
                    shaderViewHolder.binding.checkIcon.visibility = View.VISIBLE
                } else {
                    shaderViewHolder.binding.border.setBackgroundResource(R.drawable.unselect_border)
                    shaderViewHolder.binding.checkIcon.visibility = View.GONE
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = OverlayItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                ShaderViewHolder(binding)
            }
            else -> {
                val binding = PatternStaticOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StaticOptionViewHolder(binding)
            }
        }
    }

    inner class ShaderViewHolder(val binding: OverlayItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.clickArea.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.rootRvLay -> {
                    // The listener is called before the selection moves, and it receives the item
                    // at the holder's current position.
                    listener?.onItemSelected(getItem(bindingAdapterPosition))

                    val previousPosition = selectedPosition
                    selectedPosition = bindingAdapterPosition

                    // On the first tap there is no previous row, so position 0 is refreshed
                    // instead. For example, starting from -1, tapping row 3 refreshes rows 0 and
                    // 3; tapping row 5 next refreshes rows 3 and 5.
                    if (previousPosition == -1)
                        notifyItemChanged(0)
                    else
                        notifyItemChanged(previousPosition)

                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
    }

    inner class StaticOptionViewHolder(val binding: PatternStaticOptionsBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {

            }
        }
    }

    /**
     * Receives the file name of the pattern chosen by a tap.
     */
    interface ShaderSelectListener {
        fun onItemSelected(shader: String)
    }

}
