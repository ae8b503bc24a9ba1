/*
 * Gives every list item the same inset on all four sides and paints the theme's list divider as a
 * vertical bar beside each visible child, using values read once at construction.
 */
package app.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evroza.brochermaker.R

class CardInsetDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val divider: Drawable?
    val inset: Int

    init {
        val attributes = context.obtainStyledAttributes(ATTRS)
        // Index 0 is the only attribute in ATTRS, listDivider.
        divider = attributes.getDrawable(0)
        attributes.recycle()
        inset = context.resources.getDimensionPixelSize(R.dimen.card_insets)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Sets left, top, right and bottom to inset; with 16 px, neighbours end up 32 px apart.
        outRect[inset, inset, inset] = inset
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params: ViewGroup.MarginLayoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The bar starts past the child's right margin and inset, in the gap the offsets made.
            val dividerLeft: Int = child.right + params.rightMargin + inset
            val dividerRight: Int = (dividerLeft + divider!!.intrinsicWidth)
            // Spans the child's height plus margins and inset, pulled in 50 px at each end.
            val dividerTop: Int = child.top - params.topMargin - inset + 50
            val dividerBottom: Int = child.bottom + params.bottomMargin + inset - 50
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(c)
        }
    }

    companion object {
        @JvmField
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
