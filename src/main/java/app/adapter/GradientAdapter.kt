/*
 * Shows a list of gradient swatches plus an options card in a RecyclerView, diffed by plain
 * equality. A null entry in the submitted list gets view type 1 and renders as the plus/none
 * options card; every other entry is drawn as a gradient card. Binding a gradient card reads the
 * purchase flag from the "APP_CONFIG" preferences to decide whether the lock badge shows, builds a
 * gradient drawable from the item's colors, and highlights the card when it matches selectedItem.
 * Taps go through selectionListener, and selectedItem is shared by every card, so tapping one card
 * rebinds the whole list to move the highlight.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardPairBinding
import app.binding.CardPairBinding2
import app.model.GradientColor
import com.evroza.brochermaker.R
import com.evroza.brochermaker.view.ColorPickerHelper
import com.evroza.brochermaker.view.GradientDrawable

/**
 * Because areItemsTheSame and areContentsTheSame both use equals, a gradient whose fields change
 * is seen as one item removed and another inserted, never as the same item updated in place.
 */
class GradientAdapter : ListAdapter<GradientColor, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(diffCallback).build()) {
    // Currently selected gradient
    var selectedItem: GradientColor? = null

    // Interface to handle card clicks
    interface GradientSelectionListener {
        fun onPlusClicked()
        fun onNoneClicked()
        fun onGradientSelected(gradient: GradientColor)
    }

    /**
     * While this is null, tapping a gradient neither selects it nor moves the highlight, and
     * plus/none taps are dropped.
     */
    var selectionListener: GradientSelectionListener? = null

    companion object {
        val diffCallback = object :
            DiffUtil.ItemCallback<GradientColor>() {
            override fun areItemsTheSame(
                oldItem: GradientColor,
                newItem: GradientColor
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: GradientColor,
                newItem: GradientColor
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Example: for the list [null, g1, g2], position 0 gets type 1 (options card) and positions 1
     * and 2 get type 0 (gradient cards).
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) {
            1 // Item is null, set its viewType to 1
        } else {
            0 // All other items have viewType 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            GradientViewHolder(
                CardPairBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            StaticOptionsViewHolder(
                CardPairBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class GradientViewHolder(

        val binding: CardPairBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {

        init {
            binding.cardView2.setOnClickListener(this)
        }

        fun bind(gradient: GradientColor) {
            val sharedPreferences = itemView.context.getSharedPreferences("APP_CONFIG", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            // Until a purchase is recorded, the badge in imageView3 is hidden only when isFree
            // equals 1 and shown for any other value; once isPurchase is true it is hidden for
            // every item.
            val isPurchase = sharedPreferences.getBoolean("isPurchase", false)
            if (!isPurchase) {
                when (gradient.isFree) {
                    1 -> {
                        binding.imageView3.visibility = View.GONE
                    }
                    else -> {
                        binding.imageView3.visibility = View.VISIBLE
                    }
                }
            }else{
                binding.imageView3.visibility = View.GONE
            }
                val colorList = gradient.colorList
                val gradientType = gradient.gradientType
            // Drawing needs a known type and at least two colors. Otherwise, or for a type other
            // than 0, 1 or 2, the background is not touched, so a recycled card keeps whatever
            // gradient it showed before.
            if(gradientType != null && colorList != null && colorList.size >= 2) {


                    when (gradientType) {
                        0 -> {
                            val drawable = GradientDrawable(
                                GradientDrawable.GradientTypeEnum.LINEAR,
                                gradientRadius = null
                            )
                            drawable.apply {
                                mScalPy = 0.0f
                                invalidate()
                                colors = ColorPickerHelper.parseColorFromModelToList(
                                    colorList
                                )
                                invalidate()
                            }
                            binding.imageView2.background = drawable
                        }

                        1 -> {
                            // Radial cards always use a fixed radius of 30f rather than the item's
                            // own gradientRadius, and unlike the other two branches they leave
                            // mScalPy as it is.
                            val drawable = GradientDrawable(
                                GradientDrawable.GradientTypeEnum.RADIAL,
                                gradientRadius = 30f
                            )
                            drawable.apply {
                                colors = ColorPickerHelper.parseColorFromModelToList(colorList)
                                invalidate()
                            }
                            binding.imageView2.background = drawable
                        }

                        2 -> {
                            val drawable = GradientDrawable(
                                GradientDrawable.GradientTypeEnum.SWEEP,
                                gradientRadius = null
                            )
                            drawable.apply {
                                mScalPy = 0.0f
                                invalidate()
                                colors = ColorPickerHelper.parseColorFromModelToList(colorList)
                                invalidate()
                            }
                            binding.imageView2.background = drawable
                        }
                    }
            }

            // Check if the item matches the selected item
            val isSelectedItem = selectedItem?.let { selected ->
                selected.colorList.contentEquals(colorList) && selected.gradientType != null && gradientType != null &&
                    selected.gradientType == gradientType && when (selected.gradientType) {
                    // Linear (0) and sweep (2) gradients must also have the same angle to count as
                    // selected; any other type compares gradientRadius instead. Example: same
                    // colors and type 0 but angles 45 and 90 means the card is not selected.
                    0 -> selected.angle == gradient.angle
                    2 -> selected.angle == gradient.angle
                    else -> selected.gradientRadius == gradient.gradientRadius
                }
            } ?: false

            // A selected card gets the select_border background and a visible check mark in
            // imageView1; every other card is reset, so stale highlights on recycled cards are
            // cleared.
            if (isSelectedItem) {
                binding.cardView1.setBackgroundResource(R.drawable.select_border)
                binding.imageView1.visibility = View.VISIBLE
            } else {
                binding.cardView1.setBackgroundResource(R.drawable.unselect_border)
                binding.imageView1.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.laySelectItemGradient -> {
                    val position = bindingAdapterPosition
                    val gradient = diffCallback
                    val item = getItem(position)
                    // selectedItem is recorded only when a listener exists. notifyDataSetChanged
                    // rebinds every visible card, which removes the border from the previously
                    // selected one.
                    selectionListener?.let {
                        selectedItem = item
                        it.onGradientSelected(item)
                        binding.imageView1.visibility = View.VISIBLE
                        notifyDataSetChanged()
                    }

                }
            }
        }
    }

    /**
     * Holds no reference to its binding; it only forwards taps on the plus and none cards to the
     * listener.
     */
    inner class StaticOptionsViewHolder(binding: CardPairBinding2) :
        RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {

        init {
            binding.cardView2.setOnClickListener(this)
            binding.cardView1.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val clickedViewID = v?.id
            val listener = selectionListener

            when (clickedViewID) {
                R.id.cardPlus -> listener?.onPlusClicked()
                R.id.cardNone -> listener?.onNoneClicked()
            }
        }
    }


    /**
     * Only gradient cards (type 0) need binding; the options card shows no per-item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val viewHolder = holder as GradientViewHolder
                getItem(position)?.let { viewHolder.bind(it) }
            }
        }
    }
}
