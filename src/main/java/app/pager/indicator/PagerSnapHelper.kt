/*
 * Snaps a RecyclerView laid out by PagerLayoutManager to whole pages, where each entry of its
 * frames list carries a page number and a page begins at its first frame. findSnapView finds the
 * child nearest the center and returns the view of the first frame on that child's page.
 * calculateDistanceToFinalSnap gives the scroll that brings that view's decorated start to the
 * start edge. findTargetSnapPosition picks the adapter position of a page's first frame from the
 * current scroll offset and the fling direction. The orientation helpers are cached and rebuilt
 * only when the layout manager changes.
 */
package app.pager.indicator

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.evroza.brochermaker.collage.pagerlayout.PagerLayoutManager

class PagerSnapHelper : SnapHelper() {
    var verticalHelper: OrientationHelper? = null
    var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val iArr = IntArray(2)
        // Only the axis the layout manager scrolls on gets a distance; the other entry stays 0.
        val iArr2 = if (!layoutManager.canScrollVertically()) {
            getOrientationHelper(layoutManager)?.getDecoratedStart(targetView)?:0
        } else {
            0
        }
        iArr[0] = iArr2
        iArr[1] = if (!layoutManager.canScrollHorizontally()) {
            getOrientationHelper(layoutManager)?.getDecoratedStart(targetView)?:0
        } else {
            0
        }
        return iArr
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val orientationHelper = getOrientationHelper(layoutManager)
        // Half the helper's total space serves as the center: with 1080 pixels, a child spanning
        // 400 to 700 has midpoint 550 and distance 10.
        val totalSpace = (orientationHelper?.totalSpace?:0) / 2
        val childCount = layoutManager.childCount
        var closestChildPosition = Int.MAX_VALUE
        var closestChildDifference = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val childAt = layoutManager.getChildAt(i)
            val abs = Math.abs((((orientationHelper?.getDecoratedStart(childAt)?:0) + (orientationHelper?.getDecoratedEnd(childAt)?:0)) / 2) -totalSpace)
            if (abs < closestChildDifference) {
                closestChildPosition = i
                closestChildDifference = abs
            }
        }
        val childAt2 = layoutManager.getChildAt(closestChildPosition)
        // The page falls back to 0 when no closest child was found.
        val pageToFind = if (childAt2 != null) {
            val position = layoutManager.getPosition(childAt2)
            (layoutManager as PagerLayoutManager).frames[position].page
        } else {
            0
        }
        // Snap to the first item of the page that holds the child closest to the center
        val r3:View?
        r3= (layoutManager as PagerLayoutManager).frames.withIndex().filter { it.value.page==pageToFind }.map {  layoutManager.findViewByPosition(it.index) }.firstOrNull()

        return r3
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        i: Int,
        i2: Int
    ): Int {
        if (layoutManager is PagerLayoutManager) {
            val layoutManager2: PagerLayoutManager = layoutManager as PagerLayoutManager
            // A positive velocity moves to the page after the one the offset is in: with width
            // 1080 and offset 2500, that is 2500 / 1080 + 1 = 3; at the very end of the content
            // the last frame's page is used instead.
            return if (i > 0) {
                val scrollOffset: Int = layoutManager2.scrollOffset
                val contentWidth: Int = layoutManager2.contentWidth
                val targetPage = if (scrollOffset == contentWidth) layoutManager2.frames.last().page else scrollOffset / layoutManager2.width + 1
                layoutManager2.frames.withIndex()
                    .filter { it.value.page == targetPage }
                    .map { it.index }.firstOrNull() ?: 0;

            } else {
                // Otherwise it snaps back to the page the offset is in, 2500 / 1080 = 2 in the
                // same example; a page with no frames gives position 0.
                layoutManager2.frames.withIndex()
                    .filter { it.value.page == layoutManager2.scrollOffset / layoutManager2.width }.map { it.index }
                    .firstOrNull() ?: 0
            }
        }
        else{
            return 0
        }
    }

    /**
     * Returns null for a layout manager that scrolls on neither axis; a helper built for another
     * layout manager is replaced.
     */
    fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        var orientationHelper: OrientationHelper?=null
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper?.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            return verticalHelper
        } else if (!layoutManager.canScrollHorizontally()){
            return orientationHelper
        }else{
            if (horizontalHelper?.layoutManager !== layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            return  horizontalHelper
        }
    }
}
