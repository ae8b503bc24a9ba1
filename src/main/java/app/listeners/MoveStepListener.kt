/*
 * Calls the activity's movePosition on click with a direction chosen by type: 0 gives "incX", 1
 * gives "incY", and any other value gives "decX".
 */
package app.listeners

import android.view.View
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class MoveStepListener(
    private val activity: CreateBrochureActivity,
    private val type: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when(type) {
            0->{activity.movePosition("incX")}
            1->{activity.movePosition("incY")}
            else -> activity.movePosition("decX")
        }
    }
}
