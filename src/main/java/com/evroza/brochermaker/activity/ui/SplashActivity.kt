/*
 * Runs the splash screen. onCreate sets up an InAppBilling client tied to this activity's
 * lifecycle, stores two preference strings, starts a BillingCheckCoroutine on the IO dispatcher
 * and then calls loadConfig. loadConfig asks SplashViewModel for ads data and passes each observed
 * value to SplashResultHandler, which receives this activity. showSplashFragment swaps in
 * EmptyStateFragment and queues a SplashCallback for it. While EmptyStateFragment.started is set,
 * Back shows an exit dialog instead of the default handling.
 */
package com.evroza.brochermaker.activity.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.DialogAppBinding
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.billing.InAppBilling
import com.evroza.brochermaker.databinding.ActivitySplashBinding
import app.common.AppPreferences
import app.fragment.EmptyStateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.listeners.BaseActivity
import app.listeners.BillingCheckCoroutine
import app.listeners.DialogDismissListener
import app.listeners.MultiActionClickListener2
import app.listeners.SplashCallback
import app.listeners.SplashResultHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.splash.SplashViewModel
import util.formatSsh

class SplashActivity : BaseActivity(), View.OnClickListener,
    PurchasesUpdatedListener {


    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Starts at INITIAL_STATE (0), and no code in this class assigns it again.
     */
    var state = INITIAL_STATE

    val preferences: AppPreferences by inject()

    private val viewModel: SplashViewModel by viewModel()
    lateinit var mBillingClient: InAppBilling


    /**
     * Purchase updates sent to this listener are ignored, because the body is empty.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {

    }

    override fun onBackPressed() {

        // started is a flag shared through the fragment's companion; when it is false, Back falls
        // through to the default behaviour.
        if (EmptyStateFragment.started) {
            //Prompt Exit Dialog
            val promptDialogBinding = DialogAppBinding.inflate(layoutInflater)
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setView(promptDialogBinding.root)

            val promptDialog = dialogBuilder.create()
            promptDialogBinding.apply {
                titleText.text = getString(R.string.exit)
                descText.text = getString(R.string.exit_desc)
                cancelButton.setOnClickListener(DialogDismissListener(promptDialog, 1))
                okButton.setOnClickListener(MultiActionClickListener2(promptDialog, this@SplashActivity, 2))
            }

            //Make Border Corner Rounded in Dialog View
            promptDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This call replaces the transparent drawable set just above, so the rounded resource
            // is the background that shows.
            promptDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_background)

            promptDialog.show()

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Any click routed to this listener acts exactly like Back, so it can also open the exit
     * dialog.
     */
    override fun onClick(view: View?) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, otherwise Android throws, so
        // this call has to stay above the inflate-and-set step.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mBillingClient = InAppBilling(
            CoroutineScope(
                SupervisorJob() + Dispatchers.Default
            ),
            this
        )

        // Registering the client lets it receive this activity's lifecycle events; onDestroy
        // removes it again.
        lifecycle.addObserver(mBillingClient)

        preferences.putString2("app_name", packageName)
        preferences.putString2("ratio", "3:4")

        // lifecycleScope cancels this check if the activity is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) { BillingCheckCoroutine(this@SplashActivity).run() }
        loadConfig()
    }

    override fun onDestroy() {

        // The client's own teardown runs with this activity before it stops observing the
        // lifecycle.
        mBillingClient.onDestroy(this)
        lifecycle.removeObserver(mBillingClient)
        super.onDestroy()
    }

    fun loadConfig() {
        // Cleared every time the config is loaded.
        preferences.putBoolean2("isResume", false)
        // A missing ssh value is sent as the text "null"
        val interstitialAds = viewModel.getAds(
            AppMainApplication.getInstance2().ssh?.let { formatSsh(it) }.toString(),
            (packageName)
        )

        // Bound to this activity's lifecycle; SplashResultHandler decides from each value.
        interstitialAds.observe(this@SplashActivity) {
            SplashResultHandler(this).invoke(it)
        }
    }

    fun showSplashFragment() {
        // Skips the transaction on an activity that is going away, because committing there would
        // fail.
        if (!this.isDestroyed && !this.isFinishing) {
            val fragment: Fragment = EmptyStateFragment()
            // Queue the callback the fragment runs for this activity
            EmptyStateFragment.pendingActions.add(SplashCallback(this))
            fragment.arguments = Bundle()
            try {
                // addToBackStack(null) records the swap, so a default Back can pop it. A commit
                // after the state has been saved throws IllegalStateException, which is caught and
                // printed rather than crashing the splash.
                supportFragmentManager.beginTransaction().replace(R.id.splashScreenContainer, fragment)
                    .addToBackStack(null).commit()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
