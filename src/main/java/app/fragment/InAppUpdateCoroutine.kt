/*
 * Collects the billing client's purchase lists while the fragment's view is at least started,
 * restarting each time it starts again. An empty list finishes the restore on the main thread, and
 * any other list is processed.
 */
package app.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InAppUpdateCoroutine(private val fragment: PremiumFragment) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.mBillingClient.purchases.collect { list ->
                if (list.isEmpty()) {
                    withContext(Dispatchers.Main) { fragment.finishPurchaseRestore() }
                } else {
                    fragment.processPurchases(list)
                }
            }
        }
    }
}
