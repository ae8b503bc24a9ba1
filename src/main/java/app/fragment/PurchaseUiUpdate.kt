/*
 * For each product id in a purchase, this records the purchase on PremiumFragment and compares the
 * id with the three plan ids from getProductId. It restyles the matching plan card and shows a
 * restore message if a restore was pending. After the loop it hides the restore link, relabels the
 * purchase button as manage subscription and sets manageSubscription. The coroutine scope argument
 * is not used.
 */
package app.fragment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.android.billingclient.api.Purchase
import com.google.android.material.snackbar.Snackbar
import com.evroza.brochermaker.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shows one purchase on the plan screen: marks the matching plan cards selected, then switches to
 * manage-subscription mode. Every binding access throws if the binding is null, and all calls
 * touch views, so this must run on the main thread while the view exists.
 */
class PurchaseUiUpdate(
    private val owner: PremiumFragment,
    private val purchase: Purchase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Called once, before any card is restyled, so the per-plan changes below are applied on
        // top of whatever it sets.
        owner.updatePlanViews()
        for (productId in purchase.products) {
            // The purchase is added once per product id, not once per call. A purchase with two
            // ids is added twice, and one with no ids is not added at all.
            owner.purchases.add(purchase)
            // Null or empty ids skip both the plan styling and the restore message.
            if (!productId.isNullOrEmpty()) {
                // An id that matches none of the plan codes 1, 2 or 3 still reaches the restore
                // check below.
                if (productId == PremiumFragment.getProductId(1)) {
                    // selectedPlan ends up as the code of the last matching id. For example, ids
                    // for plans 1 then 3 leave it at 3.
                    owner.selectedPlan = 1
                    // The one-month card gets the green border, the active-plan text, the green
                    // offer label and the selected price colour on its header, full price, slash
                    // and currency.
                    var drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.border_selected_green,
                        null
                    )
                    owner.binding!!.selectLayOneMonths.setBackground(drawable)
                    owner.binding!!.txtOneMonthActivePlan.setVisibility(View.VISIBLE)
                    drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.premium_offer_lable_green,
                        null
                    )
                    owner.binding!!.imgOneMonthBgLabel.setImageDrawable(drawable)
                    owner.binding!!.imgOneMonthBgLabel.setVisibility(View.VISIBLE)
                    // The same colour resource is fetched again for each text view, so all four
                    // texts get color_premium_selected_price.
                    var color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtOneMonthHeader.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtOneMonthFullPrice.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtOneMonthSlash.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtOneMonthCurrency.setTextColor(color)
                } else if (productId == PremiumFragment.getProductId(2)) {
                    // The six-month card gets the same border and label, plus a recoloured
                    // per-month price, and its offer text is hidden before the active text is
                    // shown.
                    owner.selectedPlan = 2
                    var drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.border_selected_green,
                        null
                    )
                    owner.binding!!.selectLaySixMonths.setBackground(drawable)
                    owner.binding!!.txtSixMonthOffer.setVisibility(View.GONE)
                    owner.binding!!.txtSixMonthActivePlan.setVisibility(View.VISIBLE)
                    drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.premium_offer_lable_green,
                        null
                    )
                    owner.binding!!.imgSixMonthBgLabel.setImageDrawable(drawable)
                    owner.binding!!.imgOneMonthBgLabel.setVisibility(View.GONE)
                    var color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtSixMonthHeader.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtSixMonthFullPrice.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtPerMonthPriceForSixMonth.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtSixMonthSlash.setTextColor(color)
                } else if (productId == PremiumFragment.getProductId(3)) {
                    // The twelve-month branch follows the six-month one: green border and label,
                    // offer text hidden, active text shown, and four price texts recoloured.
                    owner.selectedPlan = 3
                    var drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.border_selected_green,
                        null
                    )
                    owner.binding!!.selectLayTwelveMonths.setBackground(drawable)
                    drawable = ResourcesCompat.getDrawable(
                        owner.resources,
                        R.drawable.premium_offer_lable_green,
                        null
                    )
                    owner.binding!!.imgTwelveBgLabel.setImageDrawable(drawable)
                    owner.binding!!.txtTwelveMonthOffer.setVisibility(View.GONE)
                    owner.binding!!.txtTwaleMonthActivePlan.setVisibility(View.VISIBLE)
                    owner.binding!!.imgOneMonthBgLabel.setVisibility(View.GONE)
                    var color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtTwelveMonthHeader.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtTwelveMonthFullPrice.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtPerMonthPriceForTwelveMonth.setTextColor(color)
                    color = ResourcesCompat.getColor(
                        owner.resources,
                        R.color.color_premium_selected_price,
                        null
                    )
                    owner.binding!!.txtTwelveMonthSlash.setTextColor(color)
                }
                // The snackbar shows at most once per restore, because the flag is cleared right
                // after. It fires on the first non-empty id even if that id matched no plan, and
                // later ids stay silent.
                if (owner.restoring) {
                    val container = owner.binding!!.root
                    val snackbarText =
                        owner.getString(R.string.purchase_text_restored_successfully)
                    val snackbar =
                        Snackbar.make(container, snackbarText, Snackbar.LENGTH_LONG)
                    snackbar.show()
                    owner.restoring = false
                }
            }
        }
        // This runs even when the purchase has no product ids. The restore button is hidden, and
        // the purchase button turns into the manage-subscription button either way.
        owner.binding!!.txtViewRestorePurchase.setVisibility(View.GONE)
        val manageText = owner.getString(R.string.manage_subscription_plan)
        owner.binding!!.btnSubsPurchase.setText(manageText)
        // This flag is set true on every call, and nothing here resets it.
        owner.manageSubscription = true
    }
}
