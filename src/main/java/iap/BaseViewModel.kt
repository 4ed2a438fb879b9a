package iap

import iap.billing.IapPurchase
import io.drasavia.model.item.CoinItem

/**
 * What the purchase screen's view model does with the outcome of a purchase: shows a message
 * with its code, or takes the purchase with the server's first-purchase flag and the new coin
 * balance.
 */
interface BaseViewModel {
    /**
     * code comes with the message so the screen can react to the outcome, not only show text.
     */
    fun onInAppPurchaseMessage(message: String, code: Int)

    /**
     * coin may be null, so the balance has to be handled as optional.
     */
    fun successPurchase(purchase: IapPurchase, isFirstCoin: Boolean, coin: CoinItem?)
}
