/*
 * Forwards a purchase message to the shared IAP event listener and ignores the source and code.
 */
package io.drasavia.iap.provider

internal object PurchaseMessageListener : (String, Int, String) -> Unit {
    override fun invoke(source: String, code: Int, message: String) {
        // The incoming code is not passed on; 0 is sent in its place.
        ToastIAPServiceProvider.iapEventListener.onInAppPurchaseMessage(message, 0)
    }
}
