/*
 * One listener class serves a screen's toolbar buttons and chooses its action by the kind it is
 * built with.
 */
package app.listeners

import android.app.Activity
import android.view.View

/**
 * A screen's toolbar button; kind 2 is the back button, which closes the screen and so returns to
 * the one that started it (the font screen then gives no result).
 */
class ToolbarClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Every other kind does nothing.
        when (kind) {
            2 -> activity.finish()
        }
    }
}
