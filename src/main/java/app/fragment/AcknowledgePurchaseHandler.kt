/*
 * Handles a purchase acknowledgement for PremiumFragment: on true it sets the update and purchase
 * flags in the AppPreferences held by lazyDrawables, then tells the listener. On false it does
 * nothing.
 */
package app.fragment

import app.common.AppPreferences

class AcknowledgePurchaseHandler(
    private val owner: PremiumFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isAcknowledge: Boolean) {
        if (isAcknowledge) {
            val owner2 = owner
            val isUpdatedFirstTime =
                (owner2.lazyDrawables.value as AppPreferences)
                    .getBoolean(
                        "isUpdatedFirstTime"
                    )
            // Each update flag is written only while it is still false. isPurchase below is
            // written true on every acknowledged call.
            if (!isUpdatedFirstTime) {
                (owner2.lazyDrawables.value as AppPreferences)
                    .putBoolean2(
                        "isUpdatedFirstTime",
                        true
                    )
            }
            if (!(owner2.lazyDrawables.value as AppPreferences)
                    .getBoolean(
                        "isUpdatedSecondTime"
                    )
            ) {
                (owner2.lazyDrawables.value as AppPreferences)
                    .putBoolean2(
                        "isUpdatedSecondTime",
                        true
                    )
            }
            (owner2.lazyDrawables.value as AppPreferences)
                .putBoolean2(
                    "isPurchase",
                    true
                )
            // A null listener still gets the flags saved, but nothing is notified.
            val listener = owner2.listener
            if (listener != null) {
                listener.onPurchaseCompleted()
            }
        }
    }
}
