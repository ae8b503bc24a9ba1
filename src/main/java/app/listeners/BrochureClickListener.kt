/*
 * Forwards a view click to the activity's movePosition, sending "decX" for index 0 and "incX" for
 * index 1 or any other index.
 */
package app.listeners

import android.view.View
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class BrochureClickListener(
    val activity: CreateBrochureActivity,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> activity.movePosition("decX")
            1 -> activity.movePosition("incX")
            else -> activity.movePosition("incX")
        }
    }
}
