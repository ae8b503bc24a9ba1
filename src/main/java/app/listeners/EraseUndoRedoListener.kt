/*
 * Mirrors the erase view's undo and redo availability onto the activity's buttons and count
 * labels. Each update is launched on the main dispatcher in the activity's lifecycleScope, so
 * views are touched on the main thread even when the callback comes from elsewhere. Updates run in
 * the order they were posted, so the latest call wins.
 */
package app.listeners

import androidx.lifecycle.lifecycleScope
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.EraseActivity
import com.evroza.brochermaker.view.EraseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EraseUndoRedoListener(private val activity: EraseActivity) : EraseView.UndoRedoListener {
    /**
     * stopButton acts as redo here: it gets redo_1 when enabled and redo_2 when disabled, and
     * label6 shows the redo count in both cases.
     */
    override fun enableRedo(enable: Boolean, count: Int) {
        if (enable) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding.stopButton.setBackgroundResource(R.drawable.redo_1)
                activity.binding.stopButton.isEnabled = enable
                activity.binding.label6.text = count.toString()
            }
        } else {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding.stopButton.setBackgroundResource(R.drawable.redo_2)
                activity.binding.stopButton.isEnabled = enable
                activity.binding.label6.text = count.toString()
            }
        }
    }

    /**
     * playButton acts as undo in the same way, using undo_1 or undo_2 and showing the count in
     * label8.
     */
    override fun enableUndo(enable: Boolean, count: Int) {
        if (enable) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding.playButton.setBackgroundResource(R.drawable.undo_1)
                activity.binding.playButton.isEnabled = enable
                activity.binding.label8.text = count.toString()
            }
        } else {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.binding.playButton.setBackgroundResource(R.drawable.undo_2)
                activity.binding.playButton.isEnabled = enable
                activity.binding.label8.text = count.toString()
            }
        }
    }
}
