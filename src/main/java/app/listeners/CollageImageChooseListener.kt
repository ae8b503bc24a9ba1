/*
 * When a collage clip asks for an image, opens BGImageActivity through the collage activity's
 * result launcher and passes the container's size as the isRatio extra.
 */
package app.listeners

import android.content.Intent
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.CollageActivity
import com.evroza.brochermaker.view.PathClip
import com.evroza.brochermaker.view.PathClipView

class CollageImageChooseListener(private val activity:CollageActivity): PathClipView.PathClipViewInterface {
    override fun onImageChoose(clip: PathClip) {
        // The size is read at click time, so a 1080 by 720 container sends "1080:720".
        activity.resultLauncher.launch(
            Intent(
                activity,
                BGImageActivity::class.java
            ).putExtra("isRatio", "${activity.container.width}:${activity.container.height}")
        )
    }
}
