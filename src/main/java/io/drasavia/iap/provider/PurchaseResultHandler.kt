/*
 * Handles billing results: each successful purchase is reported to the backend through
 * Api.service, and each failed result is passed to the provider's event listener with its message
 * and code.
 */
package io.drasavia.iap.provider

import iap.billing.IapPurchaseResult
import billing.PurchaseResultListener
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

class PurchaseResultHandler : PurchaseResultListener {
    override fun onPurchaseResults(purchaseResults: List<IapPurchaseResult>) {
        // 購入結果を処理
        purchaseResults.map {
            if (it.isSuccess()) {
                // A successful result without a purchase object is skipped and nothing is
                // reported.
                it.purchase?.let { purchaseResult ->
                    val service = Api.service
                    val data = purchaseResult.developerPayload
                    val paymentSeq = purchaseResult.paymentSequence
                    val productSeq = purchaseResult.productSeq
                    val priceCurrencyCode = purchaseResult.priceCurrencyCode
                    // The price is converted to Int and then to its decimal text before being
                    // sent.
                    val price = purchaseResult.price.toInt().toString()
                    // トークン
                    val accessToken = purchaseResult.accessToken
                    // 決済日時
                    val purchaseDate = purchaseResult.purchaseTime
                    // The developer payload is forced non-null, so a missing payload throws here,
                    // and a missing purchase time is sent as 0.
                    val call = service.getDistributionPurchased(
                        data!!,
                        paymentSeq,
                        productSeq,
                        priceCurrencyCode,
                        price,
                        accessToken,
                        purchaseDate ?: 0
                    )
                    val listener = PurchaseUpdatedListener(purchaseResult)
                    // The server response goes to PurchaseUpdatedListener, and the second lambda
                    // does nothing.
                    call.sendWithMessage(listener, { _, _, _ ->
                    })
                }
            } else {
                InAppPurchaseProvider.iapEventListener.onInAppPurchaseMessage(it.message, it.code)
            }
        }
    }

}
