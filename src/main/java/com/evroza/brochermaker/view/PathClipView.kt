/*
 * Container that stacks PathClip slots at given rectangles and flattens them into one bitmap.
 * addClipView places each slot by margins. The slot's image-choose callback records its child
 * index in selectedChild and then notifies onPathClipViewListener. The host passes the chosen
 * picture's Uri to updateImage, which routes it to the recorded child. saveImage draws the current
 * view tree into a new bitmap.
 */
package com.evroza.brochermaker.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evroza.brochermaker.R
import app.util2.AppUtils

class PathClipView : FrameLayout {
    /**
     * Child index of the slot that last asked for an image; it targets the next updateImage call.
     */
    var selectedChild = 0
    var onPathClipViewListener: PathClipViewInterface? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    fun addClipView(path: Path?, rect: ClipRect) {
        val pathClip = PathClip(context)
        // The rectangle's size becomes the slot's size, and its left and top become start and top
        // margins within this frame.
        val params = LayoutParams(rect.width.toInt(), rect.height.toInt())
        params.marginStart = rect.left.toInt()
        params.topMargin = rect.top.toInt()
        pathClip.layoutParams = params
        pathClip.bounds = rect
        pathClip.setBackgroundColor(AppUtils.getColor(R.color.wh, context))
        pathClip.customPath = path
        pathClip.setOnImageChooseListener {
            // The index is read when the request happens, so it matches the slot's current
            // position among the children.
            selectedChild = (pathClip.parent as ViewGroup).indexOfChild(pathClip)
            onPathClipViewListener?.onImageChoose(pathClip)
        }
        addPathClip(pathClip, this)
    }

    /**
     * Needs a laid-out view, because Bitmap.createBitmap rejects zero width or height. Drawing
     * errors are printed, and the possibly partial bitmap is still returned.
     */
    fun saveImage(): Bitmap {
        val bmOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(bmOverlay)
            draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bmOverlay
    }

    companion object {
        fun addPathClip(pathClip: PathClip, pathClipView: PathClipView) {
            // setupViews runs before addView, so the add button exists as soon as the slot is
            // attached.
            pathClip.setupViews()
            pathClipView.addView(pathClip)
        }
    }

    fun updateImage(uri: Uri?) {
        if (selectedChild < childCount || selectedChild != -1) {
            // A child that is not a PathClip is ignored by the as? cast.
            val childAt = getChildAt(selectedChild)
            (childAt as? PathClip)?.updateImage(uri)
        }
    }

    /**
     * Told which slot wants a new image.
     */
    interface PathClipViewInterface {
        fun onImageChoose(pathClip: PathClip)
    }
}
