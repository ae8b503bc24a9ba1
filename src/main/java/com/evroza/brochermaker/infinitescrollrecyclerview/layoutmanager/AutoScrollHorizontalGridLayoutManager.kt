/*
 * Lays items out in a horizontal grid of four rows and replaces smoothScrollToPosition with a
 * LinearSmoothScroller whose time per pixel is a fixed factor divided by the screen density, then
 * starts it toward the requested position.
 */
package com.evroza.brochermaker.infinitescrollrecyclerview.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AutoScrollHorizontalGridLayoutManager(val context: Context) : GridLayoutManager(context,
    4, HORIZONTAL, false) {

    private val speedFactor: Float = 10000f

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(context) {
            private val SPEED = speedFactor
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds to cross one pixel: at 480 dpi this is 10000 / 480, about 20.8 ms.
                return SPEED / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

}
