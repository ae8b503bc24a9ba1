/*
 * Image slot clipped to a custom shape. A zoomable image view fills the slot, and an add button
 * centred in the bounds invites picking a picture. Tapping the add button, or the image view's
 * change-image action, calls the image-choose listener. A reset action shows the button again, and
 * updateImage hides it while loading a picture from a file. Set customPath and bounds before
 * setupViews, and run setupViews before the button is toggled.
 */
package com.evroza.brochermaker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.evroza.brochermaker.R
import sticker.ActionType
import app.util3.dpToPx

class PathClip : RelativeLayout {
    /**
     * Created in initialize, so it is non-null once any constructor returns.
     */
    private var viewImage: ZoomImageView? = null
    /**
     * Serves both as the canvas clip in draw and as the image view's masking path.
     */
    var customPath: Path? = null
    /**
     * Slot size used to size and centre the add button; it starts as ClipRect.DEFAULT until the
     * owner assigns the real rectangle.
     */
    var bounds: ClipRect? = null

    private var onImageChooseListener: ((PathClip) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        initialize()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize()
    }

    private fun initialize() {
        bounds = ClipRect.DEFAULT
        viewImage = ZoomImageView(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // A reset brings the add button back; a change-image request goes to the same listener
            // as the add button.
            setClipActionListener { action: ActionType ->
                if (action == ActionType.RESET) {
                    updatePlusButtonVisibility(true)
                } else if (action == ActionType.CHANGE_IMAGE) {
                    onImageChooseListener?.invoke(this@PathClip)
                }
            }
        }
        addView(viewImage)
        customPath = Path()
    }

    fun setOnImageChooseListener(function: (PathClip) -> Unit) {
        onImageChooseListener = function
    }

    /**
     * Builds the add button, so updatePlusButtonVisibility, and updateImage through it, need this
     * to have run first.
     */
    fun setupViews() {
        viewImage!!.setMaskingPath(customPath!!)
        viewImage!!.invalidate()
        val ivAdd = AppCompatImageView(context)
        var width: Int = 60.dpToPx
        var height: Int = 60.dpToPx
        // Shrink the add button when the clip area is too small for it
        if (bounds!!.width > bounds!!.height) {
            // Landscape bounds size the button from the height. For example, bounds of 200×100
            // with a 60 px button give 100 − 60 = 40 < 60, so the button becomes 40×40.
            if (bounds!!.height - height < 60f) {
                width = (bounds!!.height - 60f).toInt()
                height = (bounds!!.height - 60f).toInt()
            }
        } else {
            // Portrait or square bounds apply the same rule to the width.
            if (bounds!!.width - width < 60f) {
                width = (bounds!!.width - 60f).toInt()
                height = (bounds!!.width - 60f).toInt()
            }
        }
        // Continuing the example, the left margin is 200/2 − 40/2 = 80 and the top margin is 100/2
        // − 40/2 = 30, which centres the button.
        val leftMargin = (bounds!!.width / 2 - width / 2).toInt()
        val topMargin = (bounds!!.height / 2 - height / 2).toInt()
        ivAdd.layoutParams = LayoutParams(width, height).apply {
            this.leftMargin = leftMargin
            this.topMargin = topMargin
        }
        ivAdd.setOnClickListener {
            onSetupClick(this, it)
        }
        // The tag lets updatePlusButtonVisibility find the add button
        ivAdd.tag = 85
        ivAdd.setImageResource(R.drawable.add_image_ic)
        addView(ivAdd)
    }

    /**
     * Clipping before super.draw limits the background, image and add button to customPath.
     */
    override fun draw(canvas: Canvas) {
        canvas.clipPath(customPath!!)
        super.draw(canvas)
    }

    fun updateImage(uri: Uri?) {
        updatePlusButtonVisibility(false)
        val path = uri!!.path
        // Any exception while decoding leaves the drawable null, and setting null clears the image
        // view.
        val drawable: Drawable? = try {
            Drawable.createFromPath(path)
        } catch (e: Exception) {
            null
        }

        // The masking path is reapplied so the image follows the current customPath.
        viewImage!!.setMaskingPath(customPath!!)
        viewImage!!.setImageDrawable(drawable)
    }

    fun updatePlusButtonVisibility(isVisible: Boolean) {
        // Finds the button by the tag that setupViews gave it.
        val ivAdd = findViewWithTag<View>(85) as AppCompatImageView
        ivAdd.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /** The add button's click: asks the image-choose listener for an image for this clip. */
        fun onSetupClick(pathClip: PathClip, view: View) {
            pathClip.onImageChooseListener!!.invoke(pathClip)
        }
    }
}
