/*
 * Holds the five strings needed to reserve a purchase: product type, product id, payment sequence,
 * user id and access token. Instances can only be made through the nested Builder, because both
 * constructors are private. The Builder's build method passes each field to
 * Validate.notNullOrEmpty before it calls the constructor. After that the values are final and are
 * read through getters. toJsonObject is the single source for the JSON form, and the pretty,
 * compact and toString forms all derive from it.
 */
package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import org.json.JSONException;
import org.json.JSONObject;

public class IapReservation {

    @NonNull
    private final String productType;

    @NonNull
    private final String productId;

    @NonNull
    private final String paymentSeq;

    @NonNull
    private final String userId;

    @NonNull
    private final String accessToken;

    /**
     * Entry point for callers, since neither the Builder constructor nor the IapReservation
     * constructor is reachable from outside.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    @NonNull
    public String getPaymentSeq() {
        return paymentSeq;
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    @NonNull
    public String getProductType() {
        return productType;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    /**
     * org.json's putOpt skips a null value. Values that passed build are never null, so all five
     * keys are written. The payment sequence is stored under the short key "paymentSeq".
     */
    @NonNull
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject()
            .putOpt("productType", productType)
            .putOpt("productId", productId)
            .putOpt("paymentSeq", paymentSeq)
            .putOpt("userId", userId)
            .putOpt("accessToken", accessToken);
    }

    /**
     * Indents nested values by two spaces. On a JSONException the stack trace is printed and null
     * is returned instead of the exception propagating.
     */
    @Nullable
    public String toJsonPrettyString() {
        try {
            return toJsonObject().toString(2);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        return null;
    }

    @Nullable
    public String toJsonString() {
        try {
            return toJsonObject().toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * If serialization fails, string concatenation turns the null into the text "IapReservation:
     * null".
     */
    @NonNull
    @Override
    public String toString() {
        return "IapReservation: " + toJsonPrettyString();
    }

    /**
     * Stores the arguments as given, with no checks of its own; build performs the validation
     * before it gets here.
     */
    private IapReservation(@NonNull String productType, @NonNull String productId,
                           @NonNull String paymentSeq, @NonNull String userId,
                           @NonNull String accessToken) {
        this.productType = productType;
        this.productId = productId;
        this.paymentSeq = paymentSeq;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    /**
     * Fields stay null until their setter runs. Setters can be called in any order and more than
     * once, and the last value wins.
     */
    public static class Builder {

        @Nullable
        private String productType;

        @Nullable
        private String productId;

        @Nullable
        private String paymentSeq;

        @Nullable
        private String userId;

        @Nullable
        private String accessToken;

        private Builder() {
        }

        /**
         * Checks run in the order product type, product id, payment sequence, user id, access
         * token. Each check is paired with the matching IapResultMessages text.
         */
        @NonNull
        public IapReservation build() {
            Validate.notNullOrEmpty(
                    productType,
                    IapResultMessages.NULL_PRODUCT_TYPE
            );

            Validate.notNullOrEmpty(
                    productId,
                    IapResultMessages.NULL_PRODUCT_ID
            );

            Validate.notNullOrEmpty(
                    paymentSeq,
                    IapResultMessages.NULL_PAYMENT_SEQUENCE
            );

            Validate.notNullOrEmpty(
                    userId,
                    IapResultMessages.NULL_USER_ID
            );

            Validate.notNullOrEmpty(
                    accessToken,
                    IapResultMessages.NULL_ACCESS_TOKEN
            );

            return new IapReservation(
                productType,
                productId,
                paymentSeq,
                userId,
                accessToken
            );
        }

        @NonNull
        public Builder setAccessToken(@NonNull String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Writes the paymentSeq field. The longer setter name is the only place the full word
         * "Sequence" appears.
         */
        @NonNull
        public Builder setPaymentSequence(@NonNull String paymentSeq) {
            this.paymentSeq = paymentSeq;
            return this;
        }

        @NonNull
        public Builder setProductId(@NonNull String productId) {
            this.productId = productId;
            return this;
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }

        @NonNull
        public Builder setUserId(@NonNull String userId) {
            this.userId = userId;
            return this;
        }

    }

}
