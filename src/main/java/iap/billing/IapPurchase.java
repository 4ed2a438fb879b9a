/*
 * Immutable record of a purchase built from an IapPurchaseBuilder. The constructor checks nine
 * required builder fields before copying anything, so a rejected builder never yields a partly
 * filled object; the other seven fields are optional and copied as they are. toJson and toString
 * expose the values, with the product sequence written under the key productSeq.
 */
package iap.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class IapPurchase {

    public final String accessToken;
    public final String developerPayload;
    public final Long expiryTime;
    public final String linkedPaymentId;
    public final String originalPaymentId;
    public final String paymentId;
    public final String paymentSequence;
    public final Float price;
    public final String priceCurrencyCode;
    public final String productId;
    public final String productSequence;
    public final String productType;
    public final String purchaseType;
    public final Long purchaseTime;
    public final String storeCode;
    public final String userId;

    /**
     * Checks run in this order and the first failure wins: a builder missing both storeCode and
     * userId fails with the store code message. Null throws NullPointerException and an empty
     * string throws IllegalArgumentException, both with the same message.
     */
    public IapPurchase(IapPurchaseBuilder builder) {
        requireNotEmpty(builder.storeCode, "Store code cannot be null.");
        requireNotEmpty(builder.paymentSequence, "Payment sequence cannot be null or empty.");
        requireNotEmpty(builder.productId, "Product ID cannot be null or empty.");
        requireNotEmpty(builder.productSequence, "Product sequence cannot be null.");
        requireNotEmpty(builder.productType, "Product type cannot be null or empty.");
        requireNotEmpty(builder.userId, "User ID cannot be null or empty.");
        // Price is a boxed Float and is only checked for null; any number, including zero or a
        // negative, passes.
        requireNotNull(builder.price, "Price cannot be null.");
        requireNotEmpty(builder.priceCurrencyCode, "Price currency code cannot be null.");
        requireNotEmpty(builder.accessToken, "Access token cannot be null.");
        this.storeCode = builder.storeCode;
        // paymentId, originalPaymentId, linkedPaymentId, purchaseType, both times and
        // developerPayload are not checked and may be null.
        this.paymentId = builder.paymentId;
        this.originalPaymentId = builder.originalPaymentId;
        this.linkedPaymentId = builder.linkedPaymentId;
        this.paymentSequence = builder.paymentSequence;
        this.productId = builder.productId;
        this.productSequence = builder.productSequence;
        this.productType = builder.productType;
        this.userId = builder.userId;
        this.price = builder.price;
        this.priceCurrencyCode = builder.priceCurrencyCode;
        this.accessToken = builder.accessToken;
        this.purchaseType = builder.purchaseType;
        this.purchaseTime = builder.purchaseTime;
        this.expiryTime = builder.expiryTime;
        this.developerPayload = builder.developerPayload;
    }

    public final JSONObject toJson() throws JSONException {
        // Null optional fields are left out by putOpt; productSequence is written as productSeq
        // here, not productSequence as in IapProduct's JSON.
        return new JSONObject().putOpt("storeCode", this.storeCode)
                .putOpt("paymentId", this.paymentId)
                .putOpt("paymentSequence", this.paymentSequence)
                .putOpt("originalPaymentId", this.originalPaymentId)
                .putOpt("linkedPaymentId", this.linkedPaymentId)
                .putOpt("productId", this.productId)
                .putOpt("productSeq", this.productSequence)
                .putOpt("productType", this.productType)
                .putOpt("userId", this.userId)
                .putOpt("price", this.price)
                .putOpt("priceCurrencyCode", this.priceCurrencyCode)
                .putOpt("accessToken", this.accessToken)
                .putOpt("purchaseType", this.purchaseType)
                .putOpt("purchaseTime", this.purchaseTime)
                .putOpt("expiryTime", this.expiryTime)
                .putOpt("developerPayload", this.developerPayload);
    }

    /** The product sequence under the name the purchase handler reads. */
    public final String getProductSeq() {
        return this.productSequence;
    }

    private static void requireNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The null check runs first, so isEmpty is only reached for non-null strings.
     */
    private static void requireNotEmpty(String value, String message) {
        requireNotNull(value, message);
        if (value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final String toString() {
        String jsonString;
        // On JSON failure the text becomes "IapPurchase: null".
        try {
            JSONObject jsonObject = toJson();
            jsonString = jsonObject.toString(2);
        } catch (JSONException ex) {
            ex.printStackTrace();
            jsonString = null;
        }
        return "IapPurchase: " + jsonString;
    }
}
