/*
 * Binds template posters into a grid. The first four positions show a thumbnail sized to the
 * poster's aspect ratio, and later positions show a square "view all" tile. The progress layout is
 * used as a paid marker and is shown while the user has not purchased. On click, a marked item is
 * passed to onItemClick. An unmarked item asks NewHomeMain for permissions, and the view-all tile
 * calls onViewAllClick.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPostBinding
import app.model.Poster
import app.common.AppPreferences
import com.bumptech.glide.Glide
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.NewHomeMain

/**
 * Grid der Vorlagen. Ab Position 4 wird nur die "View all"-Kachel gezeigt.
 */
class CourseAdapter(
    list: List<Poster>,
    val preferences: AppPreferences,
    val onViewAllClick: () -> Unit,
    val onItemClick: (Poster) -> Unit
) : BaseItemAdapter<Poster, RecyclerView.ViewHolder>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPostBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val courseHolder = holder as CourseViewHolder
        val item = items[position]
        val binding = courseHolder.binding

        // The check is position > 3, so position 5 gets the view-all tile while position 3 still
        // gets a thumbnail.
        if (position > 3) {
            // All three arguments are 1f, so the tile is a square.
            binding.contentLayout.setViewSize(1f, 1f, 1f)
            binding.viewAllLayout.visibility = View.VISIBLE
        } else {
            // The thumbnail URL is the base URL, then the thumbnail path, then the poster id.
            val imgUrl = AppMainApplication.IMG_URL +
                    AppMainApplication.TEMP_THUM + item.id

            Glide.with(courseHolder.itemView.context)
                .load(imgUrl)
                .into(binding.itemImage)

            // The ratio must be "w:h" with numbers on both sides. For example, "3:4" passes 0.75,
            // 3 and 4. A null ratio skips resizing.
            item.ratio?.let { ratio ->
                val ratios = ratio.split(":")
                val width = ratios[0].toFloat()
                val height = ratios[1].toFloat()
                binding.contentLayout.setViewSize(width / height, ratios[0].toFloat(), ratios[1].toFloat())
            }

            // The item is marked only when it is paid (paid == 1) and the "isPurchase" preference
            // is false.
            if (item.paid == 1 && !preferences.getBoolean("isPurchase")) {
                binding.progressLayout.visibility = View.VISIBLE
            } else {
                binding.progressLayout.visibility = View.INVISIBLE
            }

            binding.viewAllLayout.visibility =  View.INVISIBLE
        }
    }

    inner class CourseViewHolder(val binding: ItemPostBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.itemImage.setOnClickListener(this)
            binding.viewAllLayout.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.itemCourseImg -> {
                    // A marked, unpurchased item goes to onItemClick. Otherwise the item is passed
                    // to NewHomeMain, but only when the view's context is that activity.
                    if (binding.progressLayout.visibility == View.VISIBLE &&
                        !preferences.getBoolean("isPurchase")) {
                        // bindingAdapterPosition is read at click time, so it follows the holder's
                        // current position rather than the one captured at bind.
                        val holderAdapter = items[bindingAdapterPosition]
                        onItemClick.invoke(holderAdapter)
                    } else if (v!!.context is NewHomeMain) {
                        val holderAdapter = items[bindingAdapterPosition]
                        (v.context as NewHomeMain).requestPermissions(holderAdapter)
                    }
                }
                R.id.lvViewAll -> {
                    onViewAllClick.invoke()
                }
            }
        }
    }
}
