/*
 * Treats an Enter key press as a click on the search field, consuming only Enter's key-down and
 * leaving every other key event unhandled.
 */
package app.fragment

import android.view.KeyEvent
import android.view.View

class EnterKeyListener(private val fragment: SearchFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyEvent.action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false
        }
        val editText = fragment.binding!!.searchEdtx
        fragment.onClick(editText)
        return true
    }
}
