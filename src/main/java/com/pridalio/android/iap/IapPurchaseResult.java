package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * IapPurchaseResult is a result that also carries purchase information.
 *
 * @see IapResult
 * @see IapPurchase
 */
public class IapPurchaseResult extends IapResult {
    /**
     * Null for results that carry no purchase, such as those built from an IapResult or
     * IapException alone.
     */
    @Nullable
    private final IapPurchase purchase;

    /**
     * Creates an instance of IapPurchaseResult.
     *
     * @param code Result code.
     * @param errorMessage An error message.
     * @param cause The cause of Exception.
     * @param purchase Purchase information.
     */
    public IapPurchaseResult(int code, @NonNull String errorMessage,
                             @Nullable Throwable cause,
                             @Nullable IapPurchase purchase) {
        // Code, message and cause are kept by IapResult; this class adds only the purchase.
        super(code, errorMessage, cause);

        this.purchase = purchase;
    }

    /**
     * Returns purchase information.
     *
     * @return Purchase information.
     */
    @Nullable
    public IapPurchase getPurchase() {
        return purchase;
    }

    /**
     * Creates an instance of IapPurchaseResult.
     *
     * @param code Result code.
     * @param errorMessage An error message.
     * @param cause The cause of Exception.
     */
    public IapPurchaseResult(int code, @NonNull String errorMessage, @Nullable Throwable cause) {
        // Passes an explicit null purchase so that all constructors end in the four-argument one.
        this(code, errorMessage, cause, null);
    }

    /**
     * Creates an instance of IapPurchaseResult.
     *
     * @param code Result code.
     * @param errorMessage An error message.
     * @param purchase Purchase information.
     */
    public IapPurchaseResult(int code, @NonNull String errorMessage, @Nullable IapPurchase purchase) {
        this(code, errorMessage, null, purchase);
    }

    /**
     * Creates an instance of IapPurchaseResult.
     *
     * @param result Result information obtained from {@link IapResult}.
     * @param purchase Purchase information.
     */
    public IapPurchaseResult(@NonNull IapResult result, @Nullable IapPurchase purchase) {
        // Copies code, message and cause out of the given result; the purchase is attached
        // separately.
        this(result.getCode(), result.getMessage(), result.getCause(), purchase);
    }

    /**
     * Creates an instance of IapPurchaseResult.
     *
     * @param result Result information obtained from {@link IapResult}.
     */
    public IapPurchaseResult(@NonNull IapResult result) {
        this(result, null);
    }

    /**
     * Creates an instance of IapPurchaseResult.
     *
     * @param e An {@link IapException} to get result information.
     */
    public IapPurchaseResult(@NonNull IapException e) {
        // Takes the result held by the exception, so the instance has no purchase.
        this(e.getResult());
    }
}
