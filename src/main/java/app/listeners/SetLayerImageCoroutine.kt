/*
 * Suspends for 200 ms, then hides the layer container and shows the layer button with the layer_bt
 * icon. The caller's dispatcher must allow view access, because the views are touched when delay
 * resumes.
 */
package app.listeners

import android.view.View
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import kotlinx.coroutines.delay

suspend fun setLayerImageCoroutine(activity: CreateBrochureActivity) {
    delay(200)
    activity.binding.layContainer.visibility = View.GONE
    activity.binding.btnLayControls.visibility = View.VISIBLE
    activity.binding.btnLayControls.setImageResource(R.drawable.layer_bt)
}
