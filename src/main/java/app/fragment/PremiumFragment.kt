/*
 * Runs the subscription screen: it lists pro features, fills three plan cards with prices and
 * savings from the billing client's product details, and lets the user pick a plan and buy it,
 * open store subscription management, or restore. Each created view builds its own InAppBilling on
 * a background scope, registers it on the fragment lifecycle and releases it in onDestroyView.
 * Once product details arrive, the price views are filled and active subscriptions are queried.
 * processPurchases rebuilds purchases, and updatePlanViews lays owned plans over the selected-plan
 * highlight. Views are reached through binding, which is non-null only while the view exists.
 */
package app.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapter.FeatureAdapter
import app.binding.FragmentPremiumBinding
import app.model.Feature
import app.util2.AppUtils
import app.util3.BrochureUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BaseFragmentActivity
import com.evroza.brochermaker.billing.InAppBilling
import com.evroza.brochermaker.interFace.InAppScreenFragmentDialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType
import android.content.ComponentCallbacks
import androidx.lifecycle.Observer
import app.common.AppPreferences
import kotlin.jvm.internal.FunctionAdapter
import org.koin.android.ext.android.get

class PremiumFragment : Fragment, View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    var binding: FragmentPremiumBinding? = null
    /**
     * Created anew in onViewCreated and released in onDestroyView, so it must not be used before
     * the first view is created.
     */
    lateinit var mBillingClient: InAppBilling
    /**
     * Filled in weekly, monthly, yearly order from whichever ids the store returned; a missing id
     * shifts later ones down, so indexes 0 to 2 match plans 1 to 3 only when all three are
     * present.
     */
    private val productDetails: ArrayList<ProductDetails> = ArrayList()
    /**
     * Purchases counted as owned; updatePlanViews highlights every plan whose product id appears
     * in any of them.
     */
    val purchases: ArrayList<Purchase> = arrayListOf()
    /**
     * Host activity callback, set in onAttach and cleared again in both onDetach and
     * onDestroyView.
     */
    var listener: InAppScreenFragmentDialogListener? = null
    private val featureAdapter = FeatureAdapter()
    /**
     * Seven fixed feature images, submitted once to featureAdapter each time the view is created.
     */
    private val proFeatures: List<Feature> =
        listOf(
            Feature(R.drawable.ic_pro_inapp),
            Feature(R.drawable.ic_creative_inapp),
            Feature(R.drawable.ic_remove_ads_inapp),
            Feature(R.drawable.ic_curve_inapp),
            Feature(R.drawable.ic_custom_inapp),
            Feature(R.drawable.ic_remove_water_inapp),
            Feature(R.drawable.ic_shape_inapp),
        )

    // currently selected plan and its product
    private var selectedProduct: ProductDetails? = null
    /**
     * 0 means no plan chosen; 1, 2 and 3 pick productDetails index 0, 1 and 2 and the weekly,
     * monthly and yearly cards.
     */
    var selectedPlan = 0
    /**
     * When true, plan cards ignore taps and the purchase button opens the store subscription page
     * instead of a billing flow.
     */
    var manageSubscription = false
    /**
     * Raised by the restore link just before active subscriptions are queried.
     */
    var restoring = false

    /**
     * Resolves AppPreferences through Koin, with this fragment as the component, the first time
     * its value is read.
     */
    val lazyDrawables = lazy(ServiceLocatorLazy(this))

    constructor()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement InAppScreenFragmentDialogListener; attaching to one
        // that doesn't ends in a ClassCastException.
        try {
            listener = activity as InAppScreenFragmentDialogListener
        } catch (e: ClassCastException) {
            val simpleName =
                ((PremiumFragment::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>).simpleName
            throw ClassCastException("$activity must implement '$simpleName'")
        }

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPremiumBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
        // The billing client is released and unregistered before binding is dropped; onViewCreated
        // builds a new one for the next view, so these two steps must stay paired with it.
        mBillingClient.onDestroy(this)
        this.lifecycle.removeObserver(mBillingClient)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SupervisorJob keeps one failed child coroutine from cancelling the rest of the billing
        // scope, and Default keeps that work off the main thread.
        mBillingClient = InAppBilling(CoroutineScope(SupervisorJob() + Dispatchers.Default), this)
        // Registered on the fragment's lifecycle, not the view's; the matching removeObserver is
        // in onDestroyView.
        this.lifecycle.addObserver(mBillingClient)
        // The billing client posts each acknowledgement's result; an acknowledged one is stored.
        mBillingClient.isBillingConnected.observe(viewLifecycleOwner, AcknowledgePurchaseHandler(this))
        // setup click listeners
        binding!!.btnClose.setOnClickListener(this)
        // Every clickable view shares onClick, which branches on the view id.
        binding!!.btnSubsPurchase.setOnClickListener(this)
        binding!!.txtViewPrivacyPolicyLink.setOnClickListener(this)
        binding!!.txtViewTermsOfUseLink.setOnClickListener(this)
        binding!!.layParentOneMonth.setOnClickListener(this)
        binding!!.layParentSixMonths.setOnClickListener(this)
        binding!!.layParentTwelveMonths.setOnClickListener(this)
        binding!!.txtViewRestorePurchase.setOnClickListener(this)
        binding!!.rvFeatures.adapter = featureAdapter
        featureAdapter.submitList(proFeatures)

        // Each purchases update replaces the owned list on the main thread, where the views are
        // touched; an empty one (also Restore's answer when the store has none) ends the restore.
        viewLifecycleOwner.lifecycleScope.launch {
            InAppUpdateCoroutine(this@PremiumFragment).run()
        }

        // setup observers. observer gets notified when ui should process product details
        // of the subscription products
        mBillingClient.products.observe(viewLifecycleOwner) { skuDetailsMap ->
            productDetails.clear()
            // Clearing first makes each emission replace the list; ids are added in this fixed
            // order, not in map order.
            skuDetailsMap["brochermaker_weekly"]?.let { productDetails.add(it) }
            skuDetailsMap["brochermaker_monthly"]?.let { productDetails.add(it) }
            skuDetailsMap["brochermaker_yearly"]?.let { productDetails.add(it) }

            // With no products nothing below runs, including the active subscription query.
            if (productDetails.size > 0) {
                // Stays 0 when the first product has no subscription offers; both savings labels
                // are computed against this value.
                var weeklyPriceMicros = 0L
                // Only the first pricing phase of the first offer is read, here and for the other
                // two plans.
                productDetails[0].subscriptionOfferDetails?.let {
                    weeklyPriceMicros = it[0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                    // Micros to currency units: 4_990_000 micros gives 4.99f.
                    val price = it[0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1E06f
                    binding!!.txtOneMonthCurrency.text = it[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
                    binding!!.txtOneMonthFullPrice.text =
                        formatPrice(price, it[0].pricingPhases.pricingPhaseList[0].formattedPrice)
                    binding!!.txtMonthlyPriceDetails.text = String.format(
                        getString(R.string.app_subs_description_monthly_price),
                        it[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode + " " +
                            formatPrice(price, it[0].pricingPhases.pricingPhaseList[0].formattedPrice)
                    )
                }
                // getOrNull skips this card when fewer than two products came back.
                productDetails.getOrNull(1)?.subscriptionOfferDetails?.let {
                    val sixMonthPriceMicros = it[0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                    val price = it[0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1E06f
                    binding!!.txtSixMonthCurrency.text = it[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
                    // The per-month figure is the full price divided by 4 and rounded up: 9.99
                    // gives 2.4975 and shows 3.
                    binding!!.txtPerMonthPriceForSixMonth.text =
                        it[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode + "  " +
                            Math.ceil((price / 4.0f).toDouble()).toInt() + " " +
                            getString(R.string.price_tag_per_month)
                    binding!!.txtSixMonthFullPrice.text =
                        formatPrice(price, it[0].pricingPhases.pricingPhaseList[0].formattedPrice)
                    binding!!.txtSixMonthlyPriceDetails.text = String.format(
                        getString(R.string.app_subs_description_six_monthly_price),
                        it[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode + " " +
                            formatPrice(price, it[0].pricingPhases.pricingPhaseList[0].formattedPrice)
                    )
                    // Plan code 2 makes calculateSavingsPercent compare this price with six weekly
                    // prices.
                    val savings = calculateSavingsPercent(2, weeklyPriceMicros, sixMonthPriceMicros)
                    // The offer label is shown and the active label hidden here; updatePlanViews
                    // swaps them for an owned plan.
                    binding!!.txtSixMonthActivePlan.visibility = View.GONE
                    binding!!.txtSixMonthOffer.visibility = View.VISIBLE
                    binding!!.txtSixMonthOffer.text = String.format(
                        getString(R.string.SIX_MONTH_OFFER_LABEL),
                        "${Math.ceil(savings.toDouble()).toInt()}%"
                    )
                }
                // Skipped when fewer than three products came back.
                productDetails.getOrNull(2)?.subscriptionOfferDetails?.let {
                    val price = it[0].pricingPhases.pricingPhaseList[0].priceAmountMicros / 1E06f
                    binding!!.txtTwelveMonthCurrency.text = it[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
                    // Full price over 12, rounded up: 29.99 gives 2.499 and shows 3.
                    binding!!.txtPerMonthPriceForTwelveMonth.text =
                        it[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode + "  " +
                            Math.ceil((price / 12.0f).toDouble()).toInt() + " " +
                            getString(R.string.price_tag_per_month)
                    binding!!.txtTwelveMonthFullPrice.text =
                        formatPrice(price, it[0].pricingPhases.pricingPhaseList[0].formattedPrice)
                    binding!!.txtTwelveMonthPriceDetails.text = String.format(
                        getString(R.string.app_subs_description_yearly_price),
                        it[0].pricingPhases.pricingPhaseList[0].priceCurrencyCode + " " +
                            formatPrice(price, it[0].pricingPhases.pricingPhaseList[0].formattedPrice)
                    )
                    // Plan code 3 compares the yearly price with twelve weekly prices.
                    val savings = calculateSavingsPercent(
                        3, weeklyPriceMicros,
                        it[0].pricingPhases.pricingPhaseList[0].priceAmountMicros
                    )
                    binding!!.txtTwaleMonthActivePlan.visibility = View.GONE
                    binding!!.txtTwelveMonthOffer.visibility = View.VISIBLE
                    binding!!.txtTwelveMonthOffer.text = String.format(
                        getString(R.string.TWELVE_MONTH_OFFER_LABEL),
                        "${Math.ceil(savings.toDouble()).toInt()}%"
                    )
                }
                // Headings are filled only after at least one product has arrived.
                binding!!.txtSubsDetailsHeadingPro.text =
                    String.format(getString(R.string.app_name_pro), getString(R.string.app_name))
                binding!!.txtSubsDescription.text =
                    String.format(getString(R.string.app_subs_description), getString(R.string.app_name))
                // Runs on IO after the prices are on screen, and again on every later products
                // emission.
                lifecycleScope.launch(Dispatchers.IO) {
                    queryActiveSubscriptions()
                }
            }
        }
    }

    /**
     * Called from IO by both the products observer and the restore link.
     */
    private fun queryActiveSubscriptions() {
        mBillingClient.queryActiveSubscriptions()
    }

    /**
     * The list is cleared first, so an empty or all-pending input leaves nothing owned. Each
     * purchased entry is handed to PurchaseUiUpdate on Main, one after another in input order.
     */
    suspend fun processPurchases(purchasesList: List<Purchase>) {
        purchases.clear()
        for (purchase in purchasesList) {
            // only completed purchases mark a plan as owned
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            // Both the list and the views are touched on Main.
            withContext(Dispatchers.Main, PurchaseUiUpdate(this, purchase))
        }
    }

    /**
     * Acknowledges only purchases that are PURCHASED and not yet acknowledged, one at a time in
     * list order.
     */
    private suspend fun acknowledgePurchases(purchasesList: List<Purchase>) {
        for (purchase in purchasesList) {
            if (!purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                mBillingClient.acknowledgePurchase(purchase)
            }
        }


    }

    /**
     * Redraws the three cards in three passes. Every card is first reset to the unselected look,
     * then the selectedPlan card gets the green highlight, then each owned plan is highlighted and
     * shows its active label. Because owned plans are applied last, they stay highlighted even
     * when another plan is selected. It must run on the main thread while the view exists.
     */
    @SuppressLint("ResourceAsColor")
    fun updatePlanViews() {
        binding!!.selectLayOneMonths.background = drawable(R.drawable.bg_premium_subscription)
        binding!!.txtOneMonthActivePlan.visibility = View.GONE
        binding!!.imgOneMonthBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_blue))
        binding!!.txtTwelveMonthFullPrice.setTextColor(color(R.color.color_premium_price))
        binding!!.txtTwelveMonthHeader.setTextColor(color(R.color.color_premium_price))
        binding!!.txtPerMonthPriceForTwelveMonth.setTextColor(color(R.color.color_premium_sub_price))
        binding!!.txtTwelveMonthSlash.setTextColor(color(R.color.color_premium_price))

        binding!!.selectLaySixMonths.background = drawable(R.drawable.bg_premium_subscription)
        binding!!.txtSixMonthFullPrice.setTextColor(color(R.color.color_premium_price))
        binding!!.txtSixMonthHeader.setTextColor(color(R.color.color_premium_price))
        binding!!.txtPerMonthPriceForSixMonth.setTextColor(color(R.color.color_premium_sub_price))
        binding!!.txtSixMonthSlash.setTextColor(color(R.color.color_premium_price))
        binding!!.txtSixMonthActivePlan.visibility = View.GONE
        binding!!.txtSixMonthOffer.visibility = View.VISIBLE
        binding!!.imgSixMonthBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_blue))

        binding!!.selectLayTwelveMonths.background = drawable(R.drawable.bg_premium_subscription)
        binding!!.txtTwaleMonthActivePlan.visibility = View.GONE
        binding!!.txtTwelveMonthOffer.visibility = View.VISIBLE
        binding!!.imgTwelveBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_blue))
        binding!!.txtOneMonthFullPrice.setTextColor(color(R.color.color_premium_price))
        binding!!.txtOneMonthHeader.setTextColor(color(R.color.color_premium_price))
        binding!!.txtOneMonthCurrency.setTextColor(color(R.color.color_premium_sub_price))
        binding!!.txtOneMonthSlash.setTextColor(color(R.color.color_premium_price))

        // A selectedPlan of 0, or any value other than 1 to 3, leaves every card in the reset
        // look.
        when (selectedPlan) {
            1 -> {
                binding!!.imgOneMonthBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_green))
                binding!!.selectLayOneMonths.background =
                    drawable(R.drawable.border_selected_green)
                binding!!.txtOneMonthFullPrice.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtOneMonthHeader.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtOneMonthCurrency.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtOneMonthSlash.setTextColor(color(R.color.color_premium_selected_price))
            }
            2 -> {
                binding!!.imgSixMonthBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_green))
                binding!!.selectLaySixMonths.background =
                    drawable(R.drawable.border_selected_green)
                binding!!.txtSixMonthFullPrice.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtSixMonthHeader.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtPerMonthPriceForSixMonth.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtSixMonthSlash.setTextColor(color(R.color.color_premium_selected_price))
            }
            3 -> {
                binding!!.imgTwelveBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_green))
                binding!!.selectLayTwelveMonths.background =
                    drawable(R.drawable.border_selected_green)
                binding!!.txtTwelveMonthFullPrice.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtTwelveMonthHeader.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtPerMonthPriceForTwelveMonth.setTextColor(color(R.color.color_premium_selected_price))
                binding!!.txtTwelveMonthSlash.setTextColor(color(R.color.color_premium_selected_price))
            }
        }

        // highlight the plans that are already purchased
        for (purchase in purchases) {
            // A purchase can list several products; each is matched against the getProductId ids,
            // and unknown ids are ignored.
            for (s in purchase.products) {
                // getProductId(1) is the weekly id, which belongs to the first card.
                if (s == getProductId(1)) {
                    binding!!.selectLayOneMonths.background = drawable(R.drawable.border_selected_green)
                    binding!!.txtOneMonthActivePlan.visibility = View.VISIBLE
                    binding!!.imgOneMonthBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_green))
                    binding!!.txtOneMonthFullPrice.setTextColor(color(R.color.color_premium_selected_price))
                    binding!!.txtOneMonthHeader.setTextColor(color(R.color.color_premium_selected_price))
                    binding!!.txtOneMonthCurrency.setTextColor(color(R.color.color_premium_selected_price))

                } else if (s == getProductId(2)) {
                    binding!!.selectLaySixMonths.background = drawable(R.drawable.border_selected_green)
                    // For an owned plan, the active-plan label replaces the offer label.
                    binding!!.txtSixMonthOffer.visibility = View.GONE
                    binding!!.txtSixMonthActivePlan.visibility = View.VISIBLE
                    binding!!.imgSixMonthBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_green))
                    binding!!.txtSixMonthFullPrice.setTextColor(color(R.color.color_premium_selected_price))
                    binding!!.txtSixMonthHeader.setTextColor(color(R.color.color_premium_selected_price))
                    binding!!.txtPerMonthPriceForSixMonth.setTextColor(color(R.color.color_premium_selected_price))
                } else if (s == getProductId(3)) {
                    binding!!.selectLayTwelveMonths.background = drawable(R.drawable.border_selected_green)
                    binding!!.txtTwelveMonthOffer.visibility = View.GONE
                    binding!!.txtTwaleMonthActivePlan.visibility = View.VISIBLE
                    binding!!.imgTwelveBgLabel.setImageDrawable(drawable(R.drawable.premium_offer_lable_green))
                    binding!!.txtTwelveMonthFullPrice.setTextColor(color(R.color.color_premium_selected_price))
                    binding!!.txtTwelveMonthHeader.setTextColor(color(R.color.color_premium_selected_price))
                    binding!!.txtPerMonthPriceForTwelveMonth.setTextColor(color(R.color.color_premium_selected_price))

                }
            }
        }
    }


    /**
     * Only an OK result with a non-null list is handled; every other response code, user
     * cancellation included, does nothing here.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            val billingClient = mBillingClient
            // Runs on the billing client's own scope rather than on the fragment's.
            billingClient.coroutineScope.launch {
                acknowledgeSubscriptions(billingClient, list)
            }
            InAppBilling.handlePurchases(list)
            InAppBilling.handlePurchases(list)
            // lifecycleScope is cancelled when the fragment is destroyed, so this pass can end
            // early.
            lifecycleScope.launch(Dispatchers.Default) {
                acknowledgePurchases(list)
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch.
        when (view?.id) {
            R.id.btnClose -> listener?.onCloseInAppScreen()
            R.id.layParentOneMonth -> {
                // While manageSubscription is set, the plan choice is locked.
                if (manageSubscription) return
                selectedPlan = 1
                updatePlanViews()
            }
            R.id.layParentSixMonths -> {
                if (manageSubscription) return
                selectedPlan = 2
                updatePlanViews()
            }
            R.id.layParentTwelveMonths -> {
                if (manageSubscription) return
                selectedPlan = 3
                updatePlanViews()
            }
            R.id.btnSubsPurchase -> {
                // Plan 0 keeps the earlier selectedProduct, which starts null, so without a chosen
                // plan no billing flow starts.
                selectedProduct = when (selectedPlan) {
                    1 -> productDetails.getOrNull(0)
                    2 -> productDetails.getOrNull(1)
                    3 -> productDetails.getOrNull(2)
                    else -> selectedProduct
                }
                if (manageSubscription) {
                    // open the Play Store subscription management screen for the selected plan
                    val uri = Uri.parse(
                        "https://play.google.com/store/account/subscriptions?sku=" + getProductId(selectedPlan )
                            .toString() + "&package=" + context?.packageName.toString()
                    )
                    // The URL carries getProductId(selectedPlan), so plan 0 falls through to the
                    // yearly id.
                    context?.let {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // If the view intent resolves to an activity that isn't exported, a toast
                        // is shown instead of starting it.
                        if (!intent.resolveActivityInfo(it.packageManager, PackageManager.GET_META_DATA).exported) {
                            AppUtils.showToast(it, Toast.LENGTH_SHORT, getString(R.string.err_no_app_found))
                            return@let
                        }
                        startActivity(intent)
                    }
                }
                else selectedProduct?.let {
                    // Starts the store purchase only when a product was found for the plan.
                    launchBillingFlow(it)
                }
            }
            R.id.txtViewTermsOfUseLink -> {
                val bundle=Bundle()
                bundle.putString("come_from", "setting")
                // Opens BaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP 5 and come_from set to
                // setting, but only while the host activity is alive.
                if( BrochureUtils.isActivityAlive(activity)){
                    val intent = Intent(activity, BaseFragmentActivity::class.java)
                    intent.putExtra("bundle", bundle)
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP",5)
                    startActivity(intent)
                }
            }
            R.id.txtViewPrivacyPolicyLink-> {
                val bundle=Bundle()
                bundle.putString("come_from", "setting")
                // Same as the terms link, except EXTRA_FRAGMENT_SIGNUP is 3.
                if( BrochureUtils.isActivityAlive(activity)){
                    val intent = Intent(activity, BaseFragmentActivity::class.java)
                    intent.putExtra("bundle", bundle)
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP",3)
                    startActivity(intent)
                }
            }
            R.id.txtViewRestorePurchase -> {
                // Set before the query is launched, so it is already true when the answer comes
                // back.
                restoring = true
                lifecycleScope.launch(Dispatchers.IO) {
                    queryActiveSubscriptions()
                }
            }

        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun launchBillingFlow(productDetails: ProductDetails) {
        // Only the product's first subscription offer is bought; its offer token goes with the
        // product details into a single-item list.
        val productDetailsParams =
            productDetails.subscriptionOfferDetails?.get(0)?.let {
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(it.offerToken)
                    .build()
            }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        // requireActivity throws if the fragment is detached; the billing flow is launched against
        // the host activity.
        mBillingClient.launchBillingFlow(requireActivity(), billingFlowParams)
    }

    /**
     * Resolves the color with no theme from the fragment's resources, so the fragment must be
     * attached.
     */
    private infix inline fun color(@ColorRes color: Int): Int {
        return ResourcesCompat.getColor(resources, color, null)
    }

    /**
     * Like color, but returns the drawable with no theme, or null.
     */
    private infix inline fun drawable(@DrawableRes drawable: Int): Drawable? {
        return ResourcesCompat.getDrawable(resources, drawable, null)
    }


    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Drops ".00" from the store's formatted text when the price is whole: 5.0f with "$5.00"
         * gives "$5", while 4.99f keeps its text. The second parameter receives formattedPrice in
         * every call here.
         */
        fun formatPrice(price: Float, priceCurrencyCode: String): String {
            return if (price % 1 == 0f) priceCurrencyCode.replace(".00", "") else priceCurrencyCode
        }

        /**
         * Gives the percent saved against the weekly price repeated for the plan's units. Long
         * division first cuts both prices to whole units. Example: code 2 with weekly 2_990_000
         * and plan 9_990_000 micros gives 9 / (2 × 6) = 0.75, then 100 − 75 = 25, rounded up to
         * 25.
         */
        fun calculateSavingsPercent(noOfMonths: Int, oneTimePriceMicros:Long, subsPriceMicros:Long): Int {
            // plan 1 covers one unit, plan 2 six units and plan 3 twelve units
            val months = when (noOfMonths) {
                1 -> 1
                2 -> 6
                3 -> 12
                else -> 0
            }
            val microsInOneUnit = 1_000_000L
            return Math.ceil(
                (100.0f - subsPriceMicros / microsInOneUnit /
                    ((oneTimePriceMicros / microsInOneUnit).toFloat() * (months / 1)) * 100.0f).toDouble()
            ).toInt()
        }

        /**
         * Any index other than 1 or 2, including 0, yields the yearly id.
         */
        fun getProductId(index: Int): String{
            return when( index) {
                1 -> "brochermaker_weekly"
                2 -> "brochermaker_monthly"
                else -> "brochermaker_yearly"
            }
        }
    }


    /**
     * Initializer for lazyDrawables: it asks Koin, through the component callbacks, for
     * AppPreferences each time it is invoked, and lazy limits that to once.
     */
    class ServiceLocatorLazy(private val callbacks: ComponentCallbacks) : Function0<AppPreferences> {
        override fun invoke(): AppPreferences = callbacks.get()
    }

    /** Observer that forwards changes to a function and compares equal by that function. */
    class LiveDataFunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        /**
         * Equality, and the hashCode below, follow the wrapped function, so two wrappers around
         * one callback count as the same observer.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            }
            return callback == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = callback

        override fun onChanged(t: Any?) {
            callback.invoke(t)
        }

        override fun hashCode(): Int = callback.hashCode()
    }
}
/**
 * Acknowledges every purchase not yet acknowledged, whatever its purchase state, in list order.
 * onPurchasesUpdated calls it on the billing client's scope.
 */
private suspend fun acknowledgeSubscriptions(billing :InAppBilling,purchasesList: List<Purchase>) {

    for (purchase in purchasesList) {
        if (!purchase.isAcknowledged) {
            billing.acknowledgePurchase(purchase)
        }
    }
}
