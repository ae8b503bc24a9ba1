/*
 * Takes every touch on its view and always returns true, so the view's own onTouchEvent never gets
 * the events. A ScaleGestureDetector, made on the first touch and reused after that, changes the
 * scale during two-finger gestures. The move follows one tracked pointer, whose id and last
 * position persist between events. Moves are skipped while a scale gesture runs, so zooming and
 * panning do not fight.
 */
package com.evroza.brochermaker.view

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Moves the view it is set on with one finger and zooms it with two (scaleX/scaleY between 0.5
 * and 10, translationX/translationY for the move). The erase screen sets it on the canvas in zoom
 * mode.
 */
class MultiTouchListener : View.OnTouchListener {

    private var scaleDetector: ScaleGestureDetector? = null
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var prevX = 0f
    private var prevY = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Created lazily because it needs a context; its callback captures the view of the first
        // call, so one listener serves one view.
        val detector = scaleDetector ?: ScaleGestureDetector(
            view.context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Multiplies the current scale by the gesture's step and clamps it; e.g. 8
                    // times 1.5 gives 12, which is held at 10.
                    val scale = (view.scaleX * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
                    view.scaleX = scale
                    view.scaleY = scale
                    return true
                }
            },
        ).also { scaleDetector = it }
        detector.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                prevX = event.x
                prevY = event.y
                activePointerId = event.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                // Index -1 means the tracked pointer is no longer in this event.
                if (index != -1 && !detector.isInProgress) {
                    // The event is in the view's own (moving) coordinates, so the finger stays near
                    // the point where it went down; the difference is turned into parent pixels.
                    val delta = floatArrayOf(event.getX(index) - prevX, event.getY(index) - prevY)
                    // mapVectors applies only the matrix's scale and rotation, not its
                    // translation, so a 10-pixel move at scale 2 becomes 20 parent pixels.
                    view.matrix.mapVectors(delta)
                    view.translationX += delta[0]
                    view.translationY += delta[1]
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val index = event.actionIndex
                if (event.getPointerId(index) == activePointerId) {
                    // Another finger takes over the move.
                    val newIndex = if (index == 0) 1 else 0
                    prevX = event.getX(newIndex)
                    prevY = event.getY(newIndex)
                    activePointerId = event.getPointerId(newIndex)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activePointerId = MotionEvent.INVALID_POINTER_ID
        }
        return true
    }

    private companion object {
        const val MIN_SCALE = 0.5f
        const val MAX_SCALE = 10f
    }
}
