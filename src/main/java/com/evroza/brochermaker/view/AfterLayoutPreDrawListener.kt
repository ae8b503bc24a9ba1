/*
 * One-shot pre-draw hook: on its first pass it unregisters itself, runs the block on the view, and
 * returns true so the frame still draws.
 */
package com.evroza.brochermaker.view

import android.view.View
import android.view.ViewTreeObserver

class AfterLayoutPreDrawListener<T : View>(
    private val originalVto: ViewTreeObserver,
    private val observedView: T,
    private val block: (T) -> Unit
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean =
        observedView.apply {
            // Removal also goes through the view's current observer, in case the captured one has
            // died.
            if (originalVto.isAlive) originalVto.removeOnPreDrawListener(this@AfterLayoutPreDrawListener)
            viewTreeObserver.removeOnPreDrawListener(this@AfterLayoutPreDrawListener)
            block(this)
        }.let { true }
}
