/*
 * Subtracts the host's window location from the view's to get host-relative bounds.
 */
package guide

import android.graphics.Rect
import android.view.View

/**
 * Stand-in for the guide-overlay library's target (see [GuideConfig]): the view a step points at.
 */
class ViewTarget(val view: View) {

    /** The view's bounds in the coordinates of [host], a view that covers it (the window's decor). */
    fun boundsIn(host: View): Rect {
        val viewPos = IntArray(2)
        val hostPos = IntArray(2)
        view.getLocationInWindow(viewPos)
        host.getLocationInWindow(hostPos)
        val left = viewPos[0] - hostPos[0]
        val top = viewPos[1] - hostPos[1]
        return Rect(left, top, left + view.width, top + view.height)
    }
}
