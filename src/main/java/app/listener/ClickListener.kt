/*
 * Callback contract for a click on a view, which may be null.
 */
package app.listener

import android.view.View

interface ClickListener {

    fun onClick(view: View?)
}
