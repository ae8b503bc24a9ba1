/*
 * Works both as a host that shows one fragment chosen by an int extra and as a base class whose
 * subclasses keep their own content, since its onCreate returns early when the extra is absent.
 * Closing the hosted screen or completing a purchase closes the activity. The remaining hooks do
 * nothing here.
 */
package com.evroza.brochermaker.activity.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.fragment.PremiumFragment
import app.fragment.PrivacyPolicyFragment
import app.fragment.SettingFragment
import app.fragment.TermsFragment
import com.evroza.brochermaker.R
import com.evroza.brochermaker.interFace.InAppScreenFragmentDialogListener

/**
 * Hosts the one screen that the extra EXTRA_FRAGMENT_SIGNUP names (1 settings, 2 premium,
 * 3 privacy policy, 5 terms), with the extra "bundle" as its arguments. Without that extra it
 * shows nothing of its own, so the screens that extend it keep their own content.
 */
open class BaseFragmentActivity : app.listeners.BaseActivity(), View.OnClickListener,
    InAppScreenFragmentDialogListener {

    /** The screen's header, if it has one; a hosted screen may hide it. */
    var headerView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning before setContentView leaves the layout to the subclass.
        if (!intent.hasExtra(EXTRA_FRAGMENT_SIGNUP)) {
            return
        }
        setContentView(R.layout.activity_base_fragment)
        // After recreation the fragment manager brings the hosted fragment back, so it is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            // Codes other than 1, 2, 3 and 5, such as 4 or the default 0, close the screen with
            // nothing shown.
            val fragment: Fragment = when (intent.getIntExtra(EXTRA_FRAGMENT_SIGNUP, 0)) {
                1 -> SettingFragment()
                2 -> PremiumFragment()
                3 -> PrivacyPolicyFragment()
                5 -> TermsFragment()
                else -> {
                    finish()
                    return
                }
            }
            // The arguments are null when no "bundle" extra was sent.
            fragment.arguments = intent.getBundleExtra("bundle")
            supportFragmentManager.beginTransaction()
                .replace(R.id.baseFragmentContainer, fragment)
                .commit()
        }
    }

    override fun onClick(view: View) {}

    override fun onCloseInAppScreen() {
        finish()
    }

    /** The purchase is done and stored, so the premium screen has nothing left to offer. */
    override fun onPurchaseCompleted() {
        finish()
    }

    open fun onLoadFinished() {}

    open fun refreshData() {}

    companion object {
        const val EXTRA_FRAGMENT_SIGNUP = "EXTRA_FRAGMENT_SIGNUP"
    }
}
