/*
 * After the backend answers a purchase, passes the purchase, the server's first-coin-purchase flag
 * and the coin balance to the provider's listener, then calls ShowPurchaseToast in an
 * IO-dispatched coroutine.
 */
package io.drasavia.iap.provider

import iap.billing.IapPurchase
import io.drasavia.model.PurchaseResultModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseUpdatedListener(private val purchaseResult: IapPurchase) : (PurchaseResultModel) -> Unit {
    override fun invoke(it: PurchaseResultModel) {
        InAppPurchaseProvider.iapEventListener.successPurchase(
            purchaseResult,
            it.data.marketing.isFirstTimeCoinPurchased,
            it.data.inventory.coin
        )
        CoroutineScope(Dispatchers.IO).launch {
            ShowPurchaseToast()
        }
    }
}
