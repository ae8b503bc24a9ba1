/*
 * Observer for the frame adapter's data that only defers to the base onChanged.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.FrameAdapter

class RecyclerAdapterObserver(private val adapter: FrameAdapter) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
    }
}
