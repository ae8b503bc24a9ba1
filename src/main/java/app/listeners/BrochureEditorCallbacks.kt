/*
 * Reacts to overlay picks and colour panel taps in the brochure editor. An overlay pick records
 * the name on the activity. When an editor fragment with a context and binding exists, the name
 * and seek bar value go onto the fragment, and the overlay asset is decoded into its line1 image
 * at that alpha. An OutOfMemoryError during that full decode triggers one downsampled retry. The
 * colour callbacks close the colour sheet or switch the activity to colour mode 2 before handing
 * off to the picker, accent or dropper helpers.
 */
package app.listeners

import android.graphics.BitmapFactory
import android.view.View
import app.adapter.OverlayAdapter.OverlaySelectListener
import app.colorpanel.ColorPanelListener
import com.evroza.brochermaker.activity.ui.applyAccentColor
import com.evroza.brochermaker.activity.ui.openColorPicker
import com.evroza.brochermaker.activity.ui.startColorDropper
import app.fragment.BrochureEditorFragment
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import java.io.IOException
import java.io.InputStream

class BrochureEditorCallbacks(val activity: CreateBrochureActivity) :
    OverlaySelectListener, ColorPanelListener {
    override fun onOverlaySelected(overlayName: String) {
        activity.selectedOverlay = overlayName
        // The filter layout is shown before any fragment check, so it appears even when no editor
        // fragment is attached.
        activity.binding.layFilter.visibility = View.VISIBLE
        if (!activity.hasEditorFragment()) return
        val fragment = activity.currentFragment() as BrochureEditorFragment
        val progress = activity.progressSeekBar().progress
        val context = fragment.context ?: return
        // Path and progress are stored on the fragment before the binding check, so they are kept
        // even when the image can't be set.
        fragment.watermarkPath = overlayName
        fragment.textProgress = progress
        if (fragment.binding == null) return
        fragment.binding.line1.visibility = View.VISIBLE
        var stream: InputStream? = null
        try {
            try {
                stream = context.assets.open("overlay/$overlayName")
                fragment.binding.line1.setImageBitmap(BitmapFactory.decodeStream(stream))
                fragment.binding.line1.imageAlpha = progress
            } catch (ioError: IOException) {
                ioError.printStackTrace()
            } finally {
                stream?.close()
            }
        } catch (oomError: OutOfMemoryError) {
            oomError.printStackTrace()
            // Retry with a sample size derived from the sticker view's shorter side
            try {
                try {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    stream = context.assets.open("overlay/$overlayName")
                    // This bounds-only pass fills outWidth and outHeight without allocating
                    // pixels.
                    BitmapFactory.decodeStream(stream, null, options)
                    val scaledOptions = BitmapFactory.Options()
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    val minSide = if (fragment.stickerView.width < fragment.stickerView.height)
                        fragment.stickerView.width else fragment.stickerView.height
                    val maxSide = Math.max(outWidth, outHeight)
                    var sampleSize = 1
                    // Finds the largest factor whose multiple of minSide still fits in maxSide.
                    // For a 4000 px image and a 1000 px view side, factors 1 to 4 pass (4000 <=
                    // 4000) and 5 fails, so 4 is kept. If the image is smaller than the view, 1
                    // fails at once, and the resulting 0 is raised to 1 below.
                    while (sampleSize < Int.MAX_VALUE) {
                        if (sampleSize * minSide <= maxSide) {
                            sampleSize++
                            continue
                        }
                        sampleSize--
                        break
                    }
                    scaledOptions.inSampleSize = if (sampleSize > 0) sampleSize else 1
                    options.inJustDecodeBounds = false
                    stream.close()
                    // The bounds pass consumed the stream, so the asset is reopened for the real
                    // decode, which uses scaledOptions.
                    stream = context.assets.open("overlay/$overlayName")
                    fragment.binding.line1.setImageBitmap(
                        BitmapFactory.decodeStream(stream, null, scaledOptions)
                    )
                    fragment.binding.line1.imageAlpha = progress
                } catch (ioError: IOException) {
                    ioError.printStackTrace()
                }
            } finally {
                stream?.close()
            }
        }
    }

    // The text outline colour list (colour mode 2).
    override fun onMoreColorsClick() {
        activity.closeColorSheet()
        activity.colorMode = 2
        activity.openColorPicker(activity.outlineColor)
    }

    override fun onColorClick(color: Int) {
        activity.closeColorSheet()
        activity.applyAccentColor(color)
    }

    /**
     * Unlike the other two colour handlers, the dropper leaves the colour sheet open while
     * switching to mode 2.
     */
    override fun onDropperClick() {
        activity.colorMode = 2
        activity.startColorDropper()
    }

    override fun onPanelClosed() {}
}
