/*
 * Click handler bound to one font row: marks position1 selected, reports its name to
 * fontSelectListener, then redraws the old and new rows so the highlight moves.
 */
package app.adapter

import android.view.View

class FontClickListener(
    val fontListAdapter: FontListAdapter,
    val position1: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adapter = fontListAdapter
        val previousPosition = adapter.selectedPosition
        adapter.selectedPosition = position1

        adapter.fontSelectListener!!
            .onValuePicked(position1, adapter.fontNames!![position1], adapter.activity)

        adapter.notifyItemChanged(previousPosition)
        adapter.notifyItemChanged(position1)
    }
}
