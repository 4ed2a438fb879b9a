package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to hold product information.
 */
public class IapProductDetails extends IapProduct {
    /**
     * Private keys for the price fields; the product keys come from IapProduct so both classes
     * serialise the shared fields the same way.
     */
    private static final String KEY_PRICE_AMOUNT_MICROS = "priceAmountMicros";
    private static final String KEY_PRICE = "price";
    private static final String KEY_PRICE_CURRENCY_CODE = "priceCurrencyCode";
    private static final String KEY_LOCALIZED_PRICE = "localizedPrice";
    private static final String KEY_SUBSCRIPTION_PERIOD = "subscriptionPeriod";
    private static final String KEY_FREE_TRIAL_PERIOD = "freeTrialPeriod";

    private final long priceAmountMicros;
    private final float price;
    private final String priceCurrencyCode;
    private final String localizedPrice;
    private final String subscriptionPeriod;
    private final String freeTrialPeriod;
    /**
     * Not final, because it is assigned only when a map is given; null means no extras were
     * supplied.
     */
    private Map<String, Object> extras;

    /**
     * Returns the extra information of the product.
     *
     * @param key The key used to get the extra value.
     * @return The extra value.
     */
    @Nullable
    public Object getExtra(@NonNull String key) {
        // A missing map and a missing key both give null, so callers cannot tell the two cases
        // apart.
        if (extras == null) {
            return null;
        }

        return extras.get(key);
    }

    /**
     * Get free trial period.
     *
     * @return Free trial period
     */
    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    /**
     * Get price string format for display
     *
     * @return Price string
     */
    public String getLocalizedPrice() {
        return localizedPrice;
    }

    /**
     * Get price value.
     *
     * @return Price value
     */
    public float getPrice() {
        return price;
    }

    /**
     * Get price amount micros.
     *
     * @return Price amount micros
     */
    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /**
     * Get currency code for price.
     *
     * @return Price currency code
     */
    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * Get subscription period
     *
     * @return Subscription period
     */
    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    /**
     * Returns a JSONObject instance representing information of product details.
     *
     * @return {@code JSONObject} instance which contains information of product details.
     * @throws JSONException Exception thrown when error occurs while building the JSON object.
     */
    @NonNull
    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Builds a new object rather than extending super.toJsonObject(), so any key added to
        // IapProduct must be added here too.
        JSONObject json = new JSONObject();
        json.putOpt(KEY_PRODUCT_ID, getProductId());
        json.putOpt(KEY_PRODUCT_SEQUENCE, getProductSequence());
        json.putOpt(KEY_PRODUCT_TYPE, getProductType());
        json.putOpt(KEY_PRODUCT_TITLE, getProductTitle());
        json.putOpt(KEY_PRODUCT_DESCRIPTION, getProductDescription());
        json.putOpt(KEY_ACTIVATED, isActivated());
        // priceAmountMicros and price are primitives, so these keys are always written, even when
        // zero.
        json.putOpt(KEY_PRICE_AMOUNT_MICROS, priceAmountMicros);
        // If price is NaN or infinite, JSONObject rejects it with a JSONException, and the string
        // methods below then return null.
        json.putOpt(KEY_PRICE, price);
        json.putOpt(KEY_PRICE_CURRENCY_CODE, priceCurrencyCode);
        json.putOpt(KEY_LOCALIZED_PRICE, localizedPrice);
        // subscriptionPeriod and freeTrialPeriod are nullable; putOpt drops them when unset.
        json.putOpt(KEY_SUBSCRIPTION_PERIOD, subscriptionPeriod);
        json.putOpt(KEY_FREE_TRIAL_PERIOD, freeTrialPeriod);
        return json;
    }

    /**
     * Returns a string in JSON format as easy to read view representing information of product details.
     *
     * @return Returns a string in JSON format like this. If error occurs, null is returned.
     *         <pre>
     * {
     *   "productId":"PRODUCT_ID",
     *   "productSequence":PRODUCT_SEQUENCE,
     *   "productType":"PRODUCT_TYPE",
     *   "productTitle":"PRODUCT_TITLE",
     *   "productDescription":"PRODUCT_DESCRIPTION",
     *   "activated":true,
     *   "priceAmountMicros":1000000,
     *   "price":1000.0,
     *   "priceCurrencyCode":"PRICE_CURRENCY_CODE",
     *   "localizedPrice":"1,000",
     *   "subscriptionPeriod":"SUBSCRIPTION_PERIOD",
     *   "freeTrialPeriod":"FREE_TRIAL_PERIOD"
     * }
     *         </pre>
     */
    @Nullable
    @Override
    public String toJsonPrettyString() {
        String json = null;
        try {
            // An indent of 2 gives the readable layout shown in the Javadoc above.
            json = toJsonObject().toString(2);
        } catch (JSONException e) {
            // The error is only printed, so a failed build shows up as a null return.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Returns a string in JSON format representing information of the product details.
     *
     * @return Returns a string in JSON format. If error occurs, null is returned.
     */
    @Nullable
    @Override
    public String toJsonString() {
        String json = null;
        try {
            json = toJsonObject().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String toString() {
        // Prints "IapProductDetails: null" when serialisation fails.
        return "IapProductDetails: " + toJsonPrettyString();
    }

    public IapProductDetails(@NonNull IapProduct product, long priceAmountMicros,
                             float price, @NonNull String priceCurrencyCode,
                             @NonNull String localizedPrice, @Nullable String subscriptionPeriod,
                             @Nullable String freeTrialPeriod, @Nullable Map<String, Object> extras) {
        // The copy constructor copies the product fields; none of the product checks run again
        // here.
        super(product);

        this.priceAmountMicros = priceAmountMicros;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.localizedPrice = localizedPrice;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;

        // The map is copied, so later putExtra calls on the same Builder do not change an instance
        // built earlier. A null argument leaves extras null.
        if (extras != null) {
            this.extras = new HashMap<>(extras);
        }
    }

    /**
     * Builder class used to create {@code IapProductDetails} instance.
     */
    public static class Builder {
        /**
         * The product fields are held in a nested IapProduct.Builder, so the product setters below
         * delegate to it, and its own validation runs when build() is called.
         */
        private IapProduct.Builder productBuilder;

        private long priceAmountMicros;
        private float price;
        private String priceCurrencyCode;
        private String localizedPrice;
        private String subscriptionPeriod;
        private String freeTrialPeriod;
        private Map<String, Object> extras;

        /**
         * Creates an instance of Builder from the specified product.
         *
         * @param product An {@code IapProduct} instance containing values to set.
         */
        public Builder(@NonNull IapProduct product) {
            // This is the only constructor, so a details builder always starts from an existing
            // product's values, which the setters may then overwrite.
            productBuilder = new IapProduct.Builder(product);
        }

        /**
         * Creates an {@code IapProductDetails} based on the builder parameters.
         *
         * @return The created {@code IapProductDetails}.
         */
        public IapProductDetails build() {
            // Zero is rejected as well as negative values. Since the field defaults to 0, setPrice
            // must be called before build().
            if (price <= 0) {
                throw new IllegalArgumentException("Price can not be less than zero.");
            }
            // Same rule for micros: the default of 0 fails, so it must be set to a positive value.
            if (priceAmountMicros <= 0) {
                throw new IllegalArgumentException("Price amount micros can not be less than zero.");
            }

            // Currency code and localized price are required. Subscription and free-trial periods
            // may stay null.
            Validate.notNullOrEmpty(priceCurrencyCode, "Price currency code cannot be null or empty.");
            Validate.notNullOrEmpty(localizedPrice, "Localized price cannot be null or empty.");

            // The price checks above run before productBuilder.build(), so a builder with both a
            // bad price and a missing product ID reports the price first.
            return new IapProductDetails(productBuilder.build(), priceAmountMicros, price, priceCurrencyCode, localizedPrice,
                    subscriptionPeriod, freeTrialPeriod, extras);
        }

        /**
         * Sets the free trial period.
         *
         * @param freeTrialPeriod The free trial period.
         * @return Builder instance.
         */
        public Builder setFreeTrialPeriod(@Nullable String freeTrialPeriod) {
            this.freeTrialPeriod = freeTrialPeriod;
            return this;
        }

        /**
         * Sets the localized price.
         *
         * @param localizedPrice The localized price value.
         * @return Builder instance.
         */
        public Builder setLocalizedPrice(@NonNull String localizedPrice) {
            this.localizedPrice = localizedPrice;
            return this;
        }

        /**
         * Sets the product price value.
         *
         * @param price The product price value.
         * @return Builder instance.
         */
        public Builder setPrice(float price) {
            this.price = price;
            return this;
        }

        /**
         * Sets the micro amount of product price.
         *
         * @param priceAmountMicros The micro amount of product price.
         * @return Builder instance.
         */
        public Builder setPriceAmountMicros(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
            return this;
        }

        /**
         * Sets the currency code of the product.
         *
         * @param priceCurrencyCode The currency code of the product.
         * @return Builder instance.
         */
        public Builder setPriceCurrencyCode(@NonNull String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
            return this;
        }

        /**
         * Sets the product description.
         *
         * @param productDescription The product description.
         * @return Builder instance.
         */
        public Builder setProductDescription(@NonNull String productDescription) {
            productBuilder.setProductDescription(productDescription);
            return this;
        }

        /**
         * Sets the product ID.
         *
         * @param productId The product ID.
         * @return Builder instance.
         */
        public Builder setProductId(@NonNull String productId) {
            productBuilder.setProductId(productId);
            return this;
        }

        /**
         * Sets the product title.
         *
         * @param productTitle The product title.
         * @return Builder instance.
         */
        public Builder setProductTitle(@NonNull String productTitle) {
            productBuilder.setProductTitle(productTitle);
            return this;
        }

        /**
         * Sets the subscription period.
         *
         * @param subscriptionPeriod The subscription period.
         * @return Builder instance.
         */
        public Builder setSubscriptionPeriod(@Nullable String subscriptionPeriod) {
            this.subscriptionPeriod = subscriptionPeriod;
            return this;
        }

        /**
         * Sets the product sequence.
         *
         * @param productSequence The product sequence.
         * @return Builder instance.
         */
        public Builder setProductSequence(@NonNull String productSequence) {
            productBuilder.setProductSequence(productSequence);
            return this;
        }

        /**
         * Sets the product type.
         *
         * @param productType The product type.
         * @return Builder instance.
         */
        public Builder setProductType(@NonNull String productType) {
            productBuilder.setProductType(productType);
            return this;
        }

        /**
         * Sets the activation status of product.
         *
         * @param activated The activation status of product.
         * @return Builder instance.
         */
        public Builder setActivated(boolean activated) {
            productBuilder.setActivated(activated);
            return this;
        }

        /**
         * Sets the additional information of the product.
         *
         * @param key The key used to get the extra value.
         * @param value The extra value.
         * @return Builder instance.
         */
        public Builder putExtra(@NonNull String key, @NonNull Object value) {
            // The map is created on the first put, so a builder with no extras passes null and the
            // instance keeps extras null.
            if (extras == null) {
                extras = new HashMap<>();
            }

            // Putting the same key again replaces the earlier value.
            extras.put(key, value);
            return this;
        }
    }
}
