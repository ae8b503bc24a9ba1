/*
 * Lays out the canvas presets, resolving each preset's picture by name at bind time and passing a
 * tapped preset to the callback. The items and the count come from BaseItemAdapter.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.CoverModel
import com.evroza.brochermaker.R

/**
 * Grid of canvas presets: each cell shows the preset's drawable (looked up by its name) and its
 * label; a tap hands the preset to onItemClick.
 */
class RatioAdapter(
    items: List<CoverModel>,
    private val onItemClick: (CoverModel) -> Unit?
) : BaseItemAdapter<CoverModel, RatioAdapter.RatioViewHolder>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ratio, parent, false)
        return RatioViewHolder(view)
    }

    override fun onBindViewHolder(holder: RatioViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // The drawable is named in the model; a name with no drawable leaves the image empty.
        val imageRes = context.resources.getIdentifier(item.image, "drawable", context.packageName)
        if (imageRes != 0) {
            holder.image.setImageResource(imageRes)
        } else {
            // Clearing the image keeps a recycled cell from showing the previous preset's picture.
            holder.image.setImageDrawable(null)
        }
        holder.name.text = item.name
    }

    inner class RatioViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val image: ImageView = view.findViewById(R.id.ratioImage)
        val name: TextView = view.findViewById(R.id.ratioName)

        init {
            // The holder is its own listener, made once per cell.
            view.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            val position = bindingAdapterPosition
            // A tap on a cell that is leaving the list gives NO_POSITION and is ignored, so items
            // is never read at -1.
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(items[position])
            }
        }
    }
}
