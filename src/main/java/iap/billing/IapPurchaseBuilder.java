package iap.billing;

/**
 * Collects the values of an {@link IapPurchase}; the constructor of IapPurchase checks them.
 */
public final class IapPurchaseBuilder {

    public String accessToken;
    public String developerPayload;
    public Long expiryTime;
    public String linkedPaymentId;
    public String originalPaymentId;
    public String paymentId;
    public String paymentSequence;
    public Float price;
    public String priceCurrencyCode;
    public String productId;
    public String productSequence;
    public String productType;
    public String purchaseType;
    public Long purchaseTime;
    public String storeCode;
    public String userId;

    /**
     * Fields are not checked when set; build() hands this builder to the IapPurchase constructor,
     * which does the checking.
     */
    public IapPurchase build() {
        return new IapPurchase(this);
    }
}
