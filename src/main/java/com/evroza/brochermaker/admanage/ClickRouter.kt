/*
 * Serves as one View.OnClickListener shared by several screens. The kind value passed at
 * construction chooses the branch, and that branch casts target to the type it expects. The cast
 * happens only at click time, so a mismatched target throws ClassCastException when the view is
 * clicked, not when the listener is created. Depending on the branch, a click hides an ad frame
 * and moves on, slides out a panel, finishes the host activity, or triggers back navigation.
 */
package com.evroza.brochermaker.admanage

import android.view.View
import android.view.animation.AccelerateInterpolator
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.NewHomeMain
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity
import app.fragment.DragListFragment
import app.fragment.PrivacyPolicyFragment
import app.fragment.SearchFragment3
import app.fragment.TermsFragment
import app.util3.BrochureUtils

/**
 * Shared click listener; [kind] selects which screen's click handling runs on [target].
 */
class ClickRouter(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 closes an ad, 1 slides a container, 2 and 4 finish the host, 3 goes back from search,
     * and any other value goes back in the Unsplash picker.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The custom ad's close button: hide its frame and continue.
                val adUtils = target as AdUtils
                adUtils.mFrameLayout?.visibility = View.GONE
                adUtils.openNextActivity()
            }

            1 -> {
                val fragment = target as DragListFragment
                // The !! below throws if the fragment is no longer attached to a
                // CreateBrochureActivity.
                var currentBrochureActivity = fragment.activity as CreateBrochureActivity?

                if (currentBrochureActivity!!.binding.layContainer.visibility == View.VISIBLE) {
                    currentBrochureActivity.binding.layContainer.apply {
                        // Translates the container left by its own left offset. For example, with
                        // left = 300 the translationX becomes -300, putting its left edge at the
                        // parent's left edge.
                        animate()
                            .translationX(-this.left.toFloat())
                            .setDuration(200)
                            .setInterpolator(AccelerateInterpolator()).start()
                    }
                    // Posted after 200 ms, the same as the animation duration, so the container is
                    // hidden only after the slide finishes.
                    CreateBrochureActivity.UiHandler().postDelayed(currentBrochureActivity.HideRunnable(), 200)
                }
            }

            2 -> {
                val privacyPolicyFragment = target as PrivacyPolicyFragment

                // finishAfterTransition runs only when BrochureUtils reports the host activity as
                // alive.
                if (BrochureUtils.isActivityAlive(privacyPolicyFragment.hostActivity)) {
                    privacyPolicyFragment.hostActivity?.finishAfterTransition()
                }
            }

            3 -> {
                ((target as SearchFragment3).activity as NewHomeMain).onBackPressed()
            }

            4 -> {
                val termsFragment = target as TermsFragment
                if (BrochureUtils.isActivityAlive(termsFragment.hostActivity)) {
                    termsFragment.hostActivity?.finishAfterTransition()
                }
            }

            else -> {
                (target as UnsplashPickerActivity).onBackPressed()
            }
        }
    }
}
