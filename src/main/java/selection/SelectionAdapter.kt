package selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AdapterActionClickListener

/**
 * A list whose rows are selected by a tap: one at a time, or several with [isMultiSelect].
 * A row's tap goes to AdapterActionClickListener, which toggles its position in
 * [selectedPositions] and reports the count to [selectionListener]. Subclasses create and bind
 * the rows.
 */
abstract class SelectionAdapter : RecyclerView.Adapter<SelectionAdapter.SelectionHolder>() {

    /** Told how many rows are selected after each tap. */
    interface SelectionListener {
        fun onSelectionCountChanged(count: Int)
    }

    /** The positions of the selected rows. */
    val selectedPositions: MutableSet<Int> = LinkedHashSet()

    /** Several rows may be selected at once; otherwise a tap replaces the selection. */
    var isMultiSelect = false

    var selectionListener: SelectionListener? = null

    /** A row of the list; a tap on it toggles its selection. */
    open class SelectionHolder(itemView: View, adapter: SelectionAdapter) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(AdapterActionClickListener(adapter, this, 3))
        }
    }
}
