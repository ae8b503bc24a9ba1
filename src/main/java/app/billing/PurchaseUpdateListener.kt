/*
 * Hands each onPurchasesUpdated result straight to the supplied CompletableValue by completing it.
 */
package app.billing

import app.coroutines.CompletableValue
import com.android.billingclient.api.c_2

class PurchaseUpdateListener(private val channel: CompletableValue<c_2>) : BillingResultListener {
    override fun onPurchasesUpdated(result: c_2) {
        channel.complete(result)
    }
}
