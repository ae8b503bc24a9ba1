package app.common

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.evroza.brochermaker.utils.ProgressAppGlideModule
import com.evroza.brochermaker.view.RoundishImageView

/**
 * The RoundishImageView is kept as a plain ImageView; either view may be null.
 */
class ProgressImageLoader(imageView: RoundishImageView?, progressBar: ProgressBar?) {
    val imageView: ImageView? = imageView
    val progressBar: ProgressBar? = progressBar

    fun loadImage(url: String?, options: RequestOptions?) {
        // Nothing is shown or loaded if either argument is null. A null imageView still throws
        // further down, after the progress bar is already visible.
        if (url == null || options == null) return
        
        // Show progress bar
        progressBar?.visibility = View.VISIBLE
        
        // Register progress callback
        ProgressAppGlideModule.ProgressDispatcher.callbacks[url] = object : ProgressAppGlideModule.ProgressCallback {
            override fun onProgress(bytesRead: kotlin.Long, expectedLength: kotlin.Long) {
                // Integer percent, so 512 of 2048 bytes gives 25. This is Long division, so an
                // expectedLength of 0 throws ArithmeticException.
                progressBar?.progress = (100 * bytesRead / expectedLength).toInt()
            }

            override fun onComplete() {
                // Callback will be handled by the Glide listener
            }
        }

        // Load image with Glide
        Glide.with(imageView!!.context)
            .load(url)
            .signature(ObjectKey(url))
            .dontAnimate()
            .apply(options)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .listener(ImageLoadListener(url, this))
            .into(imageView)
    }

    /**
     * Failure and success end the same way: progress tracking for url is released and the image
     * view is revealed.
     */
    class ImageLoadListener(
        val url: String,
        val loader: ProgressImageLoader
    ) : RequestListener<Drawable> {
        
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // Stop tracking progress for this url
            ProgressAppGlideModule.ProgressDispatcher.ProgressCleaner.release(url)
            
            // Hide progress bar and show the image view
            val progressBar = loader.progressBar
            val imageView = loader.imageView
            // Visibility changes only when both views exist; if either is null, neither view is
            // touched.
            if (progressBar != null && imageView != null) {
                progressBar.visibility = View.GONE
                imageView.visibility = View.VISIBLE
            }
            // false lets Glide go on to put the result (or the error drawable) into the target.
            return false
        }

        /**
         * Success repeats the failure cleanup, so the progress entry for url is dropped whichever
         * way the load ends.
         */
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            ProgressAppGlideModule.ProgressDispatcher.ProgressCleaner.release(url)
            
            val progressBar = loader.progressBar
            val imageView = loader.imageView
            if (progressBar != null && imageView != null) {
                progressBar.visibility = View.GONE
                imageView.visibility = View.VISIBLE
            }
            // false lets Glide go on to put the result (or the error drawable) into the target.
            return false
        }
    }
}
