/*
 * Resets the premium screen's plan state and, when a restore is pending, reports it once.
 */
package app.fragment

import com.google.android.material.snackbar.Snackbar
import com.evroza.brochermaker.R

internal suspend inline fun PremiumFragment.finishPurchaseRestore() {
  selectedPlan = 3
  manageSubscription = false
  updatePlanViews()
  // Clearing the flag keeps later calls from repeating the Snackbar.
  if (restoring) {
    Snackbar.make(binding!!.root, getString(R.string.purchase_text_restored_error), Snackbar.LENGTH_LONG).show()
    restoring = false
  }
}
