package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import java.util.Map;

/**
 * Parameters for payment reservation.
 * <p>
 * This class uses builder approach like below example.
 * <pre>
 * // Parameters for payment reservation.
 * ReservationParams reservationParams = ReservationParams.newBuilder()
 *               .setProductId("your_product_id")
 *               .setPrice(0.99f)
 *               .setPriceCurrencyCode("USD")
 *               .setUserId("user_id")
 *               .setCountryCode("US")
 *               .setDeveloperPayload("your_developer_payload")
 *               .build();
 * </pre>
 * Parameters of product id, price, price currency code, user id and country code are mandatory.
 * You can use <code>null</code> for developer payload and extras, which are optional.
 * </p>
 */
public class ReservationParams
{
    @NonNull
    private final String countryCode;

    @Nullable
    private final String developerPayload;

    @Nullable
    private final Map<String, String> extras;

    /**
     * Boxed so the builder can tell an unset price apart from 0. After build it is always
     * non-null.
     */
    @NonNull
    private final Float price;

    @NonNull
    private final String priceCurrencyCode;

    @NonNull
    private final String productId;

    @NonNull
    private final String userId;

    /**
     * To create new builder to make ReservationParams.
     *
     * @return builder
     */
    @NonNull
    public static Builder newBuilder()
    {
        return new Builder();
    }

    /**
     * Builder to create {@link ReservationParams}.
     */
    public static class Builder
    {
        @Nullable
        private String countryCode;

        @Nullable
        private String developerPayload;

        @Nullable
        private Map<String, String> extras;

        /**
         * Stays null until setPrice is called. build rejects a null value, while an explicit 0 is
         * accepted.
         */
        @Nullable
        private Float price;

        @Nullable
        private String priceCurrencyCode;

        @Nullable
        private String productId;

        @Nullable
        private String userId;

        private Builder()
        {
            // Use ReservationParams.newBuilder() instead.
        }

        /**
         * To build {@link ReservationParams} from builder.
         *
         * @return ReservationParams
         */
        public ReservationParams build()
        {
            // Validation follows this order, so the first missing mandatory field is the one
            // reported. Developer payload and extras are not checked.
            Validate.notNullOrEmpty(productId, "ProductId cannot be null or empty.");
            Validate.notNull(price, "Price cannot be null.");
            Validate.notNullOrEmpty(priceCurrencyCode, "Price currency code cannot be null or empty.");
            Validate.notNullOrEmpty(userId, "User ID cannot be null or empty.");
            Validate.notNullOrEmpty(countryCode, "Country code cannot be null or empty.");

            // The argument order must match the private constructor, which differs from the field
            // declaration order.
            return new ReservationParams(
                productId, price, priceCurrencyCode, userId, countryCode, developerPayload, extras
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
         * Optional. To set developer payload.
         *
         * @param developerPayload developer payload. {@code null} if there is not developer payload.
         * @return builder
         */
        public Builder setDeveloperPayload(@Nullable String developerPayload)
        {
            this.developerPayload = developerPayload;
            return this;
        }

        /**
         * Optional. To set extra information.
         *
         * A user-configurable map of keys to values.
         *
         * @param extras extra information. {@code null} if there is not extra information.
         * @return builder
         */
        public Builder setExtras(@Nullable Map<String, String> extras)
        {
            // The map is stored by reference, so later changes to the caller's map show through
            // getExtras.
            this.extras = extras;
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
            // No range check is made, so negative or NaN prices pass build.
            this.price = price;
            return this;
        }

        /**
         * Mandatory. To set price currency code.
         *
         * @param priceCurrencyCode the currency code for the price.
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

    @Nullable
    public String getDeveloperPayload()
    {
        return developerPayload;
    }

    @Nullable
    public Map<String, String> getExtras()
    {
        return extras;
    }

    public float getPrice()
    {
        // Unboxes a Float that build has guaranteed is non-null.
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
    public String getUserId()
    {
        return userId;
    }

    /**
     * Called only from Builder.build, after the mandatory fields have been validated.
     */
    private ReservationParams(
        @NonNull String productId,
        @NonNull Float price,
        @NonNull String priceCurrencyCode,
        @NonNull String userId,
        @NonNull String countryCode,
        @Nullable String developerPayload,
        @Nullable Map<String, String> extras)
    {
        this.productId = productId;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.userId = userId;
        this.countryCode = countryCode;
        this.developerPayload = developerPayload;
        this.extras = extras;
    }
}
