/*
 * Wraps a Play Billing client that follows a lifecycle owner. onCreate builds the client with this
 * object as purchase listener and starts connecting; a successful setup then asks for the three
 * subscription products' details and the user's subscription purchases. Product details land in
 * the products LiveData keyed by product id, and purchase query answers are emitted on the
 * purchases flow. Live purchase updates are handed unchanged to the listener given to the
 * constructor, and a lost connection is retried from the coroutine scope after a growing delay.
 * billingClient is lateinit, so every method that touches it needs onCreate to have run first.
 */
package com.evroza.brochermaker.billing

import android.app.Activity
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.evroza.brochermaker.AppMainApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.min

class InAppBilling(
    val coroutineScope: CoroutineScope,
    private val purchasesUpdatedListener: PurchasesUpdatedListener
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener,
    PurchasesResponseListener,
    ProductDetailsResponseListener,
    BillingClientStateListener {
    lateinit var billingClient: BillingClient
    // Every query answer is passed on, also one equal to the last (an empty restore answers again).
    private val _purchases = MutableSharedFlow<List<Purchase>>(replay = 1)
    val purchases: SharedFlow<List<Purchase>> = _purchases.asSharedFlow()

    /**
     * Starts false and is set only by acknowledgePurchase, true when Play answers OK and false for
     * any other code, so it reports the last acknowledgement rather than the connection setup.
     */
    val isBillingConnected = MutableLiveData<Boolean>(false)

    /**
     * Holds no value until the first OK details response; an OK answer with no products posts an
     * empty map.
     */
    val products = MutableLiveData<Map<String, ProductDetails>>()
    /**
     * Delay before the next reconnect attempt; nothing shown here puts it back to 1000 after a
     * successful setup.
     */
    var reconnectMilliseconds = 1000L

    /**
     * This object is registered through setListener in onCreate, so purchases made through
     * launchBillingFlow arrive here and go straight to the constructor's listener.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        purchasesUpdatedListener.onPurchasesUpdated(billingResult, purchases)
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: List<Purchase>
    ) {
        purchasesList.size

        // The list is emitted whatever the response code, and emitting in a coroutine keeps the
        // callback from suspending; handlePurchases may therefore run before the emit finishes.
        coroutineScope.launch {
            _purchases.emit(purchasesList)
        }
        handlePurchases(purchasesList)
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // Codes other than OK and the four listed fall through with no action and leave products
        // unchanged.
        when(responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                SUBSCRIPTION_PRODUCT_IDS.size
                if (productDetailsList.isEmpty()) {
                    products.postValue(emptyMap())
                } else {
                    // If two details share a productId the later one wins; querying the three ids
                    // gives a map of at most three entries.
                    val productsWithProductDetails = productDetailsList.associateByTo(HashMap()) {
                        it.productId
                    }
                    productsWithProductDetails.size
                    Log.wtf("InAppBilling", "productsWithProductDetails: $productsWithProductDetails")
                    products.postValue(productsWithProductDetails)

                }
            }
            in setOf(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.ITEM_NOT_OWNED, BillingResponseCode.USER_CANCELED) -> {
                Log.wtf("InAppBilling", "onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingResponseCode.OK -> {

                // The BillingClient is ready. You can query product details and purchases here.
                val params = QueryProductDetailsParams.newBuilder()

                // Each id becomes a SUBS entry, so a single request covers the weekly, monthly and
                // yearly products.
                val productList = SUBSCRIPTION_PRODUCT_IDS.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
                params.setProductList(productList)

                // Both calls are asynchronous, answering in onProductDetailsResponse and
                // onQueryPurchasesResponse; a setup code other than OK does nothing here and
                // starts no retry.
                billingClient.queryProductDetailsAsync(params.build(), this)
                queryActiveSubscriptions()
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Retry the connection after a delay that doubles with each disconnect, capped at 15 minutes
        coroutineScope.launch {
            delay(reconnectMilliseconds)
            billingClient.startConnection(this@InAppBilling)
        }
        // Stored values run 1000, 2000, 4000 up to 512000, then 1024000 is cut to 900000 and stays
        // there; the launched coroutine reads the field when it runs, which can be after this
        // doubling.
        reconnectMilliseconds = min(reconnectMilliseconds * 2, 900000L)
    }

    suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // The result callback completes the deferred, so this function suspends until Play
        // answers.
        val acknowledgePurchaseResult = CompletableDeferred<BillingResult>()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            acknowledgePurchaseResult.complete(billingResult)
        }
        with(acknowledgePurchaseResult.await()) {
            when (responseCode) {
                BillingResponseCode.OK -> {
                    purchase.orderId.toString()
                    isBillingConnected.postValue(true)
                }

                else -> {
                    purchase.orderId.toString()
                    isBillingConnected.postValue(false)
                }
            }
        }
    }

    /**
     * startConnection does not wait, so the query below is still sent right away; when the
     * connection succeeds, setup calls this method again.
     */
    fun queryActiveSubscriptions() {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
        // Query subscriptions
        billingClient.queryPurchasesAsync(
            BillingClient.ProductType.SUBS,
            this
        )

    }

    /** Opens Google Play's purchase screen for [params] over [activity]. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        billingClient.launchBillingFlow(activity, params)

    companion object {
        val SUBSCRIPTION_PRODUCT_IDS = listOf(
            "brochermaker_weekly",
            "brochermaker_monthly",
            "brochermaker_yearly"
        )

        fun handlePurchases(purchasesList: List<Purchase>) {
            for (purchase in purchasesList) {
                purchase.toString()
                purchase.purchaseToken
            }
        }
    }


    // When created, start the connection.
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each onCreate builds a fresh client on the application object, replacing any earlier
        // one.
        billingClient = BillingClient.newBuilder(AppMainApplication.getInstance2())
            .setListener(this)
            .enablePendingPurchases()
            .build()
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    // Other lifecycle methods (not strictly required for DefaultLifecycleObserver,
    // but can be included for completeness).
    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Only a ready client is ended; one that is still connecting is left as it is.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clean up when the host component is destroyed.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }


}
