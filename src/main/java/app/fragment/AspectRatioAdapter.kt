/*
 * Shows brochure pages as a RecyclerView list of same-ratio thumbnails, with an add-page tile for
 * each null entry. onBindViewHolder sizes each card from the screen width and a fixed 1200 by 927
 * design size, loads the thumbnail with Glide, and highlights the row whose position equals
 * BrochureUtils.selectedPageIndex. A tap stores the page and position in the PageManagerDialog set
 * as clickHandler and in BrochureUtils, rebinds every row, then asks the dialog to select that
 * page. Long presses go to PageLongClickListener, and add-page taps go to
 * AdapterActionClickListener.
 */
package app.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evroza.brochermaker.R
import com.evroza.brochermaker.view.MaxHeightLinearLayout
import com.evroza.brochermaker.view.MyCardView
import app.model.TemplateInfo
import app.util3.BrochureUtils
import app.listeners.AdapterActionClickListener
import java.util.ArrayList

class AspectRatioAdapter(
    activity: FragmentActivity,
    @JvmField val items: ArrayList<TemplateInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = activity
    /**
     * This is read once, when the adapter is built. If the activity has no window manager or
     * display, the metrics keep their default and the width is 0.
     */
    val screenWidth: Int
    /**
     * Every card gets the ratio 1200 / 927, about 1.29, whatever the thumbnail's own size.
     */
    val designWidth = 1200
    val designHeight = 927
    /**
     * Taps on pages do nothing until clickHandler is set.
     */
    @JvmField var clickHandler: PageManagerDialog? = null
    @JvmField var longClickHandler: PageManagerDialog? = null

    init {
        val displayMetrics = DisplayMetrics()
        if (activity.windowManager != null && activity.windowManager.defaultDisplay != null) {
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        screenWidth = displayMetrics.widthPixels
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is a page and type 1 is the add-page tile. onCreateViewHolder throws for any
        // other type.
        return if (items[position] != null) 0 else 1
    }

    override fun onBindViewHolder(
        @NonNull viewHolder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") i: Int
    ) {
        if (viewHolder is ImageViewHolder) {
            val image = items[i]
            // Page cards and the add-page tile are sized with the same calls and numbers, so both
            // kinds of row match.
            viewHolder.clickView.setHeight(screenWidth, activity)
            val imageWidth = designWidth.toFloat()
            val imageHeight = designHeight.toFloat()
            viewHolder.frontCard.setViewSize(imageWidth / imageHeight, imageWidth, imageHeight)
            // The progress bar is hidden on every path: before the load, when there is no URL, and
            // when Glide throws.
            viewHolder.progressBar.visibility = View.GONE
            val imgUrl = image.thumbUri
            if (imgUrl != null) {
                try {
                    viewHolder.progressBar.visibility = View.GONE
                    val requestBuilder = Glide.with(
                        viewHolder.itemView.context
                    ).load(imgUrl)
                    requestBuilder.into(viewHolder.frontImage)
                } catch (e: Throwable) {
                    viewHolder.progressBar.visibility = View.GONE
                }
            } else {
                viewHolder.progressBar.visibility = View.GONE
            }
            // Page numbers are one-based, so position 0 shows 1.
            viewHolder.pageNumberText.text = (i + 1).toString()
            // selectedPageIndex is shared through BrochureUtils. The tap handler below writes it
            // together with settledPageIndex.
            val imageIndex = BrochureUtils.selectedPageIndex
            val pageLayout = viewHolder.pagesLayout
            // BrochureUtils.selectedPageIndex holds the highlighted position. Other pages get colour 0
            // (transparent), so a recycled holder loses any old highlight.
            if (imageIndex == i) {
                pageLayout.setBackgroundResource(R.drawable.bg_preview_img)
            } else {
                pageLayout.setBackgroundColor(0)
            }
            viewHolder.itemView
                .setOnLongClickListener(
                    PageLongClickListener(
                        this,
                        viewHolder,
                        image
                    )
                )
            viewHolder.itemView.setOnClickListener {
                // A tap selects the page, highlights it and shows it in the editor.
                val dialog = clickHandler
                // The position is read when the tap happens instead of using i, because rows can
                // move after binding. NO_POSITION means the holder is no longer bound, and then
                // the tap is ignored.
                val position = viewHolder.bindingAdapterPosition
                if (dialog != null && position != RecyclerView.NO_POSITION) {
                    dialog.selectedPage = image
                    dialog.currentPosition = position
                    BrochureUtils.selectedPageIndex = position
                    BrochureUtils.settledPageIndex = position
                    // Rebinding every row clears the old highlight and draws the new one before
                    // the dialog is told to select the page.
                    notifyDataSetChanged()
                    dialog.selectPage(position)
                }
            }
        } else if (viewHolder is AddPageViewHolder) {
            viewHolder.addNewClickView.setHeight(screenWidth, activity)
            val imageWidth = designWidth.toFloat()
            val imageHeight = designHeight.toFloat()
            viewHolder.addNewCard.setViewSize(imageWidth / imageHeight, imageWidth, imageHeight)
            viewHolder.addNewImage.setImageResource(R.drawable.ic_add_new_page)
            viewHolder.itemView
                .setOnClickListener(
                    AdapterActionClickListener(
                        this,
                        viewHolder,
                        2
                    )
                )
        }
    }

    @NonNull
    override fun onCreateViewHolder(
        @NonNull viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each view type inflates its own layout. Any type other than 0 or 1 throws
        // IllegalArgumentException with no message.
        return if (viewType == 0) {
            val view: View =
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.view_aspect_ratio_cat_img_new,
                    viewGroup,
                    false
                )
            ImageViewHolder(view)
        } else if (viewType == 1) {
            val view: View =
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.view_type_add_new_page,
                    viewGroup,
                    false
                )
            AddPageViewHolder(view)
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * All views are found once when the holder is created, so each bind only sets their contents
     * and listeners.
     */
    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        val frontImage: ImageView = view.findViewById(R.id.frontCard)

        init {
            // The pro label is looked up but not used by this holder.
            view.findViewById<TextView>(R.id.proLabelPage)
        }

        val pageNumberText: TextView = view.findViewById(R.id.txtPageNum)
        val clickView: MaxHeightLinearLayout = view.findViewById(R.id.clickView)
        val frontCard: MyCardView = view.findViewById(R.id.layoutFHostFront)
        val pagesLayout: LinearLayout = view.findViewById(R.id.layPages)
    }

    inner class AddPageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addNewImage: ImageView = view.findViewById(R.id.addNewImg)
        val addNewCard: MyCardView = view.findViewById(R.id.layoutAddNew)

        init {
            // The layout is looked up but not used by this holder.
            view.findViewById<LinearLayout>(R.id.layAdd)
        }

        val addNewClickView: MaxHeightLinearLayout = view.findViewById(R.id.clickViewAddNew)

        init {
            // The pro label is looked up but not used by this holder.
            view.findViewById<TextView>(R.id.proLabelAdd)
        }
    }
}
