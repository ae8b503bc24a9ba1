/*
 * A Glide target that passes each loaded bitmap to BrochureEditorFragment.applyBackground,
 * together with the tag given at construction. Clearing the load takes no action here.
 */
package app.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NamedThumbnailTarget(
    private val owner: BrochureEditorFragment,
    private val tag: String
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        // no-op
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        owner.applyBackground(resource, tag)
    }
}
