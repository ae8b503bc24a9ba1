/*
 * Replaces LinearLayoutManager's smooth scroll with a LinearSmoothScroller built on the
 * RecyclerView's context. The scroller is aimed at the requested position and handed to
 * startSmoothScroll, which drives it until the target view is reached.
 */
package com.evroza.brochermaker.collage.pagerlayout

import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLinearLayoutManager protected constructor() : LinearLayoutManager(null) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The time per pixel returned is the LinearSmoothScroller default.
                return super.calculateSpeedPerPixel(displayMetrics)
            }
        }
        // The target has to be set before startSmoothScroll runs the scroller.
        linearSmoothScroller.setTargetPosition(position)
        startSmoothScroll(linearSmoothScroller)
    }
}
