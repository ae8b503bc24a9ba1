/*
 * After a 200 ms pause, hides the layer container and shows the layer controls button with its
 * layer icon.
 */
package app.listeners

import android.view.View
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

internal class SetLayerContainerTextCoroutine(
    private val activity: CreateBrochureActivity
) {

    suspend fun setLayerContainerText() {
        // If the calling scope is cancelled during the pause, the views keep their state.
        kotlinx.coroutines.delay(200)
        activity.binding.layContainer.visibility = View.GONE
        activity.binding.btnLayControls.visibility = View.VISIBLE
        activity.binding.btnLayControls.setImageResource(R.drawable.layer_bt)


    }


}
