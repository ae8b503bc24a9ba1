/*
 * Shows a fixed list of 29 frame images, each looked up by resource name at bind time and tinted
 * black, with a badge on some positions. The tapped position is passed to onItemClick.
 */
package app.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImagePairBinding
import com.evroza.brochermaker.R
import app.util2.AppUtils

class FrameAdapter(
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return 29
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FrameViewHolder(
            ImagePairBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewholder as FrameViewHolder
        val binding = holder.binding
        val imgSticker = binding.rightImage
        val cont: Context = holder.itemView.context
        // Resource names are one-based: position 0 loads ic_custom_svg_1 and position 28 loads
        // ic_custom_svg_29.
        val drawableId = "ic_custom_svg_" + (position + 1)
        // A lookup that throws is logged and becomes -1, which is then handed to setImageResource.
        val prefix = try {
            cont.resources.getIdentifier(drawableId, "drawable", cont.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        imgSticker.setImageResource(prefix)
        imgSticker.imageTintList = ColorStateList
            .valueOf(AppUtils.getColor(R.color.black, holder.itemView.context))
        // The premium badge shows on the last two of every four frames
        binding.leftImage.visibility = if (position - position / 4 * 4 <= 1) {
            View.GONE
        }else {
            View.VISIBLE
        }
    }

    inner class FrameViewHolder(
        val binding: ImagePairBinding
    ) :
        RecyclerView.ViewHolder(binding.rootLayout), View.OnClickListener {
        init {
            binding.rightImage.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when(view?.id) {
                R.id.image -> {
                    // The reported value is the holder's current adapter position, the same index
                    // that picked the drawable name during binding.
                    onItemClick.invoke(bindingAdapterPosition)
                }
            }
        }
    }
}
