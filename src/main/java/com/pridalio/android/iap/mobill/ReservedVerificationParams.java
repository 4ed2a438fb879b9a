package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

/**
 * Parameters for reserved verification.
 * <p>
 * This class uses builder approach like below example.
 * <pre>
 * // Parameters for reserved verification.
 * ReservedVerificationParams verificationParams = ReservedVerificationParams.newBuilder()
 *               .setProductId("your_product_id")
 *               .setPaymentSequence("payment_sequence")
 *               .setPurchaseData("purchase_data")
 *               .setPurchaseSignature("purchase_signature")
 *               .build();
 * </pre>
 * Product ID, payment sequence and purchase data cannot be <code>null</code> or empty.
 * Purchase signature is optional.
 * </p>
 */
public class ReservedVerificationParams
{
    @NonNull
    private final String paymentSequence;

    @NonNull
    private final String productId;

    @NonNull
    private final String purchaseData;

    @Nullable
    private final String purchaseSignature;

    /**
     * To create new builder to make ReservedVerificationParams.
     *
     * @return builder
     */
    public static Builder newBuilder()
    {
        return new Builder();
    }

    /**
     * Builder to create {@link ReservedVerificationParams}.
     */
    public static class Builder
    {
        @Nullable
        private String paymentSequence;

        @Nullable
        private String productId;

        @Nullable
        private String purchaseData;

        @Nullable
        private String purchaseSignature;

        /**
         * To build {@link ReservedVerificationParams} from builder.
         *
         * @return ReservedVerificationParams
         */
        public ReservedVerificationParams build()
        {

            // All three mandatory fields reject both null and empty strings, although the messages
            // mention only null. The signature may be null or empty.
            Validate.notNullOrEmpty(productId, "Product ID cannot be null.");
            Validate.notNullOrEmpty(paymentSequence, "Payment sequence cannot be null.");
            Validate.notNullOrEmpty(purchaseData, "Purchase data cannot be null.");


            // The argument order follows the private constructor: product, sequence, data, then
            // signature.
            return new ReservedVerificationParams(
                productId, paymentSequence, purchaseData, purchaseSignature
            );
        }

        /**
         * Mandatory. To set payment sequence.
         *
         * @param paymentSequence payment sequence
         * @return builder
         */
        public Builder setPaymentSequence(@NonNull String paymentSequence)
        {
            this.paymentSequence = paymentSequence;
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
    }

    /**
     * build already rejects a null payment sequence, so this never returns null even though it is
     * marked Nullable.
     */
    @Nullable
    public String getPaymentSequence()
    {
        return paymentSequence;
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

    /**
     * Reached only through Builder.build after validation has run.
     */
    private ReservedVerificationParams(
        @NonNull String productId,
        @NonNull String paymentSequence,
        @NonNull String purchaseData,
        @Nullable String purchaseSignature)
    {
        this.productId = productId;
        this.paymentSequence = paymentSequence;
        this.purchaseData = purchaseData;
        this.purchaseSignature = purchaseSignature;
    }
}
