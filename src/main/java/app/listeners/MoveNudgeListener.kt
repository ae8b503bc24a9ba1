/*
 * Calls the activity's movePosition on click with a direction chosen by type: 0 gives "decX", 1
 * gives "decY", and any other value gives "incX".
 */
package app.listeners

import android.view.View
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class MoveNudgeListener(private val activity: CreateBrochureActivity, private val type: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0->{activity.movePosition("decX")}
            1->{activity.movePosition("decY")}
            else -> activity.movePosition("incX")
        }
    }
}
