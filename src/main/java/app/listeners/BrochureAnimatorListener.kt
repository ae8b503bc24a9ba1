/*
 * Animator listener for CreateBrochureActivity that acts only when an animation ends. It then
 * hides the text-bullet layout with GONE, so the layout also stops taking space; start, repeat and
 * cancel do nothing.
 */
package app.listeners

import android.animation.Animator
import android.view.View
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity

class BrochureAnimatorListener(private val activity: CreateBrochureActivity) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.layTextBullet.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
