package app.listeners

import android.app.Activity
import android.view.View
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

/**
 * When kind is 0 a click increases the X value, and any other kind decreases it. One class serves
 * both buttons.
 */
class XAdjustClickListener(private val activity: CreateBrochureActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val instance: Activity = CreateBrochureActivity.instance
        if (kind == 0) activity.movePosition("incX")
        else activity.movePosition("decX")
    }
}
