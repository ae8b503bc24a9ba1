/*
 * Lists stickers as draggable layer rows, each item a Pair of a Long id and a BaseSticker. Binding
 * draws a preview from the sticker's bitmap, or for text from its background colour or tiled
 * pattern. It also sets the lock icon and attaches delete, select and lock listeners. On a first
 * run, the first bound row starts a guide chain: an overlay on the lock icon, then
 * IntroDismissListener, then MoveHintListener, which read this adapter's fields.
 */
package app.ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import com.evroza.brochermaker.R
import com.woxthebox.draglistview.DragItemAdapter
import editor.listener.EditorClickListener
import guide.GuideConfig
import guide.GuideContent
import guide.ViewTarget
import overlay.GuideOverlay
import sticker.BaseSticker
import sticker.DrawableSticker
import sticker.TextSticker
import app.util2.AppUtils

class LayerListAdapter(activity: FragmentActivity, items: ArrayList<Pair<Long, BaseSticker>>) :
    DragItemAdapter<Pair<Long, BaseSticker>, LayerListAdapter.LayerViewHolder>() {

    /**
     * This value is passed into every LayerViewHolder. With false, dragging starts from the
     * img_updown handle rather than from a long press.
     */
    val dragOnLongPress = false
    val activity: Activity
    /**
     * Both hints are rewritten whenever a drawable or text sticker is bound, so they hold the
     * texts for the last bound row.
     */
    var lockHint: String? = null
    var unlockHint: String? = null
    /**
     * Holds 0 until this adapter has started the intro, then 1.
     */
    var introShown: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item, parent, false)
        return LayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: LayerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Both the pair and its sticker must be non-null, because the !! operators throw
        // otherwise.
        val pair: Pair<Long, BaseSticker> = mItemList[position]!!
        val sticker = pair.second!!
        // Any exception while building the preview, such as a drawable that is not a
        // BitmapDrawable, is printed. Binding then goes on to the lock icon and the listeners.
        try {
            val textView: TextView = holder.titleText
            val img: ImageView = holder.image
            if(sticker is DrawableSticker) {
                val drawable: Drawable? = sticker.drawable
                // Each bind makes a new mutable ARGB_8888 copy rather than showing the sticker's
                // own bitmap object.
                val bitmap: Bitmap =
                    (drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, true)
                img.setImageBitmap(bitmap)
                img.setRotationY(sticker.angle)
                img.setTag(mItemList.get(position))
                img.setAlpha(1f)
                textView.setText("")
            }
            else if(sticker is TextSticker) {
                textView.setText(sticker.toProperties().tEXT)
                textView.setGravity(Gravity.CENTER)

                // A non-zero colour takes precedence over any pattern. Alpha maps 0..255 to 0..1,
                // so 128 gives about 0.50.
                if(sticker.toProperties().bG_COLOR!=0) {
                    val w = 150
                    val h = 150
                    val base: Bitmap =
                        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    val canvas: Canvas = Canvas(base)
                    canvas.drawColor(sticker.toProperties().bG_COLOR)
                    img.setImageBitmap(base)
                    img.setAlpha(sticker.toProperties().bG_ALPHA / 255.0f)
                }
                else if (sticker.toProperties().bG_DRAWABLE.equals("0")) {
                    img.setAlpha(1f)
                    img.setImageResource(R.drawable.trans)
                }
                else {
                    // Tile the background pattern over a square preview
                    val drawableId: Int = activity.resources.getIdentifier(
                        sticker.toProperties().bG_DRAWABLE, "drawable", activity.packageName
                    )
                    val w = 150
                    val h = 150
                    val rect = Rect(0,0,w,h)
                    val paint = Paint()
                    val options =    BitmapFactory.Options()
                    // Decoding without density scaling keeps the tile at the resource's own pixel
                    // size.
                    options.inScaled = false
                    val defaultBitmap = BitmapFactory.decodeResource(activity.resources, drawableId, options)
                    // REPEAT in both directions tiles the pattern across the whole 150 by 150
                    // square.
                    val bitmapShader = BitmapShader(defaultBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    paint.shader = bitmapShader
                    val base: Bitmap =
                        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    val canvas: Canvas = Canvas(base)
                    canvas.drawRect(rect, paint)
                    img.setImageBitmap(base)
                    img.setAlpha(sticker.toProperties().bG_ALPHA / 255.0f)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        val lock = holder.lockIcon
        // A locked sticker gets the closed padlock and lockHint Tap to Unlock. An unlocked one
        // gets the open padlock and Tap to lock, and unlockHint always holds the opposite text.
        if (sticker is DrawableSticker) {
            if (sticker.isLocked) {
                lock.setImageResource(R.drawable.ic_baseline_lock_24)
                lockHint = "Tap to Unlock"
                unlockHint = "Tap to lock"
            } else {
                lock.setImageResource(R.drawable.ic_baseline_lock_open_24)
                lockHint = "Tap to lock"
                unlockHint = "Tap to Unlock"
            }
        }

        // Text stickers follow the same rule as drawable stickers.
        if(sticker is TextSticker) {
            if (sticker.isLocked) {
                lock.setImageResource(R.drawable.ic_baseline_lock_24)
                lockHint = "Tap to Unlock"
                unlockHint = "Tap to lock"
            } else {
                lock.setImageResource(R.drawable.ic_baseline_lock_open_24)
                lockHint = "Tap to lock"
                unlockHint = "Tap to Unlock"
            }
        }
        // The overlay appears only while the isIntro preference is false and this adapter has not
        // started it. In practice that means the first row bound on a first run.
        if (!AppUtils.getPrefs(holder.itemView.context)
                .getBoolean("isIntro") && introShown == 0) {
            val hint = lockHint
            if (hint != null) {
                val config = GuideConfig(0)
                val content = GuideContent(0)
                config.target = ViewTarget(lock)
                config.text = hint
                content.title = null
                config.dismissListener = IntroDismissListener(holder, this)
                GuideOverlay(activity, config, content).show()
            }
            // Both markers are set right after showing, so later binds and later sessions skip the
            // overlay whether or not the user finishes the guide.
            introShown = 1
            AppUtils.getPrefs(holder.itemView.context).getBoolean("isIntro")
            AppUtils.getPrefs(holder.itemView.context).putBoolean2("isIntro", true)
        }
        // Fresh listeners are attached on each bind, so a recycled holder acts on the sticker it
        // now shows.
        holder.deleteIcon.setOnClickListener(
            EditorClickListener(
                sticker, this, 1
            )
        )
        holder.selectIcon.setOnClickListener(
            ActionClickListener2(
                sticker, holder, this, 0
            )
        )
        lock.setOnClickListener(
            LockClickListener(sticker, holder, this)
        )
    }

    /**
     * Returns the Long stored with the sticker, which must be unique across mItemList.
     */
    override fun getUniqueItemId(position: Int): Long {
        val pair: Pair<Long, BaseSticker> = mItemList[position]!!
        return pair.first!!
    }

    inner class LayerViewHolder(itemView: View) :
        DragItemAdapter.ViewHolder(itemView, R.id.img_updown, dragOnLongPress) {
        val lockIcon: ImageView = itemView.findViewById(R.id.img_lock)
        val updownIcon: ImageView = itemView.findViewById(R.id.img_updown)
        val image: ImageView = itemView.findViewById(R.id.image1)
        val selectIcon: ImageView = itemView.findViewById(R.id.img_select)
        val deleteIcon: ImageView = itemView.findViewById(R.id.img_delete)
        val titleText: TextView = itemView.findViewById(R.id.auto_fit_edit_text)
        /**
         * Long clicks are consumed and plain clicks ignored, so row actions come only from the
         * icons.
         */
        override fun onItemLongClicked(view: View): Boolean {
            return true
        }

        override fun onItemClicked(view: View) {}
    }

    /**
     * The init block runs after the property initialisers, so dragOnLongPress is already set when
     * holders are created. The given list is assigned to mItemList as is.
     */
    init {
        this.activity = activity
        mItemList = items
        notifyDataSetChanged()

    }
}
