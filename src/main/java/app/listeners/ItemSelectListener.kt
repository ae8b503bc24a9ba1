/*
 * A one-method callback through which a list row reports its pick to the list's owner.
 */
package app.listeners

import android.app.Activity

/**
 * A pick in one of the editor's lists (the font list): the row's index, its value (the font's
 * file name) and the activity that holds the list.
 */
interface ItemSelectListener {
    fun onValuePicked(itemId: Int, value: Any?, v: Activity)
}
