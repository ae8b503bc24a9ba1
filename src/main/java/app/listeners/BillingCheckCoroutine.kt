/*
 * Once the splash activity is started, it collects the billing client's purchases flow and records
 * purchase flags in preferences. BillingCheckCoroutine.run waits in whenStarted, runs
 * CollectPurchasesCoroutine, and each emitted list goes through PurchaseCollector. Only purchases
 * in the PURCHASED state set the flags to true, and they are acknowledged if they are not yet.
 */
package app.listeners

import androidx.lifecycle.whenStarted
import com.android.billingclient.api.Purchase
import com.evroza.brochermaker.activity.ui.SplashActivity
import kotlinx.coroutines.flow.FlowCollector

class BillingCheckCoroutine(private val splashActivity: SplashActivity) {

    suspend fun run() {
        // whenStarted runs the block only while the lifecycle is at least STARTED and suspends it
        // otherwise.
        splashActivity.whenStarted {
            CollectPurchasesCoroutine(splashActivity).run()
        }
    }

    class CollectPurchasesCoroutine(private val splashActivity: SplashActivity) {

        suspend fun run() {
            splashActivity.mBillingClient.purchases.collect(PurchaseCollector(splashActivity))
        }

        class PurchaseCollector(private val splashActivity: SplashActivity) :
            FlowCollector<List<Purchase>> {

            override suspend fun emit(value: List<Purchase>) {
                handlePurchases(value)
            }

            private suspend fun handlePurchases(purchases: List<Purchase>) {
                splashActivity.state.toString()
                // An empty list resets all three flags to false; a non-empty list with no
                // PURCHASED entry leaves them as they were.
                if (purchases.isEmpty()) {
                    splashActivity.preferences.putBoolean2("isPurchase", false)
                    splashActivity.preferences.putBoolean2("isRefreshData", false)
                    splashActivity.preferences.putBoolean2("isRefreshDataMore", false)
                    splashActivity.state++
                    return
                }
                for (purchase in purchases) {
                    // Pending purchases are skipped
                    val isValidPurchase = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    if (isValidPurchase) {
                        splashActivity.preferences.putBoolean2("isPurchase", true)
                        splashActivity.preferences.putBoolean2("isRefreshData", true)
                        splashActivity.preferences.putBoolean2("isRefreshDataMore", true)
                        if (!purchase.isAcknowledged) {
                            splashActivity.mBillingClient.acknowledgePurchase(purchase)
                        }
                    }
                }
                // The state counter goes up once per emitted list, on both the empty and the
                // non-empty path.
                splashActivity.state++
            }
        }
    }
}
