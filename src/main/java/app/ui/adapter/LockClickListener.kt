/*
 * Toggles a layer's lock flag and shows the matching open or closed lock icon. Locking may also
 * set the adapter's introShown to 1.
 */
package app.ui.adapter

import android.view.View
import app.util2.AppUtils
import com.evroza.brochermaker.R
import sticker.BaseSticker

class LockClickListener(
    val element: BaseSticker,
    val holder: LayerListAdapter.LayerViewHolder,
    val adapter: LayerListAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (element.isLocked) {
            element.isLocked = false
            holder.lockIcon.setImageResource(R.drawable.ic_baseline_lock_open_24)
        } else {
            element.isLocked = true
            holder.lockIcon.setImageResource(R.drawable.ic_baseline_lock_24)
            // introShown becomes 1 only when locking, when the "isIntro" preference is false and
            // when it was still 0.
            if (!AppUtils.getPrefs(holder.itemView.context).getBoolean("isIntro")
                && adapter.introShown == 0
            ) {
                adapter.introShown = 1
            }
        }
    }
}
