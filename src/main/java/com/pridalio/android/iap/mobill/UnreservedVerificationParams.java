package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

/**
 * Parameters for unreserved verification.
 * <p>
 * This class uses builder approach like below example.
 * <pre>
 * // Parameters for unreserved verification.
 * UnreservedVerificationParams verificationParams = UnreservedVerificationParams.newBuilder()
 *               .setProductId("your_product_id")
 *               .setPrice(0.99f)
 *               .setPriceCurrencyCode("USD")
 *               .setUserId("user_id")
 *               .setCountryCode("US")
 *               .setPurchaseData("purchase_data")
 *               .setPurchaseSignature("purchase_signature")
 *               .build();
 * </pre>
 * Note that parameters of productId, price, priceCurrencyCode, userId, countryCode and purchaseData
 * cannot be <code>null</code>.
 * </p>
 */
public class UnreservedVerificationParams
{
    @NonNull
    private final String countryCode;

    /**
     * Boxed so that an unset price is caught by build. It is always non-null once constructed.
     */
    @NonNull
    private final Float price;

    @NonNull
    private final String priceCurrencyCode;

    @NonNull
    private final String productId;

    @NonNull
    private final String purchaseData;

    @Nullable
    private final String purchaseSignature;

    @NonNull
    private final String userId;

    /**
     * To create new builder to make UnreservedVerificationParams.
     *
     * @return builder
     */
    public static Builder newBuilder()
    {
        return new Builder();
    }

    /**
     * Builder to create {@link UnreservedVerificationParams}.
     */
    public static class Builder
    {
        @Nullable
        private String countryCode;

        @Nullable
        private Float price;

        @Nullable
        private String priceCurrencyCode;

        @Nullable
        private String productId;

        @Nullable
        private String purchaseData;

        @Nullable
        private String purchaseSignature;

        @Nullable
        private String userId;

        /**
         * To build {@link UnreservedVerificationParams} from builder.
         *
         * @return UnreservedVerificationParams
         */
        public UnreservedVerificationParams build()
        {
            // The checks run in this order, so the first failing field decides the error. Purchase
            // signature is left unchecked and may be null.
            Validate.notNullOrEmpty(productId, "Product ID cannot be null.");
            Validate.notNullOrEmpty(purchaseData, "Purchase data cannot be null.");
            Validate.notNull(price, "Price cannot be null.");
            Validate.notNullOrEmpty(priceCurrencyCode, "Price currency code cannot be null or empty.");
            Validate.notNullOrEmpty(userId, "User ID cannot be null or empty.");
            Validate.notNullOrEmpty(countryCode, "Country code cannot be null or empty.");

            // The argument order matches the private constructor, not the field declarations, so
            // reordering either one silently swaps values of the same type.
            return new UnreservedVerificationParams(
                productId, purchaseData, purchaseSignature, price, priceCurrencyCode, userId, countryCode
            );
        }

        /**
         * Mandatory. To set country.
         *
         * @param countryCode country code
         * @return builder
         */
        public Builder setCountryCode(@NonNull String countryCode)
        {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * Mandatory. To set price.
         *
         * Set the product's price.
         *
         * @param price The product's price.
         * @return builder
         */
        public Builder setPrice(float price)
        {
            // No range check is done, so zero, negative and NaN prices are all accepted.
            this.price = price;
            return this;
        }

        /**
         * Mandatory. To set price currency code.
         *
         * @param priceCurrencyCode the currency code for the price
         * @return builder
         */
        public Builder setPriceCurrencyCode(@NonNull String priceCurrencyCode)
        {
            this.priceCurrencyCode = priceCurrencyCode;
            return this;
        }

        /**
         * Mandatory. To set product ID.
         *
         * @param productId permanent product ID
         * @return builder
         */
        public Builder setProductId(@NonNull String productId)
        {
            this.productId = productId;
            return this;
        }

        /**
         * Mandatory. To set purchase data.
         *
         * @param purchaseData purchase data
         * @return builder
         */
        public Builder setPurchaseData(@NonNull String purchaseData)
        {
            this.purchaseData = purchaseData;
            return this;
        }

        /**
         * Optional. To set purchase signature.
         *
         * @param purchaseSignature purchase signature
         * @return builder
         */
        public Builder setPurchaseSignature(@Nullable String purchaseSignature)
        {
            this.purchaseSignature = purchaseSignature;
            return this;
        }

        /**
         * Mandatory. To set user ID.
         *
         * @param userId a user-configurable value
         * @return builder
         */
        public Builder setUserId(@NonNull String userId)
        {
            this.userId = userId;
            return this;
        }
    }

    @NonNull
    public String getCountryCode()
    {
        return countryCode;
    }

    public float getPrice()
    {
        // Unboxing is safe because build rejects a null price.
        return price;
    }

    @NonNull
    public String getPriceCurrencyCode()
    {
        return priceCurrencyCode;
    }

    @NonNull
    public String getProductId()
    {
        return productId;
    }

    @NonNull
    public String getPurchaseData()
    {
        return purchaseData;
    }

    @Nullable
    public String getPurchaseSignature()
    {
        return purchaseSignature;
    }

    @NonNull
    public String getUserId()
    {
        return userId;
    }

    /**
     * Called only from Builder.build, after the mandatory fields have been validated.
     */
    private UnreservedVerificationParams(
        @NonNull String productId,
        @NonNull String purchaseData,
        @Nullable String purchaseSignature,
        @NonNull Float price,
        @NonNull String priceCurrencyCode,
        @NonNull String userId,
        @NonNull String countryCode)
    {
        this.productId = productId;
        this.purchaseData = purchaseData;
        this.purchaseSignature = purchaseSignature;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.userId = userId;
        this.countryCode = countryCode;
    }
}
