/*
 * Asks the activity to increment position on one axis: mode 0 sends "incX", and every other mode
 * sends "incY".
 */
package app.listeners

import android.view.View
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class IncrementClickListener(private val activity: CreateBrochureActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.movePosition("incX")
            else -> activity.movePosition("incY")
        }
    }
}
