/*
 * Lays out RecyclerView items in pages as wide as the view and scrolls through those pages
 * horizontally. Rows fill from left to right and stack from top to bottom, and a new page opens to
 * the right when the next row no longer fits vertically. onLayoutChildren computes one PageFrame
 * per adapter position in content coordinates, and fillVisibleFrames attaches views only for
 * frames that meet the window from scrollOffset to scrollOffset plus width. scrollHorizontallyBy
 * moves that window, adds newly visible frames and recycles children that have left it. The
 * laidOut flag on each frame, shared by these methods, records whether a view is attached for it.
 */
package com.evroza.brochermaker.collage.pagerlayout

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.SparseIntArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PagerLayoutManager(dx: Any?) : RecyclerView.LayoutManager(),
    RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Horizontal scroll position in content pixels, kept between 0 and contentWidth by
     * scrollHorizontallyBy.
     */
    var scrollOffset = 0
    private val spanCount = 4
    /**
     * Every position spans one of the four columns, so each item is a quarter of the view width.
     */
    private val spanSizeLookup: (Int) -> Int = { 1 }
    /**
     * Measured item height keyed by column width. Only the first item of each width is measured,
     * and later items of that width reuse its height.
     */
    private val measuredHeights = SparseIntArray()
    val frames = ArrayList<PageFrame>()
    private val pageListeners = ArrayList<PageChangeListener>(0)
    /**
     * After layout this is width times the index of the last page, which is the largest
     * scrollOffset allowed; a single page gives 0 and no scrolling.
     */
    var contentWidth = width

    constructor() : this(null)

    private fun setItemWidth(position: Int, child: View) {
        val spanSize = spanSizeLookup(position)
        val itemWidth =  width * spanSize / spanCount
        val params = child.layoutParams
        params.width =  View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY)
    }
    /**
     * Frames are in content coordinates, and each view is placed at frame.left minus scrollOffset
     * in view coordinates. This requires one frame per adapter position, since frames are indexed
     * up to itemCount. A frame that leaves the window only has its flag cleared here, and its view
     * is removed by scrollHorizontallyBy.
     */
    private fun fillVisibleFrames(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount > 0 && !state.isPreLayout) {
            val visibleRect = Rect()
            visibleRect.left = scrollOffset
            visibleRect.right = visibleRect.left + width
            visibleRect.top = 0
            visibleRect.bottom = height
            for (i in 0 until itemCount) {
                if (frames[i].laidOut == (false) && Rect.intersects(visibleRect, frames[i].toRect())) {
                    val view: View = recycler.getViewForPosition(i)
                    setItemWidth(i, view)
                    measureChildWithMargins(view, 0, 0)
                    addView(view)
                    frames[i].laidOut = true
                    val frameRect = frames[i].toRect()
                    layoutDecoratedWithMargins(view, frameRect.left - scrollOffset,
                        frameRect.top, frameRect.right - scrollOffset, frameRect.bottom)
                }
                if (frames[i].laidOut == (true) && !Rect.intersects(visibleRect, frames[i].toRect())) {
                    frames[i].laidOut = false
                }
            }
        }
    }
    override fun canScrollHorizontally(): Boolean {
        return true
    }
    /**
     * The x component is the distance from the current offset to the frame's left edge, so its
     * sign gives the scroll direction; a frame that already has a view yields a zero vector.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF {
        val frame = frames[targetPosition]
        if ((frame.laidOut)) return PointF(0f, 0f)
        return PointF(frame.left - scrollOffset.toFloat(), 0f)
    }
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Attached views go to the scrap and every frame is filled again, so a data change
        // rebinds them and no view stays at an old position.
        detachAndScrapAttachedViews(recycler)
        frames.forEach { it.laidOut = false }
        if (itemCount > 0 && !state.isPreLayout) {
            // Frames are rebuilt only when the item count has changed; otherwise the positions
            // from the previous pass are reused.
            if (frames.size != itemCount) {
                // space left in the current row and on the current page
                var colWidthLeft = width
                var colHeight = height
                frames.clear()
                contentWidth = 0
                var longestColHeight = 0
                var page = 0
                for (position in 0 until itemCount) {
                    val span = spanSizeLookup(position)
                    val colWidth = width * span / spanCount
                    val measuredHeight: Int
                    // Int.MIN_VALUE marks a column width that is not yet in the cache.
                    if (measuredHeights[colWidth, Int.MIN_VALUE] != Int.MIN_VALUE) {
                        measuredHeight = measuredHeights[colWidth]
                    } else {
                        // The view is measured at its column width and recycled at once, only to
                        // learn its height.
                        val view: View = recycler.getViewForPosition(position)
                        setItemWidth(position, view)
                        measureChildWithMargins(view, 0, 0)
                        measuredHeights.put(colWidth, getDecoratedMeasuredHeight(view))
                        removeAndRecycleView(view, recycler)
                        measuredHeight = measuredHeights[colWidth]
                    }
                    if (colWidthLeft >= colWidth) {
                        val frame = PageFrame()
                        // For example, with width 1000 and items 250 wide, positions 0 to 3 get
                        // lefts 0, 250, 500 and 750 on page 0.
                        frame.left = (width * page + width - colWidthLeft).toFloat()
                        frame.top = (height - colHeight).toFloat()
                        frame.right = frame.left + colWidth
                        frame.bottom = frame.top + measuredHeight
                        frame.page = page
                        frames.add(frame)
                        longestColHeight = measuredHeight.coerceAtLeast(longestColHeight)
                        colWidthLeft -= colWidth
                    } else {
                        // start a new row, or a new page when the row no longer fits
                        colHeight -= longestColHeight
                        if (colHeight < measuredHeight) {
                            ++page
                            colHeight = height
                            contentWidth += width
                        }
                        val rowWidth: Int = width
                        val frame = PageFrame()
                        frame.left = (width * page + (width - rowWidth)).toFloat()
                        frame.top = (height - colHeight).toFloat()
                        frame.right = frame.left + colWidth
                        frame.bottom =(frame.top + measuredHeight)
                        frame.page = page
                        frames.add(frame)
                        // The item that opens the new row is its tallest so far.
                        longestColHeight = measuredHeight.coerceAtLeast(0)
                        colWidthLeft = rowWidth - colWidth
                    }
                }
            }
            fillVisibleFrames(recycler, state)
        }
    }
    override fun onLayoutCompleted(state: RecyclerView.State) {
        // Each listener gets the page of the last frame, which is the highest page index, or 0
        // when there are no frames.
        for (l in pageListeners) (l.onPageChanged(if (frames.isNotEmpty()) frames.last().page else 0))
    }
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var dx = dx
        // dx is clamped so that scrollOffset stays between 0 and contentWidth; for example, offset
        // 900, contentWidth 1000 and dx 300 give dx 100. The returned value is the distance
        // actually scrolled, which RecyclerView uses to detect the edge.
        if (scrollOffset > 0 || dx > 0) {
            if (scrollOffset < contentWidth || dx < 0) {
                if (scrollOffset + dx < 0) {
                    dx = -scrollOffset
                } else if (scrollOffset + dx > contentWidth) {
                    dx = contentWidth - scrollOffset
                }
            } else {
                dx = 0
            }
        } else {
            dx = 0
        }
        // The existing children move first, then the frames that meet the new window are added
        // at the new scrollOffset.
        offsetChildrenHorizontal(-dx)
        scrollOffset += dx
        fillVisibleFrames(recycler, state)
        val visibleRect = Rect()
        visibleRect.left = scrollOffset
        visibleRect.right = visibleRect.left + width
        visibleRect.top = 0
        visibleRect.bottom = height
        var removed = 0
        val count = childCount
        for (i in 0 until count) {
            // Each removal shifts the later children down one index, so the index is reduced by
            // the number already removed.
            val child: View = getChildAt(i - removed) ?: continue
            val childRect = Rect()
            // Child bounds are turned back into content coordinates so they can be compared with
            // the window.
            childRect.left = getDecoratedLeft(child) + scrollOffset
            childRect.top = getDecoratedTop(child)
            childRect.right = getDecoratedRight(child) + scrollOffset
            childRect.bottom = getDecoratedBottom(child)
            if (!Rect.intersects(visibleRect, childRect)) {
                removeAndRecycleView(child, recycler)
                ++removed
            }
        }
        return dx
    }
    fun addOnPageListener(listener: PageChangeListener) {
        pageListeners.add(listener)
    }
    interface  PageChangeListener {
        fun onPageChanged(page: Int)
    }
    /**
     * Holds a frame's bounds in content coordinates; toRect truncates each float edge toward zero.
     */
    class PageFrame : RectF() {
        var page = 0
        var laidOut = false
        fun toRect(): Rect {
            return Rect(left.toInt(),top.toInt(),right.toInt(),bottom.toInt())
        }
    }
}
