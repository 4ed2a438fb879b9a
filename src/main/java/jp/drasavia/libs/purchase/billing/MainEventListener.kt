/*
 * Callbacks an app implements to receive purchase results, purchase logs, errors, messages,
 * sign-in and item counts.
 */
package jp.drasavia.libs.purchase.billing

interface MainEventListener {
    fun successPurchase(iapResult: java.util.HashMap<String, String>)
    fun successPurchase()
    fun tracePurchase(logMap: java.util.HashMap<String, String>)
    fun onInAppPurchaseException(errorCode: Int?)
    fun onAuth(userId: String?)
    fun onInAppPurchaseMessage(errorCode: Int)
    fun updateItemStatus(receivedItemCount: Int?, freeReceivedItemCount: Int?)
}
