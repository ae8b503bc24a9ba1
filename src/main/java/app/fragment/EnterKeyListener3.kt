/*
 * Key listener for the search fragment that turns an Enter key press into a click on the search
 * field. It consumes that event and lets every other key pass through.
 */
package app.fragment

import android.view.KeyEvent
import android.view.View

class EnterKeyListener3(private val fragment: SearchFragment4) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN is matched, so one Enter press triggers one click rather than one for
        // the down event and one for the up event.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER

        ) { // Handle Enter key press
            val editText = fragment.binding!!.searchEdtx
            fragment.onClick(editText)
            return true
        }
        return false
    }
}
