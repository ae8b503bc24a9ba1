package app.fragment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.android.billingclient.api.Purchase
import com.google.android.material.snackbar.Snackbar
import com.evroza.brochermaker.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shows one purchase on the plan screen: marks the matching plan cards selected, then switches to
 * manage-subscription mode. Every defaultValue access throws if the binding is null, and all calls
 * touch views, so this must run on the main thread while the view exists.
 */
class PurchaseUiUpdate(
    private val owner: InAppFrag,
    private val purchase: Purchase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.updatePlanViews()
        // Each product id is compared with the ids for plans 1 to 3. An id that matches none still
        // reaches the restore check below.
        for (productId in purchase.a()) {
            owner.purchases.add(purchase)
            // Null or empty ids are skipped entirely, including the restore snackbar.
            if (!productId.isNullOrEmpty()) {
                if (productId == InAppFrag.getProductId(1)) {
                    // selectedPlan keeps the plan of the last matching id, so with several ids the
                    // later one wins.
                    owner.selectedPlan = 1
                    var drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.border_selected_green,
                        null
                    )
                    owner.defaultValue!!.planOneLayout.setBackground(drawable)
                    owner.defaultValue!!.planOneSelectedIcon.setVisibility(View.VISIBLE)
                    drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.premium_offer_lable_green,
                        null
                    )
                    owner.defaultValue!!.planOneOfferLabel.setImageDrawable(drawable)
                    owner.defaultValue!!.planOneOfferLabel.setVisibility(View.VISIBLE)
                    var color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planOneTitle.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planOnePrice.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planOneDuration.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planOneDetail.setTextColor(color)
                } else if (productId == InAppFrag.getProductId(2)) {
                    // Unlike plan one, plans two and three also hide their unselected icon and
                    // show the selected one.
                    owner.selectedPlan = 2
                    var drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.border_selected_green,
                        null
                    )
                    owner.defaultValue!!.planTwoLayout.setBackground(drawable)
                    owner.defaultValue!!.planTwoUnselectedIcon.setVisibility(View.GONE)
                    owner.defaultValue!!.planTwoSelectedIcon.setVisibility(View.VISIBLE)
                    drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.premium_offer_lable_green,
                        null
                    )
                    owner.defaultValue!!.planTwoOfferLabel.setImageDrawable(drawable)
                    owner.defaultValue!!.planOneOfferLabel.setVisibility(View.GONE)
                    var color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planTwoTitle.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planTwoPrice.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planTwoDuration.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planTwoDetail.setTextColor(color)
                } else if (productId == InAppFrag.getProductId(3)) {
                    // Plan three sets its offer label before swapping the icons. The order has no
                    // effect, since each call touches a different view.
                    owner.selectedPlan = 3
                    var drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.border_selected_green,
                        null
                    )
                    owner.defaultValue!!.planThreeLayout.setBackground(drawable)
                    drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.premium_offer_lable_green,
                        null
                    )
                    owner.defaultValue!!.planThreeOfferLabel.setImageDrawable(drawable)
                    owner.defaultValue!!.planThreeUnselectedIcon.setVisibility(View.GONE)
                    owner.defaultValue!!.planThreeSelectedIcon.setVisibility(View.VISIBLE)
                    owner.defaultValue!!.planOneOfferLabel.setVisibility(View.GONE)
                    var color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planThreeTitle.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planThreePrice.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planThreeDuration.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.defaultValue!!.planThreeDetail.setTextColor(color)
                }
                // restoring is cleared after the first snackbar, so a restore that carries several
                // ids shows the message only once.
                if (owner.restoring) {
                    val container = owner.defaultValue!!.rootLayout
                    val snackbarText =
                        owner.getString(R.string.purchase_text_restored_successfully)
                    val snackbar =
                        Snackbar.make(container, snackbarText, Snackbar.LENGTH_LONG)
                    snackbar.show()
                    owner.restoring = false
                }
            }
        }
        // This runs even when the purchase has no product ids. The purchase and restore buttons
        // are hidden, and the screen switches to manage mode either way.
        owner.defaultValue!!.purchaseButton.setVisibility(View.GONE)
        owner.defaultValue!!.restoreButton.setVisibility(View.GONE)
        val manageText = owner.getString(R.string.manage_subscription_plan)
        owner.defaultValue!!.manageSubscriptionText.setText(manageText)
        owner.manageSubscription = true
        // The shimmer is hidden last, after every plan view has been updated.
        val shimmer = owner.defaultValue!!.shimmerLayout
        shimmer.hideShimmer()
    }
}
