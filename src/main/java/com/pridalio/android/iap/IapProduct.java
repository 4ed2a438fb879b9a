package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for product.
 */
public class IapProduct {
    /**
     * Constants that indicate the type of products.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {

        /**
         * Plain string constants rather than an enum, so a type value received from outside can be
         * stored as is. Nothing in this class checks that productType is one of these values.
         */
        String CONSUMABLE = "CONSUMABLE";
        String NON_CONSUMABLE = "NON_CONSUMABLE";
        String AUTO_RENEWABLE = "AUTO_RENEWABLE";
        String NON_RENEWABLE = "NON_RENEWABLE";
        String CONSUMABLE_AUTO_RENEWABLE = "CONSUMABLE_AUTO_RENEWABLE";
    }

    /**
     * These keys are public so that IapProductDetails writes the product fields under the same
     * names as this class does.
     */
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_PRODUCT_SEQUENCE = "productSequence";
    public static final String KEY_PRODUCT_TYPE = "productType";
    public static final String KEY_PRODUCT_TITLE = "productTitle";
    public static final String KEY_PRODUCT_DESCRIPTION = "productDescription";
    public static final String KEY_ACTIVATED = "activated";

    /**
     * Non-null only after Builder.build(); the copy constructors pass on whatever the source
     * holds.
     */
    @NonNull
    private final String productId;
    @NonNull
    private final String productSequence;
    @NonNull
    private final String productType;
    /**
     * Optional; the builder never checks it, so it stays null unless a setter is called.
     */
    @Nullable
    private final String productTitle;
    @Nullable
    private final String productDescription;
    private final boolean activated;

    /**
     * Returns the product description.
     *
     * @return The product description.
     */
    @Nullable
    public String getProductDescription() {
        return productDescription;
    }

    /**
     * Returns the product ID.
     *
     * @return The product ID.
     */
    @NonNull
    public String getProductId() {
        return productId;
    }

    /**
     * Returns the sequence of the product.
     *
     * @return The product sequence.
     */
    @NonNull
    public String getProductSequence() {
        return productSequence;
    }

    /**
     * Returns the product title.
     *
     * @return The product title.
     */
    @Nullable
    public String getProductTitle() {
        return productTitle;
    }

    /**
     * Returns the product type.
     *
     * @return The product type.
     */
    @NonNull
    public String getProductType() {
        return productType;
    }

    /**
     * Returns the activation status of the product.
     *
     * @return {@code true} if product is activated, {@code false} otherwise.
     */
    public boolean isActivated() {
        return activated;
    }

    /**
     * Returns a JSONObject instance representing information of product.
     *
     * @return {@code JSONObject} instance which contains information of product.
     * @throws JSONException Exception thrown when error occurs while building the JSON object.
     */
    @NonNull
    public JSONObject toJsonObject() throws JSONException {
        // putOpt skips a key whose value is null, so an unset title or description leaves no key
        // at all rather than a JSON null.
        JSONObject json = new JSONObject();
        json.putOpt(KEY_PRODUCT_ID, productId);
        json.putOpt(KEY_PRODUCT_SEQUENCE, productSequence);
        json.putOpt(KEY_PRODUCT_TYPE, productType);
        json.putOpt(KEY_PRODUCT_TITLE, productTitle);
        json.putOpt(KEY_PRODUCT_DESCRIPTION, productDescription);
        // activated is a primitive boolean, so this key is always present.
        json.putOpt(KEY_ACTIVATED, activated);
        return json;
    }

    /**
     * Returns a string in JSON format as easy to read view representing information of the product.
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
     * }
     *         </pre>
     */
    @Nullable
    public String toJsonPrettyString() {
        String json = null;
        try {
            // An indent of 2 gives the multi-line layout shown above; toJsonString uses the
            // compact form of the same object.
            json = toJsonObject().toString(2);
        } catch (JSONException e) {
            // A JSONException is printed and swallowed, so callers see null instead of an
            // exception.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Returns a string in JSON format representing information of the product.
     *
     * @return Returns a string in JSON format like this. If error occurs, null is returned.
     *         <pre>{"productId":"PRODUCT_ID","productSequence":PRODUCT_SEQUENCE,"productType":"PRODUCT_TYPE","productTitle":"PRODUCT_TITLE","productDescription":"PRODUCT_DESCRIPTION","activated":true}</pre>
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

    @Override
    public String toString() {
        // If toJsonPrettyString returns null, string concatenation gives "IapProduct: null"
        // instead of throwing.
        return "IapProduct: " + toJsonPrettyString();
    }

    /**
     * Creates a copy of the specified product.
     *
     * @param product Product to copy.
     */
    public IapProduct(@NonNull IapProduct product) {
        // Copies the field references straight across; since all fields are immutable Strings or a
        // boolean, the copy shares nothing that can change.
        this(product.productId, product.productSequence, product.productType,
                product.productTitle, product.productDescription, product.activated);
    }

    /**
     * Creates an IapProduct class instance by builder pattern.
     *
     * <p>
     * Example code
     * <pre>
     *     IapProduct product = new IapProduct.Builder()
     *                                .setProductId("PRODUCT_ID")
     *                                .setProductSequence("PRODUCT_SEQUENCE")
     *                                .setProductType("PRODUCT_TYPE")
     *                                .build();
     * </pre>
     * </p>
     *
     * @param builder IapProduct builder.
     */
    public IapProduct(@NonNull Builder builder) {
        // The builder's values go straight in without checks. Only Builder.build() runs the
        // Validate calls, so calling this constructor directly skips them.
        this(Builder.getProductId(builder), Builder.getProductSequence(builder),
                Builder.getProductType(builder), Builder.getProductTitle(builder),
                Builder.getProductDescription(builder), Builder.isActivated(builder));
    }

    /**
     * Private constructor; instances are created through the builder or the copy constructor.
     *
     * @param productId The product ID.
     * @param productSequence The product sequence.
     * @param productType The product type.
     * @param productTitle The product title.
     * @param productDescription The product description.
     * @param activated The activation status of the product.
     */
    private IapProduct(@NonNull String productId, @NonNull String productSequence,
                       @NonNull String productType, @Nullable String productTitle,
                       @Nullable String productDescription, boolean activated) {
        // Every public constructor ends here, so this is the one place all six fields are
        // assigned.
        this.productId = productId;
        this.productSequence = productSequence;
        this.productType = productType;
        this.productTitle = productTitle;
        this.productDescription = productDescription;
        this.activated = activated;
    }

    /**
     * Builder class used to create {@code IapProduct} instance.
     */
    public static class Builder {
        /**
         * Every field starts as null or false until a setter or the copying constructor fills it.
         */
        private String productId;
        private String productSequence;
        private String productType;
        private String productTitle;
        private String productDescription;
        private boolean activated;

        /**
         * Creates an instance of Builder.
         */
        public Builder() {
            // Empty default constructor
        }

        /**
         * Creates an instance of Builder from {@code IapProduct}.
         *
         * @param product An {@code IapProduct} instance containing values to set.
         */
        public Builder(@NonNull IapProduct product) {
            // Reads through the getters, so a subclass such as IapProductDetails is copied by its
            // product fields only.
            productId = product.getProductId();
            productSequence = product.getProductSequence();
            productType = product.getProductType();
            productTitle = product.getProductTitle();
            productDescription = product.getProductDescription();
            activated = product.isActivated();
        }

        /**
         * These static accessors let the outer constructor read builder state without making the
         * fields visible.
         */
        public static String getProductId(Builder builder) {
            return builder.productId;
        }

        public static String getProductSequence(Builder builder) {
            return builder.productSequence;
        }

        public static String getProductType(Builder builder) {
            return builder.productType;
        }

        public static String getProductTitle(Builder builder) {
            return builder.productTitle;
        }

        public static String getProductDescription(Builder builder) {
            return builder.productDescription;
        }

        public static boolean isActivated(Builder builder) {
            return builder.activated;
        }

        /**
         * Sets the activation status of product.
         *
         * @param activated The activation status of product.
         * @return Builder instance.
         */
        public Builder setActivated(boolean activated) {
            this.activated = activated;
            return this;
        }

        /**
         * Sets the product description.
         *
         * @param productDescription The product description.
         * @return Builder instance.
         */
        public Builder setProductDescription(@NonNull String productDescription) {
            this.productDescription = productDescription;
            return this;
        }

        /**
         * Sets the product ID.
         *
         * @param productId The product ID.
         * @return Builder instance.
         */
        public Builder setProductId(@NonNull String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * Sets the product sequence.
         *
         * @param productSequence The product sequence.
         * @return Builder instance.
         */
        public Builder setProductSequence(@NonNull String productSequence) {
            this.productSequence = productSequence;
            return this;
        }

        /**
         * Sets the product title.
         *
         * @param productTitle The product title.
         * @return Builder instance.
         */
        public Builder setProductTitle(@NonNull String productTitle) {
            this.productTitle = productTitle;
            return this;
        }

        /**
         * Sets the product type.
         *
         * @param productType The product type.
         * @return Builder instance.
         */
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * Builds an {@code IapProduct} based on the builder parameters.
         *
         * @return The created {@code IapProduct}.
         */
        public IapProduct build() {
            // Only id, sequence and type are required; title and description may be left null. All
            // three checks run before the instance is created.
            Validate.notNullOrEmpty(productId, "Product ID cannot be null or empty.");
            Validate.notNullOrEmpty(productSequence, "Product sequence cannot be null or empty.");
            Validate.notNullOrEmpty(productType, "Product type cannot be null or empty.");

            // Passes this builder, not copies of its fields, to the public constructor.
            return new IapProduct(this);
        }
    }
}
