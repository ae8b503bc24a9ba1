/*
 * Implements every Animator.AnimatorListener callback as empty, so it can go wherever a listener
 * is required without reacting to any animation event.
 */
package com.evroza.brochermaker.activity.ui

import android.animation.Animator

internal class NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
