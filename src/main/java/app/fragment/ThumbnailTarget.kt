/*
 * A Glide target that hands each loaded bitmap to BrochureEditorFragment.applyBackground with the
 * fixed tag "created". It is the fixed-tag form of NamedThumbnailTarget, and clearing the load
 * does nothing.
 */
package app.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ThumbnailTarget(
    private val owner: BrochureEditorFragment
) : CustomTarget<Bitmap>() {
    private val tag: String = "created"

    override fun onLoadCleared(placeholder: Drawable?) {
        // no-op
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        owner.applyBackground(resource, tag)
    }
}
