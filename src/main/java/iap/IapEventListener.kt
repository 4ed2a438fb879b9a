package iap

/**
 * Receives the buyer's choice from the purchase type sheet: the product sequence, whether the
 * store's in-app purchase was chosen, and the code of the chosen payment type (empty for iap).
 */
interface IapEventListener {
    /**
     * Check isIap before using code, since code is empty for the store's purchase.
     */
    fun iapApproval(productSeq: String, isIap: Boolean, code: String)
}
