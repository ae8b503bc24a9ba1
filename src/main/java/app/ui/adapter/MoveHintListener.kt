/*
 * Last step of the layer-list guide. On dismissal it clicks the lock icon once more, then points
 * an overlay at the drag handle with the move instruction. That overlay gets no dismiss listener,
 * so the chain ends there. onAction stores true under isIntro.
 */
package app.ui.adapter

import guide.GuideConfig
import guide.GuideContent
import guide.ViewTarget
import app.listener.DismissListener
import overlay.GuideOverlay
import app.util2.AppUtils

class MoveHintListener  internal constructor(val holder: LayerListAdapter.LayerViewHolder, val ownerAdapter: LayerListAdapter) : DismissListener {
    override fun onDismiss() {
        holder.lockIcon.performClick()
        val config = GuideConfig(0)
        val content = GuideContent(0)

            config.target = ViewTarget(holder.updownIcon)

        config.text = "Tap and hold to move layer up and down"
        content.title = null
        GuideOverlay(ownerAdapter.activity, config, content).show()
    }

    override fun onAction() {
        AppUtils.getPrefs(holder.itemView.context).getBoolean("isIntro")
        AppUtils.getPrefs(holder.itemView.context).putBoolean2("isIntro", true)
    }

}
