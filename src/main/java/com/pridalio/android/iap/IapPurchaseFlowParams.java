package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information for IAP purchase.
 */
public class IapPurchaseFlowParams {
    /**
     * Only these two keys are serialised; extras are left out of the JSON output.
     */
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_DEVELOPER_PAYLOAD = "developerPayload";

    @NonNull
    private final String productId;
    @Nullable
    private final String developerPayload;
    /**
     * Null when no non-null extra was ever put.
     */
    @Nullable
    private final Map<String, String> extras;

    /**
     * Creates a new {@code Builder}.
     *
     * @return A new instance of {@code Builder}.
     */
    public static Builder newBuilder() {
        // The Builder has only the default constructor, but this is the intended entry point.
        return new Builder();
    }

    /**
     * Returns the developer payload set using {@link Builder#setDeveloperPayload(String)}.
     *
     * @return The developer payload set using {@link Builder#setDeveloperPayload(String)}.
     */
    @Nullable
    public String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * Returns the extra information of the purchase.
     *
     * @return The extra information of the purchase in a Map<String, String> format.
     */
    @Nullable
    public Map<String, String> getExtras() {
        // Returns the stored map itself, not a copy.
        return extras;
    }

    /**
     * Returns the productId set using {@link Builder#setProductId(String)}.
     *
     * @return The productId set using {@link Builder#setProductId(String)}.
     */
    @NonNull
    public String getProductId() {
        return productId;
    }

    /**
     * Returns a JSONObject instance representing information for purchase flow.
     *
     * @return {@code JSONObject} instance which contains information for purchase flow.
     * @throws JSONException Exception thrown when error occurs while building the JSON object.
     */
    @NonNull
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // developerPayload is left out when null, because putOpt skips null values.
        json.putOpt(KEY_PRODUCT_ID, productId);
        json.putOpt(KEY_DEVELOPER_PAYLOAD, developerPayload);
        return json;
    }

    /**
     * Returns information for purchase flow as easy to read view. If error occurs, null is returned.
     *
     * @return Information for purchase flow in JSON format. If error occurs, null is returned.
     */
    @Nullable
    public String toJsonPrettyString() {
        String json = null;
        try {
            // An indent of 2 gives a readable layout; the compact form is in toJsonString.
            json = toJsonObject().toString(2);
        } catch (JSONException e) {
            // Errors are printed and swallowed, so the result is null.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Returns information for purchase flow in JSON format. If error occurs, null is returned.
     *
     * @return Information for purchase flow in JSON format. If error occurs, null is returned.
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
        // Prints "IapPurchaseFlowParams: null" if serialisation fails.
        return "IapPurchaseFlowParams: " + toJsonPrettyString();
    }

    private IapPurchaseFlowParams(@NonNull IapPurchaseFlowParams.Builder builder) {
        // The product ID is the only required value; payload and extras may be absent.
        Validate.notNullOrEmpty(Builder.getProductId(builder), "Product ID cannot be null or empty.");

        this.productId = Builder.getProductId(builder);
        this.developerPayload = Builder.getDeveloperPayload(builder);
        // Takes the builder's map reference, so this instance and the builder share one map.
        this.extras = Builder.getExtras(builder);
    }

    /**
     * Builder class used to create {@code IapPurchaseFlowParams} instance.
     */
    public static class Builder {
        @Nullable
        private String productId;
        @Nullable
        private String developerPayload;
        @Nullable
        private Map<String, String> extras;

        /**
         * Creates a new {@code IapPurchaseFlowParams} using the configured values in the {@code Builder}.
         *
         * @return The new {@code IapPurchaseFlowParams} instance.
         */
        public IapPurchaseFlowParams build() {
            return new IapPurchaseFlowParams(this);
        }

        /**
         * Adds the extra information of the purchase. A null value is ignored.
         *
         * @param key The key used to put the extra value.
         * @param value The extra value.
         * @return {@code Builder} instance.
         */
        public Builder putExtra(@NonNull String key, @Nullable String value) {
            // Null values are dropped without any error, so a key put with null is simply absent,
            // and the map may never be created.
            if (value == null) {
                return this;
            }

            if (extras == null) {
                // Created lazily on the first non-null value.
                extras = new HashMap<String, String>();
            }

            // The same key put twice keeps the last value.
            extras.put(key, value);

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
         * Sets the product ID.
         *
         * @param productId The product ID.
         * @return {@code Builder} instance.
         */
        public Builder setProductId(@NonNull String productId) {
            this.productId = productId;
            return this;
        }

        public static String getProductId(Builder builder) {
            return builder.productId;
        }

        public static String getDeveloperPayload(Builder builder) {
            return builder.developerPayload;
        }

        /**
         * Raw Map type; the constructor assigns it to a Map<String, String> field.
         */
        public static Map getExtras(Builder builder) {
            return builder.extras;
        }
    }
}
