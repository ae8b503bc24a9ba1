/*
 * Asks the activity to decrement position on one axis: mode 0 sends "decX", mode 1 sends "decY",
 * and any other mode falls back to "decX".
 */
package app.listeners

import android.view.View
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class DecrementClickListener(private val activity: CreateBrochureActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.movePosition("decX")
            1 -> activity.movePosition("decY")
            else -> activity.movePosition("decX")
        }
    }
}
