package billing

import iap.billing.IapPurchaseResult

/** Receives the results of a purchase flow, one per purchase. */
interface PurchaseResultListener {
    /**
     * Implementations are registered in PurchaseListeners.listeners, under a lock on that list.
     */
    fun onPurchaseResults(purchaseResults: List<IapPurchaseResult>)
}
