/*
 * Collapses the owner's bottom sheet on every touch; returning false leaves the event unconsumed.
 */
package app.fragment

import android.view.MotionEvent
import android.view.View

class TouchListener(private val owner: HomeFragment) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        owner.collapseBottomSheet()
        return false
    }
}
