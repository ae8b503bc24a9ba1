/*
 * Shows TemplateItem entries as poster cards in a RecyclerView, reading them from
 * BaseItemAdapter's items. onCreateViewHolder finds each child view by id and wraps them in a
 * MaxHeightItemBinding held by a PosterViewHolder. onBindViewHolder sizes the card to the item's
 * ratio, writes the page label and loads the image. A thumbUrl containing "thumb" is loaded as a
 * file path, while one containing "raw" is first read as a serialized BitmapDataObject. Taps on
 * the menu button go to menuClickListener and taps on the card body go to posterClickListener.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MaxHeightItemBinding
import app.db.BitmapDataObject
import app.model.TemplateItem
import app.ui.adapter.BaseItemAdapter
import app.util3.getDisplayMetrics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.evroza.brochermaker.view.MaxHeightLinearLayout
import com.evroza.brochermaker.view.RoundishImageView
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream

class EditPosterAdapter(
    list: ArrayList<TemplateItem>?,
    val posterClickListener: (TemplateItem) -> Unit,
    val menuClickListener: (TemplateItem) -> Unit,
) : BaseItemAdapter<TemplateItem, RecyclerView.ViewHolder>(list) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, since RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_poster, parent, false)
        // Binds the item views by hand; the first missing one is reported by its resource name.
        var missingId = R.id.btnMenu
        val menuButton = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btnMenu)
        if (menuButton != null) {
            missingId = R.id.cost_main
            val costMain = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cost_main)
            if (costMain != null) {
                missingId = R.id.cv_image
                val imageCard = ViewBindings.findChildViewById<CardView>(view, R.id.cv_image)
                if (imageCard != null) {
                    missingId = R.id.iv_image
                    val posterImage = ViewBindings.findChildViewById<RoundishImageView>(view, R.id.iv_image)
                    if (posterImage != null) {
                        // The root is cast rather than looked up, so a layout whose root is not a
                        // MaxHeightLinearLayout fails with a ClassCastException instead of the
                        // exception below.
                        val rootLayout = view as MaxHeightLinearLayout
                        missingId = R.id.progressBar1
                        // The progress bar is only checked for presence; it is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar1) != null) {
                            missingId = R.id.txtPage
                            val pageText = ViewBindings.findChildViewById<TextView>(view, R.id.txtPage)
                            if (pageText != null) {
                                return PosterViewHolder(
                                    MaxHeightItemBinding(
                                        rootLayout, menuButton, costMain, imageCard,
                                        posterImage, rootLayout, pageText
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId still holds the id being sought, so a
        // missing txtPage is reported by its full resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        // Entries may be null; the ratio, label and image steps below each handle a null item.
        val item = items[position]
        val context = viewholder.itemView.context

        if (viewholder !is PosterViewHolder) return
        val binding = viewholder.binding

        // The context must be a NewHomeMain or the cast throws; the screen width in pixels is
        // passed along with the activity.
        binding.secondMaxHeightLayout.setHeight(getDisplayMetrics().widthPixels,
            (viewholder.itemView.context as NewHomeMain))
        // Copies the layout's current constraints, changes only the card's ratio and applies them
        // back, so the other constraints from the layout are kept.
        val constraintSet = ConstraintSet()
        val constraintLayout = binding.constraintLayout
        constraintSet.clone(constraintLayout)
        val cardView = binding.cardView
        if (item != null) {
            // The W prefix makes the width the side computed from the ratio; an item ratio of
            // "3:4" gives "W,3:4", and a null item falls back to square.
            constraintSet.setDimensionRatio(cardView.id, "W," + item.ratio)
        }else{
            constraintSet.setDimensionRatio(cardView.id, "W,1:1")
        }
        constraintSet.applyTo(constraintLayout)


        // Always starts at page 1. A pageNo of 5 gives "1 OF 5"; a null item gives "1 OF null".
        viewholder.binding.textView.text = StringBuilder().apply {
            append("1")
            append(" OF ")
            append(item?.pageNo)
        }.toString()

        // For a null item this is the text "null", which contains neither marker, so no image is
        // loaded.
        val posterUri = item?.thumbUrl.toString()
        // The thumb check runs first, so a path containing both markers is loaded as a thumbnail.
        if (posterUri.contains("thumb")) {
            if (item != null) {
                // thumbnail(0.5f) shows a half-resolution version while the full file loads.
                Glide.with(viewholder.itemView.context).load(File(item.thumbUrl).absolutePath).thumbnail(0.5f)
                    .listener(PosterThumbListener()).into(binding.image)
            }
        } else if (posterUri.contains("raw")) {
            if (item != null) {
                val requestManager = Glide.with(viewholder.itemView.context)


                // Uri.parse keeps a plain path as it is and strips the scheme from a file URI,
                // leaving a filesystem path.
                val path = Uri.parse(posterUri).path
                var bdObject: BitmapDataObject? = null
                try {
                    val i = ObjectInputStream(
                        FileInputStream(
                            File(path)
                        )
                    )
                    // Reads one object by Java serialization and casts it to BitmapDataObject,
                    // whose bitmap becomes the Glide model below.
                    bdObject = i.readObject() as BitmapDataObject
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
                // Any failed read above leaves bdObject null, so a null model is loaded and Glide
                // clears the image.


                requestManager.load(bdObject?.bitmap).listener(PosterRawListener())
                    .into(binding.image)
            }
        }
    }

    /**
     * Stretches the card body to the parent width (-1 is MATCH_PARENT) and routes clicks from
     * constraintLayout and linearLayout to onClick.
     */
    inner class PosterViewHolder(val binding: MaxHeightItemBinding) :
        RecyclerView.ViewHolder(binding.rootView), View.OnClickListener {
        init {
            with(binding.constraintLayout) {
                layoutParams.width = -1
                requestLayout()
                setOnClickListener(this@PosterViewHolder)
            }
            binding.linearLayout.setOnClickListener(this@PosterViewHolder)
        }

        override fun onClick(view: View?) {
            // Dispatches by view id: btnMenu goes to menuClickListener and cost_main goes to
            // posterClickListener, each with the item at the holder's current adapter position; a
            // null item there does nothing.
            when (view?.id) {
                R.id.btnMenu -> items[bindingAdapterPosition]?.let { t ->
                    return@onClick menuClickListener(t)
                }
                R.id.cost_main -> items[bindingAdapterPosition]?.let { poster ->
                    return@onClick posterClickListener(poster)
                }
            }
        }
    }

    /**
     * Both callbacks return false, so Glide goes on with its default handling: it sets the loaded
     * drawable on the target, or the error drawable on failure.
     */
    class PosterThumbListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }

    /**
     * Pass-through listener for the deserialized bitmap loads, returning false from both callbacks
     * like PosterThumbListener.
     */
    class PosterRawListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            return false
        }
    }
}
