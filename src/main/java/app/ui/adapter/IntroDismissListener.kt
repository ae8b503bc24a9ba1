/*
 * Second step of the layer-list guide. When the lock-icon overlay closes, onDismiss clicks the
 * lock icon for the user. If the adapter holds an unlockHint, it then shows a new overlay on the
 * same icon that chains to MoveHintListener. onAction stores true under isIntro, the key
 * LayerListAdapter checks.
 */
package app.ui.adapter

import guide.GuideConfig
import guide.GuideContent
import guide.ViewTarget
import app.listener.DismissListener
import overlay.GuideOverlay
import app.util2.AppUtils

class IntroDismissListener internal constructor(val holder: LayerListAdapter.LayerViewHolder, val adapter: LayerListAdapter) : DismissListener {
    override fun onDismiss() {
        holder.lockIcon.performClick()
        val hint = adapter.unlockHint
        if (hint != null) {
            val config = GuideConfig(0)
            val content = GuideContent(0)

                config.target = ViewTarget(holder.lockIcon)

            config.text = hint
            content.title = null
            config.dismissListener = MoveHintListener(holder, adapter)
            GuideOverlay(adapter.activity, config, content).show()
        }
    }

    override fun onAction() {
        AppUtils.getPrefs(holder.itemView.context).getBoolean("isIntro")
        AppUtils.getPrefs(holder.itemView.context).putBoolean2("isIntro", true)
    }

}
