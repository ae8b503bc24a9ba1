/*
 * Treats a key-down of Enter as a click on the search field, forwarding it to SearchFragment2's
 * onClick and consuming the event.
 */
package app.fragment

import android.view.KeyEvent
import android.view.View

class EnterKeyListener2(private val listener: SearchFragment2) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        listener.onClick(listener.binding!!.searchEdtx)
        return true
    }
}
