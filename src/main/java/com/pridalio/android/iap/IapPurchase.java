package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for payment result information.
 */
public class IapPurchase {
    /**
     * These keys differ from IapProduct's in places; for example the product sequence is written
     * as "productSeq" here, not "productSequence".
     */
    private static final String KEY_STORE_CODE = "storeCode";
    private static final String KEY_PAYMENT_ID = "paymentId";
    private static final String KEY_PAYMENT_SEQUENCE = "paymentSequence";
    private static final String KEY_ORIGINAL_PAYMENT_ID = "originalPaymentId";
    private static final String KEY_LINKED_PAYMENT_ID = "linkedPaymentId";
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_PRODUCT_SEQ = "productSeq";
    private static final String KEY_PRODUCT_TYPE = "productType";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PRICE = "price";
    private static final String KEY_PRICE_CURRENCY_CODE = "priceCurrencyCode";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_PURCHASE_TYPE = "purchaseType";
    private static final String KEY_PURCHASE_TIME = "purchaseTime";
    private static final String KEY_EXPIRY_TIME = "expiryTime";
    private static final String KEY_DEVELOPER_PAYLOAD = "developerPayload";

    /**
     * The fields marked NonNull are checked in the private constructor below; the Nullable ones
     * are optional.
     */
    @NonNull
    private final String storeCode;
    @Nullable
    private final String paymentId;
    @Nullable
    private final String originalPaymentId;
    @Nullable
    private final String linkedPaymentId;
    @NonNull
    private final String paymentSequence;
    @NonNull
    private final String productId;
    @NonNull
    private final String productSeq;
    @NonNull
    private final String productType;
    @NonNull
    private final String userId;
    /**
     * Boxed so that the builder can tell an unset price (null) from a price of 0. Here it is
     * non-null after the constructor's check.
     */
    @NonNull
    private final Float price;
    @NonNull
    private final String priceCurrencyCode;
    @NonNull
    private final String accessToken;
    @Nullable
    private final String purchaseType;
    /**
     * Boxed so that an unset time stays null; the getters map that to 0, and the JSON output
     * leaves the key out.
     */
    @Nullable
    private final Long purchaseTime;
    @Nullable
    private final Long expiryTime;
    @Nullable
    private final String developerPayload;
    /**
     * Holds the map reference given to Builder.setExtras; it is not copied.
     */
    @Nullable
    private final Map<String, String> extras;

    /**
     * Creates a new instance of {@code Builder}.
     *
     * @return an instance of {@code Builder}.
     */
    @NonNull
    public static Builder newBuilder() {
        // The Builder constructor is private, so this method is the only way to get a Builder.
        return new Builder();
    }

    /**
     * Returns the access token of the payment information.
     *
     * @return The access token of the payment information.
     */
    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the developerPayload of the payment information.
     *
     * @return The developerPayload of the payment information.
     */
    @Nullable
    public String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * Returns the expiry time.
     *
     * @return The expiry time, or 0 if it is not set.
     */
    public long getExpiryTime() {
        // Unset gives 0, so callers cannot tell a missing expiry time from an explicit 0 through
        // this getter. toJsonObject keeps the difference by leaving the key out.
        return (expiryTime != null) ? expiryTime : 0;
    }

    /**
     * Returns the extra information of the purchase.
     *
     * @param key The key used to get the extra value.
     * @return The extra value.
     */
    @Nullable
    public String getExtra(@NonNull String key) {
        String value = null;
        // The containsKey test plus the null start mean both a null map and an absent key give
        // null.
        if (extras != null && extras.containsKey(key)) {
            value = extras.get(key);
        }

        return value;
    }

    /**
     * Returns the linkedPaymentId of the payment information.
     *
     * @return The linkedPaymentId of the payment information.
     */
    @Nullable
    public String getLinkedPaymentId() {
        return linkedPaymentId;
    }

    /**
     * Returns the originalPaymentId of the payment information.
     *
     * @return The originalPaymentId of the payment information.
     */
    @Nullable
    public String getOriginalPaymentId() {
        return originalPaymentId;
    }

    /**
     * Returns the paymentId of the payment information.
     *
     * @return The paymentId of the payment information.
     */
    @Nullable
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * Returns the paymentSequence of the payment information.
     *
     * @return The paymentSequence of the payment information.
     */
    @NonNull
    public String getPaymentSequence() {
        return paymentSequence;
    }

    /**
     * Returns the price value of the purchased product.
     *
     * @return The price value of the purchased product.
     */
    public float getPrice() {
        // Auto-unboxes the Float; the constructor ensures it is not null, so this cannot throw for
        // built instances.
        return price;
    }

    /**
     * Returns the priceCurrencyCode of the payment information.
     *
     * @return The priceCurrencyCode of the payment information.
     */
    @NonNull
    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * Returns the productId of the payment information.
     *
     * @return The productId of the payment information.
     */
    @NonNull
    public String getProductId() {
        return productId;
    }

    /**
     * Returns the productSeq of the payment information.
     *
     * @return The productSeq of the payment information.
     */
    @NonNull
    public String getProductSeq() {
        return productSeq;
    }

    /**
     * Returns the productType of the payment information.
     *
     * @return The productType of the payment information.
     */
    @NonNull
    public String getProductType() {
        return productType;
    }

    /**
     * Returns the purchase time.
     *
     * @return The purchase time, or 0 if it is not set.
     */
    public long getPurchaseTime() {
        // Same rule as getExpiryTime: unset reads as 0L.
        return (purchaseTime != null) ? purchaseTime : 0L;
    }

    /**
     * Returns the purchase type.
     *
     * @return The purchase type.
     */
    @Nullable
    public String getPurchaseType() {
        return purchaseType;
    }

    /**
     * Returns the storeCode of the payment information.
     *
     * @return The storeCode of the payment information.
     */
    @NonNull
    public String getStoreCode() {
        return storeCode;
    }

    /**
     * Returns the userId of the payment information.
     *
     * @return The userId of the payment information.
     */
    @NonNull
    public String getUserId() {
        return userId;
    }

    /**
     * Returns a JSONObject instance representing information of a purchase.
     *
     * @return {@code JSONObject} instance which contains information of a purchase.
     * @throws JSONException Exception thrown when error occurs while building the JSON object.
     */
    @NonNull
    public JSONObject toJsonObject() throws JSONException {
        // Nullable fields that are unset (the payment IDs, purchase type, times, payload) are left
        // out by putOpt instead of being written as null.
        JSONObject json = new JSONObject();
        json.putOpt(KEY_STORE_CODE, storeCode);
        json.putOpt(KEY_PAYMENT_ID, paymentId);
        json.putOpt(KEY_PAYMENT_SEQUENCE, paymentSequence);
        json.putOpt(KEY_ORIGINAL_PAYMENT_ID, originalPaymentId);
        json.putOpt(KEY_LINKED_PAYMENT_ID, linkedPaymentId);
        json.putOpt(KEY_PRODUCT_ID, productId);
        json.putOpt(KEY_PRODUCT_SEQ, productSeq);
        json.putOpt(KEY_PRODUCT_TYPE, productType);
        json.putOpt(KEY_USER_ID, userId);
        // price is a Float, so a NaN or infinite value makes JSONObject throw a JSONException; the
        // string methods then return null.
        json.putOpt(KEY_PRICE, price);
        json.putOpt(KEY_PRICE_CURRENCY_CODE, priceCurrencyCode);
        json.putOpt(KEY_ACCESS_TOKEN, accessToken);
        json.putOpt(KEY_PURCHASE_TYPE, purchaseType);
        // A null purchaseTime or expiryTime leaves the key out, unlike the getters, which return
        // 0.
        json.putOpt(KEY_PURCHASE_TIME, purchaseTime);
        json.putOpt(KEY_EXPIRY_TIME, expiryTime);
        // extras are never written, so they do not appear in any JSON or toString output.
        json.putOpt(KEY_DEVELOPER_PAYLOAD, developerPayload);
        return json;
    }

    /**
     * Returns a string in JSON format as easy to read view representing information of the purchase.
     *
     * @return Returns a string in JSON format like this. If error occurs, null is returned.
     *         <pre>
     * {
     *   &quot;storeCode&quot;:&quot;STORE_CODE&quot;,
     *   &quot;paymentId&quot;:&quot;PAYMENT_ID&quot;,
     *   &quot;paymentSequence&quot;:&quot;PAYMENT_SEQUENCE&quot;,
     *   &quot;originalPaymentId&quot;:&quot;ORIGINAL_PAYMENT_ID&quot;,
     *   &quot;linkedPaymentId&quot;:&quot;LINKED_PAYMENT_ID&quot;,
     *   &quot;productId&quot;:&quot;PRODUCT_ID&quot;,
     *   &quot;productSeq&quot;:PRODUCT_SEQUENCE,
     *   &quot;productType&quot;:&quot;PRODUCT_TYPE&quot;,
     *   &quot;userId&quot;:&quot;USER_ID&quot;,
     *   &quot;price&quot;:1000.0,
     *   &quot;priceCurrencyCode&quot;:&quot;PRICE_CURRENCY_CODE&quot;,
     *   &quot;accessToken&quot;:&quot;ACCESS_TOKEN&quot;,
     *   &quot;purchaseType&quot;:&quot;PURCHASE_TYPE&quot;,
     *   &quot;purchaseTime&quot;:1537950201000,
     *   &quot;expiryTime&quot;:1633644001000,
     *   &quot;developerPayload&quot;:&quot;DEVELOPER_PAYLOAD&quot;
     * }
     *         </pre>
     */
    @Nullable
    public String toJsonPrettyString() {
        String json = null;
        try {
            // An indent of 2 gives the layout shown in the Javadoc above.
            json = toJsonObject().toString(2);
        } catch (JSONException e) {
            // Errors are printed and the method returns null.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Returns a string in JSON format representing information of the purchase.
     *
     * @return Returns a string in JSON format like this. If error occurs, null is returned.
     *         <pre>
     *         {&quot;storeCode&quot;:&quot;STORE_CODE&quot;,&quot;paymentId&quot;:&quot;PAYMENT_ID&quot;,&quot;paymentSequence&quot;:&quot;PAYMENT_SEQUENCE&quot;,&quot;originalPaymentId&quot;:&quot;ORIGINAL_PAYMENT_ID&quot;,&quot;linkedPaymentId&quot;:&quot;LINKED_PAYMENT_ID&quot;,&quot;productId&quot;:&quot;PRODUCT_ID&quot;,&quot;productSeq&quot;:PRODUCT_SEQUENCE,&quot;productType&quot;:&quot;PRODUCT_TYPE&quot;,&quot;userId&quot;:&quot;USER_ID&quot;,&quot;price&quot;:1000.0,&quot;priceCurrencyCode&quot;:&quot;PRICE_CURRENCY_CODE&quot;,&quot;accessToken&quot;:&quot;ACCESS_TOKEN&quot;,&quot;purchaseType&quot;:&quot;PURCHASE_TYPE&quot;,&quot;purchaseTime&quot;:1537950201000,&quot;expiryTime&quot;:1633644001000,&quot;developerPayload&quot;:&quot;DEVELOPER_PAYLOAD&quot;}
     *         </pre>
     */
    @Nullable
    public String toJsonString() {
        String json = null;
        try {
            json = toJsonObject().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints "IapPurchase: null" when serialisation fails.
        return "IapPurchase: " + toJsonPrettyString();
    }

    /**
     * Builder class used to create {@code IapPurchase} instance.
     * The values are validated when {@link #build()} is called.
     */
    public static class Builder {
        /**
         * Every builder field starts null; build() relies on the constructor to reject required
         * ones that were never set.
         */
        @Nullable
        private String storeCode;
        @Nullable
        private String paymentId;
        @Nullable
        private String originalPaymentId;
        @Nullable
        private String linkedPaymentId;
        @Nullable
        private String paymentSequence;
        @Nullable
        private String productId;
        @Nullable
        private String productSeq;
        @Nullable
        private String productType;
        @Nullable
        private String userId;
        /**
         * Boxed, so the price check in the constructor can tell "never set" from 0.
         */
        @Nullable
        private Float price;
        @Nullable
        private String priceCurrencyCode;
        @Nullable
        private String accessToken;
        @Nullable
        private String purchaseType;
        @Nullable
        private Long purchaseTime;
        @Nullable
        private Long expiryTime;
        @Nullable
        private String developerPayload;
        @Nullable
        private Map<String, String> extras;

        /**
         * Creates a new {@code IapPurchase} using the configured values in the {@code Builder}.
         *
         * @return The new IapPurchase instance.
         */
        public IapPurchase build() {
            // All validation happens in the constructor, so build() itself has no checks.
            return new IapPurchase(this);
        }

        /**
         * Sets the access token of the payment information.
         *
         * @param accessToken The access token of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setAccessToken(@NonNull String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Sets the developerPayload value of the payment information.
         *
         * @param developerPayload The developerPayload value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setDeveloperPayload(@Nullable String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        /**
         * Sets the expiry time.
         *
         * @param expiryTime The expiry time.
         * @return {@code Builder} instance.
         */
        public Builder setExpiryTime(long expiryTime) {
            // The long is boxed here, so once this is called the field is no longer null, even for
            // 0.
            this.expiryTime = expiryTime;
            return this;
        }

        /**
         * Sets the extra information of the purchase.
         *
         * @param extras The extra information of the purchase in a Map<String, String> format.
         * @return {@code Builder} instance.
         */
        public Builder setExtras(@Nullable Map<String, String> extras) {
            // Stores the reference as given; the built IapPurchase keeps the same map.
            this.extras = extras;
            return this;
        }

        /**
         * Sets the linkedPaymentId value of the payment information.
         *
         * @param linkedPaymentId The linkedPaymentId value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setLinkedPaymentId(@Nullable String linkedPaymentId) {
            this.linkedPaymentId = linkedPaymentId;
            return this;
        }

        /**
         * Sets the originalPaymentId value of the payment information.
         *
         * @param originalPaymentId The originalPaymentId value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setOriginalPaymentId(@Nullable String originalPaymentId) {
            this.originalPaymentId = originalPaymentId;
            return this;
        }

        /**
         * Sets the paymentId value of the payment information.
         *
         * @param paymentId The paymentId value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setPaymentId(@Nullable String paymentId) {
            this.paymentId = paymentId;
            return this;
        }

        /**
         * Sets the paymentSequence value of the payment information.
         *
         * @param paymentSequence The paymentSequence value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setPaymentSequence(@NonNull String paymentSequence) {
            this.paymentSequence = paymentSequence;
            return this;
        }

        /**
         * Sets the price value of the product purchased.
         *
         * @param price The price value of the product purchased.
         * @return {@code Builder} instance.
         */
        public Builder setPrice(float price) {
            // Any float is accepted, including 0 and negative values; only null is rejected later.
            this.price = price;
            return this;
        }

        /**
         * Sets the priceCurrencyCode value of the payment information.
         *
         * @param priceCurrencyCode The priceCurrencyCode value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setPriceCurrencyCode(@NonNull String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
            return this;
        }

        /**
         * Sets the productId value of the payment information.
         *
         * @param productId The productId value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setProductId(@NonNull String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * Sets the productSeq value of the payment information.
         *
         * @param productSeq The productSeq value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setProductSeq(@NonNull String productSeq) {
            this.productSeq = productSeq;
            return this;
        }

        /**
         * Sets the productType value of the payment information.
         *
         * @param productType The productType value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Sets the purchase time.
         *
         * @param purchaseTime The purchase time.
         * @return {@code Builder} instance.
         */
        public Builder setPurchaseTime(long purchaseTime) {
            // As with setExpiryTime, calling this with 0 still counts as set and puts the key in
            // the JSON output.
            this.purchaseTime = purchaseTime;
            return this;
        }

        /**
         * Sets the purchase type.
         *
         * @param purchaseType The purchase type.
         * @return {@code Builder} instance.
         */
        public Builder setPurchaseType(@Nullable String purchaseType) {
            this.purchaseType = purchaseType;
            return this;
        }

        /**
         * Sets the storeCode value of the payment information.
         *
         * @param storeCode The storeCode value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setStoreCode(@NonNull String storeCode) {
            this.storeCode = storeCode;
            return this;
        }

        /**
         * Sets the userId value of the payment information.
         *
         * @param userId The userId value of the payment information.
         * @return {@code Builder} instance.
         */
        public Builder setUserId(@NonNull String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Private so that newBuilder() is the only way to get a Builder.
         */
        private Builder() {
            // Empty constructor.
        }

        /**
         * Static accessors let the outer class's private constructor read the builder fields.
         */
        public static String getStoreCode(Builder builder) {
            return builder.storeCode;
        }

        public static String getPaymentSequence(Builder builder) {
            return builder.paymentSequence;
        }

        public static String getProductId(Builder builder) {
            return builder.productId;
        }

        public static String getProductSeq(Builder builder) {
            return builder.productSeq;
        }

        public static String getProductType(Builder builder) {
            return builder.productType;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        public static Float getPrice(Builder builder) {
            return builder.price;
        }

        public static String getPriceCurrencyCode(Builder builder) {
            return builder.priceCurrencyCode;
        }

        public static String getAccessToken(Builder builder) {
            return builder.accessToken;
        }

        public static String getPaymentId(Builder builder) {
            return builder.paymentId;
        }

        public static String getOriginalPaymentId(Builder builder) {
            return builder.originalPaymentId;
        }

        public static String getLinkedPaymentId(Builder builder) {
            return builder.linkedPaymentId;
        }

        public static String getPurchaseType(Builder builder) {
            return builder.purchaseType;
        }

        public static Long getPurchaseTime(Builder builder) {
            return builder.purchaseTime;
        }

        public static Long getExpiryTime(Builder builder) {
            return builder.expiryTime;
        }

        public static String getDeveloperPayload(Builder builder) {
            return builder.developerPayload;
        }

        /**
         * Raw Map type; the constructor assigns it to a Map<String, String> field without a cast
         * check.
         */
        public static Map getExtras(Builder builder) {
            return builder.extras;
        }
    }

    private IapPurchase(@NonNull IapPurchase.Builder builder) {
        // The required fields are all checked before any field is assigned. Price uses notNull,
        // because an empty check does not apply to a number.
        Validate.notNullOrEmpty(Builder.getStoreCode(builder), "Store code cannot be null.");
        Validate.notNullOrEmpty(Builder.getPaymentSequence(builder), "Payment sequence cannot be null or empty.");
        Validate.notNullOrEmpty(Builder.getProductId(builder), "Product ID cannot be null or empty.");
        Validate.notNullOrEmpty(Builder.getProductSeq(builder), "Product sequence cannot be null.");
        Validate.notNullOrEmpty(Builder.getProductType(builder), "Product type cannot be null or empty.");
        Validate.notNullOrEmpty(Builder.getUserId(builder), "User ID cannot be null or empty.");
        // Only presence is checked here; the value itself is not range-checked.
        Validate.notNull(Builder.getPrice(builder), "Price cannot be null.");
        Validate.notNullOrEmpty(Builder.getPriceCurrencyCode(builder), "Price currency code cannot be null.");
        Validate.notNullOrEmpty(Builder.getAccessToken(builder), "Access token cannot be null.");

        // Reads each value from the builder again rather than caching the validated values. This
        // is safe only because nothing runs between the checks and the assignments.
        storeCode = Builder.getStoreCode(builder);
        paymentId = Builder.getPaymentId(builder);
        originalPaymentId = Builder.getOriginalPaymentId(builder);
        linkedPaymentId = Builder.getLinkedPaymentId(builder);
        paymentSequence = Builder.getPaymentSequence(builder);
        productId = Builder.getProductId(builder);
        productSeq = Builder.getProductSeq(builder);
        productType = Builder.getProductType(builder);
        userId = Builder.getUserId(builder);
        price = Builder.getPrice(builder);
        priceCurrencyCode = Builder.getPriceCurrencyCode(builder);
        accessToken = Builder.getAccessToken(builder);
        purchaseType = Builder.getPurchaseType(builder);
        purchaseTime = Builder.getPurchaseTime(builder);
        expiryTime = Builder.getExpiryTime(builder);
        developerPayload = Builder.getDeveloperPayload(builder);
        // Keeps the builder's map reference, so a map passed to setExtras is shared with this
        // instance.
        extras = Builder.getExtras(builder);
    }
}
