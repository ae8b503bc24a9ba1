/*
 * Shows a color palette in which items of type 1 render as a row of three tool cards and every
 * other item renders as a single color swatch. A tap on a swatch moves the shared selectedPosition
 * and reports the color through mSingleCallback. It then rebinds the old and new rows, so only one
 * swatch shows the selected border and check image. Taps on the tool cards go to the same listener
 * as dropper, close and more-colors events.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import app.binding.TripleCardBinding
import app.model.ColorData
import com.evroza.brochermaker.R
import app.colorpanel.ColorPanelListener

class ColorAdapter() :
    ListAdapter<ColorData, RecyclerView.ViewHolder>(
        AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
    ) {

    companion object {
        /**
         * Both checks use full equality, so an item whose content changes is treated as a removal
         * plus an insertion rather than an in-place update.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ColorData>() {
            override fun areContentsTheSame(oldItem: ColorData, newItem: ColorData): Boolean {
                return oldItem == newItem

            }

            override fun areItemsTheSame(oldItem: ColorData, newItem: ColorData): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Adapter position of the selected item, where -1 means nothing is selected; every bind
     * compares its row against this value.
     */
    var selectedPosition: Int = -1
    /**
     * Must be assigned before the first tap, because every click handler calls it and reading an
     * unset lateinit throws.
     */
    lateinit var mSingleCallback: ColorPanelListener

    override fun getItemViewType(position: Int): Int {
        // Any type other than 1 maps to view type 2, so onCreateViewHolder and onBindViewHolder
        // only ever see these two values.
        return if (getItem(position).type == 1) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            StaticColorViewHolder(
                TripleCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else ColorViewHolder(
            CardImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val h = holder as StaticColorViewHolder
                // Type-1 rows only mark their first card as selected, and their own clicks never
                // change selectedPosition.
                if (selectedPosition == position) {
                    h.binding.cardView1.setBackgroundResource(R.drawable.select_border)
                } else {
                    h.binding.cardView1.setBackgroundResource(R.drawable.unselect_border)
                }
            }

            2 -> {
                val data = getItem(position)
                val h = holder as ColorViewHolder
                h.binding.cardView.setCardBackgroundColor(data.color)
                if (selectedPosition == position) {
                    h.binding.containerLayout.setBackgroundResource(R.drawable.select_border)
                    h.binding.imageView.visibility = View.VISIBLE
                } else {
                    h.binding.containerLayout.setBackgroundResource(R.drawable.unselect_border)
                    h.binding.imageView.visibility = View.GONE
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    inner class ColorViewHolder(val binding: CardImageBinding) :
        RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {

        init {
            binding.containerLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.layColor -> {
                    // The old index is kept so both rows rebind: moving from 5 to 3 redraws 5 with
                    // the plain border and hidden check, and 3 with the highlight and visible
                    // check image.
                    val prevPosition = selectedPosition
                    selectedPosition = bindingAdapterPosition
                    mSingleCallback.onColorClick(getItem(bindingAdapterPosition).color)
                    notifyItemChanged(prevPosition)
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
    }

    inner class StaticColorViewHolder(val binding: TripleCardBinding) :
        RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {

        init {
            binding.cardView1.setOnClickListener(this)
            binding.cardView3.setOnClickListener(this)
            binding.cardView2.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.cardCanvasColorPicker -> mSingleCallback.onDropperClick()
                R.id.cardTrans -> mSingleCallback.onPanelClosed()
                R.id.cardColorPicker -> mSingleCallback.onMoreColorsClick()
            }
        }
    }
}
