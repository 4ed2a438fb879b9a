/*
 * Extends a product record with pricing and subscription fields, copying each base field from an
 * existing IapProduct and replacing its JSON output with one that adds the price data.
 */
package iap.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class IapProductDetails extends IapProduct {

    public final long priceAmountMicros;
    public final float price;
    public final String priceCurrencyCode;
    public final String localizedPrice;
    public final String subscriptionPeriod;
    public final String freeTrialPeriod;

    /**
     * Reads all base fields from iapProduct, so passing null throws NullPointerException before
     * any field is set.
     */
    public IapProductDetails(IapProduct iapProduct, long priceAmountMicros, float price, String priceCurrencyCode, String localizedPrice, String subscriptionPeriod, String freeTrialPeriod) {
        super(iapProduct.productId, iapProduct.productSequence, iapProduct.productType, iapProduct.productTitle, iapProduct.productDescription, iapProduct.activated, iapProduct.extras);
        this.priceAmountMicros = priceAmountMicros;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.localizedPrice = localizedPrice;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Unlike IapProduct.toJson there is no extras key here, although extras is copied from the
        // source product; null strings such as an absent freeTrialPeriod are dropped by putOpt,
        // while priceAmountMicros, price and activated are primitives and always written.
        return new JSONObject().putOpt("productId", this.productId)
                .putOpt("productSequence", this.productSequence)
                .putOpt("productType", this.productType)
                .putOpt("productTitle", this.productTitle)
                .putOpt("productDescription", this.productDescription)
                .putOpt("activated", this.activated)
                .putOpt("priceAmountMicros", this.priceAmountMicros)
                .putOpt("price", this.price)
                .putOpt("priceCurrencyCode", this.priceCurrencyCode)
                .putOpt("localizedPrice", this.localizedPrice)
                .putOpt("subscriptionPeriod", this.subscriptionPeriod)
                .putOpt("freeTrialPeriod", this.freeTrialPeriod);
    }

    /**
     * Same two-space output as the parent's, returning null on JSON failure, which toString shows
     * as "IapProductDetails: null".
     */
    @Override
    public final String toJsonString() {
        try {
            JSONObject jsonObject = toJson();
            return jsonObject.toString(2);
        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public final String toString() {
        return "IapProductDetails: " + toJsonString();
    }
}
