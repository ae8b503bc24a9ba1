/*
 * One-shot global-layout hook: after the next layout pass it runs the action on the view, then
 * unregisters itself.
 */
package com.evroza.brochermaker.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver

class DoOnGlobalLayoutListener<T : View>(
    private val action: (T) -> Unit,
    private val observedView: T,
    private val vto: ViewTreeObserver
) : ViewTreeObserver.OnGlobalLayoutListener {


    @SuppressLint("ObsoleteSdkInt")
    override fun onGlobalLayout() {
        action(observedView)
        // If the captured observer is dead, removal goes through the view's current observer
        // instead.
        if (vto.isAlive) {
            vto.removeOnGlobalLayoutListener(this)
        } else {
            observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
