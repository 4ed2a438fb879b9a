/*
 * A per-purchase callback that reports a successful purchase to the shared listener, along with
 * the first-time-coin flag and the coin balance from the result model.
 */
package io.drasavia.iap.provider

import billing.Purchase
import io.drasavia.model.PurchaseResultModel

internal class PurchaseSuccessListener(private val purchase: Purchase) :
    (PurchaseResultModel) -> Unit {
    override fun invoke(model: PurchaseResultModel) {
        // ToastIAPServiceProvider.iapEventListener must be assigned first, because reading an
        // unset lateinit property throws.
        ToastIAPServiceProvider.iapEventListener.successPurchase(
            purchase,
            model.data.marketing.isFirstTimeCoinPurchased,
            model.data.inventory.coin
        )
    }
}
