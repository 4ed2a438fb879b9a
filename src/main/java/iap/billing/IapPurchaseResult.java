/*
 * Result code, message and cause copied from an IapResult, paired with the purchase it concerns.
 */
package iap.billing;

public final class IapPurchaseResult extends IapResult {

    public final IapPurchase purchase;

    public IapPurchaseResult(IapResult iapResult, IapPurchase iapPurchase) {
        super(iapResult.code, iapResult.message, iapResult.cause);
        this.purchase = iapPurchase;
    }
}
