/*
 * Zooms the editor out one step on each touch event it receives and never consumes the event.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import app.fragment.BrochureEditorFragment
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class ZoomTouchListener(
    private val activity: CreateBrochureActivity
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if (activity.hasEditorFragment()) {
            val fragment = activity.currentFragment()
            if (fragment != null) {
                val zoomLayout = (fragment as BrochureEditorFragment).zoomLayout

                if (zoomLayout != null) {
                    val minZoom = zoomLayout.minZoom
                    // At zoom 1.5 with a minimum of 1.0 the zoom becomes 1.2; at 1.2 the step
                    // would reach 0.9, so it is clamped to 1.0.
                    if (zoomLayout.currentZoom - 0.3f >= minZoom) {
                        zoomLayout.setCurrentZoom(zoomLayout.currentZoom - 0.3f, false)
                    } else {
                        zoomLayout.setCurrentZoom(minZoom, false)
                    }
                }
            }
        }


        // Returning false lets the view's own touch handling process the event as well.
        return false
    }

}
