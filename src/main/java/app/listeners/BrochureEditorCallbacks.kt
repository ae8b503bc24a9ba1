package app.listeners

import android.graphics.BitmapFactory
import android.view.View
import app.adapter.OverlayAdapter.OverlaySelectListener
import app.callback.ProgressListener
import app.fragment.BrochureEditorFragment
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import java.io.IOException
import java.io.InputStream

class BrochureEditorCallbacks(val activity: CreateBrochureActivity) :
    OverlaySelectListener, ProgressListener {
    /**
     * Null names are ignored. The filter panel is shown and the choice is recorded on the activity
     * even when no editor fragment is attached.
     */
    override fun onOverlaySelected(overlayName: String?) {
        overlayName ?: return
        activity.selectedOverlay = overlayName
        activity.binding.layFilter.visibility = View.VISIBLE
        if (!activity.isEditorAttached()) return
        val fragment = activity.getCurrentFragment() as BrochureEditorFragment
        val progress = activity.progressSeekBar().progress
        val context = fragment.context ?: return
        // Name and alpha are stored on the fragment before decoding, so they are kept even if the
        // image fails to load.
        fragment.overlayName = overlayName
        fragment.overlayAlpha = progress
        if (fragment.binding == null) return
        fragment.binding.overlayImage.visibility = View.VISIBLE
        var stream: InputStream? = null
        try {
            // Only I/O errors are caught here; an out-of-memory decode falls through to the retry
            // below.
            try {
                stream = context.assets.open("overlay/$overlayName")
                fragment.binding.overlayImage.setImageBitmap(BitmapFactory.decodeStream(stream))
                fragment.binding.overlayImage.imageAlpha = progress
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
                    BitmapFactory.decodeStream(stream, null, options)
                    val scaledOptions = BitmapFactory.Options()
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    val minSide = if (fragment.stickerView.width < fragment.stickerView.height)
                        fragment.stickerView.width else fragment.stickerView.height
                    val maxSide = Math.max(outWidth, outHeight)
                    // Finds the largest sample size whose product with the view's shorter side
                    // stays within the image's longer side. For a 4000 px image and a 1000 px
                    // view, 4 passes and 5 fails, giving 4.
                    var sampleSize = 1
                    while (sampleSize < Int.MAX_VALUE) {
                        if (sampleSize * minSide <= maxSide) {
                            sampleSize++
                            continue
                        }
                        sampleSize--
                        break
                    }
                    // When the image's longer side is smaller than the view's shorter side, the
                    // loop ends at 0, so the size falls back to 1.
                    scaledOptions.inSampleSize = if (sampleSize > 0) sampleSize else 1
                    options.inJustDecodeBounds = false
                    fragment.binding.overlayImage.setImageBitmap(
                        BitmapFactory.decodeStream(stream, null, scaledOptions)
                    )
                    fragment.binding.overlayImage.imageAlpha = progress
                } catch (ioError: IOException) {
                    ioError.printStackTrace()
                }
            } finally {
                stream?.close()
            }
        }
    }

    /**
     * actionState is set to 2 before the pending action runs.
     */
    override fun onFinished() {
        activity.hideLoader()
        activity.actionState = 2
        activity.performAction(activity.pendingAction)
    }

    override fun onProgress(progress: Int) {
        activity.hideLoader()
        activity.updateProgress(progress)
    }

    /**
     * On error the default action runs instead of the pending one.
     */
    override fun onError() {
        activity.actionState = 2
        activity.performDefaultAction()
    }

    override fun onDismissed() {}
}
