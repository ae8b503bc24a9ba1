/*
 * Plugs fitCenter into Glide's transformation pipeline, with the cache identity Glide needs to
 * reuse results.
 */
package app.common

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation for the template and sticker thumbnails: the whole picture is scaled to fit
 * inside the target size, keeping its aspect ratio, so no part of a poster is cut off.
 */
class ImageTransform : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
    }

    /**
     * The fixed id bytes go into the disk cache key, so thumbnails made by this transform are
     * cached apart from other transforms of the same source.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    /**
     * All instances are equal and share one hash, so Glide's caches treat any two as the same
     * transformation.
     */
    override fun equals(other: Any?): Boolean = other is ImageTransform

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "app.common.ImageTransform"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
