/*
 * Builds IapResult instances. It offers shared constants for fixed outcomes and factory methods
 * for results that depend on an exception, a product id or a server response. The constants are
 * created once when the class initializes and are shared by every caller; IapResult's fields are
 * final. Some constants reuse a broader code: every NULL_ result and PURCHASE_IN_PROGRESS carry
 * DEVELOPER_ERROR, so callers tell them apart only by message. All construction goes through the
 * private create methods.
 */
package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.iap.mobill.MobillException;
import com.pridalio.android.iap.mobill.MobillResult;
import com.pridalio.android.iap.util.ttea;

public class IapResults {

    /**
     * Code 0, so it is the only constant here for which isSuccess returns true.
     */
    public static final IapResult SUCCESS = IapResult.newSuccess();

    public static final IapResult FEATURE_NOT_SUPPORTED = create(
            IapResult.FEATURE_NOT_SUPPORTED,
            IapResultMessages.FEATURE_NOT_SUPPORTED
    );

    public static final IapResult SERVICE_UNAVAILABLE = create(
            IapResult.SERVICE_UNAVAILABLE,
            IapResultMessages.SERVICE_UNAVAILABLE
    );

    public static final IapResult USER_ID_NOT_REGISTERED = create(
            IapResult.USER_ID_NOT_REGISTERED,
            IapResultMessages.USER_ID_NOT_REGISTERED
    );

    public static final IapResult PRODUCT_ALREADY_OWNED = create(
            IapResult.PRODUCT_ALREADY_OWNED,
            IapResultMessages.PRODUCT_ALREADY_OWNED
    );

    public static final IapResult PURCHASE_PENDING = create(
            IapResult.PURCHASE_PENDING,
            IapResultMessages.PURCHASE_PENDING
    );

    /**
     * Carries code 5, not a code of its own. getResultMessages(getCode()) on this result gives
     * "Developer error.", not the stored text.
     */
    public static final IapResult PURCHASE_IN_PROGRESS = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.PURCHASE_IN_PROGRESS
    );

    public static final IapResult PURCHASE_CANNOT_BE_PROCESSED = create(
        IapResult.ERROR,
        IapResultMessages.PURCHASE_CANNOT_BE_PROCESSED
    );

    /**
     * All NULL_ constants share code 5 (DEVELOPER_ERROR) and differ only in message.
     */
    public static final IapResult NULL_STORE_CODE = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.NULL_STORE_CODE
    );

    public static final IapResult NULL_USER_ID = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.NULL_USER_ID
    );

    public static final IapResult NULL_PRODUCT_ID = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.NULL_PRODUCT_ID
    );

    public static final IapResult NULL_PRODUCT_TYPE = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.NULL_PRODUCT_TYPE
    );

    public static final IapResult NULL_PRODUCT_TITLE = create(
        IapResult.DEVELOPER_ERROR,
        IapResultMessages.NULL_PRODUCT_TITLE
    );

    public static final IapResult NULL_PRODUCT_SEQUENCE = create(
        IapResult.DEVELOPER_ERROR,
        IapResultMessages.NULL_PRODUCT_SEQUENCE
    );

    public static final IapResult NULL_PRICE_CURRENCY_CODE = create(
        IapResult.DEVELOPER_ERROR,
        IapResultMessages.NULL_PRICE_CURRENCY_CODE
    );

    public static final IapResult NULL_PAYMENT_SEQUENCE = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.NULL_PAYMENT_SEQUENCE
    );

    public static final IapResult NULL_ORDER_ID = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.NULL_ORDER_ID
    );

    public static final IapResult NULL_ACCESS_TOKEN = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.NULL_ACCESS_TOKEN
    );

    public static final IapResult NULL_UPDATE_PURCHASES = create(
            IapResult.DEVELOPER_ERROR,
            IapResultMessages.NULL_UPDATE_PURCHASES
    );

    @NonNull
    public static IapResult newDeveloperError(@NonNull String message) {
        return create(IapResult.DEVELOPER_ERROR, message);
    }

    /**
     * Takes its message from the exception and keeps the exception as cause, under code ERROR (6).
     */
    @NonNull
    public static IapResult newInterruptedException(@NonNull Throwable exception) {
        return create(IapResult.ERROR, exception.getMessage(), exception);
    }

    /**
     * Same shape as the interrupted case, but filed under DEVELOPER_ERROR (5) instead of ERROR.
     */
    @NonNull
    public static IapResult newJsonParsingError(@NonNull Throwable exception) {
        return create(IapResult.DEVELOPER_ERROR, exception.getMessage(), exception);
    }

    @NonNull
    public static IapResult newNoSuchAlgorithmException(@NonNull Throwable exception) {
        return create(IapResult.ERROR, exception.getMessage(), exception);
    }

    @NonNull
    public static IapResult newProductAlreadyOwned(@NonNull String message) {
        return create(IapResult.PRODUCT_ALREADY_OWNED, message);
    }

    /**
     * For example, "gem_100" yields the message Product("gem_100") is deactivated. with code
     * PRODUCT_UNAVAILABLE (4).
     */
    @NonNull
    public static IapResult newProductNotActivated(@NonNull String productId) {
        return create(
                IapResult.PRODUCT_UNAVAILABLE,
                String.format("Product(\"%s\") is deactivated.", productId)
        );
    }

    @NonNull
    public static IapResult newProductNotRegistered(@NonNull String productId) {
        // Built by concatenation rather than format. "gem_100" gives "\"gem_100\" is the
        // unregistered product ID." with code 4.
        return create(
                IapResult.PRODUCT_UNAVAILABLE,
                "\"" + productId + "\" is the unregistered product ID."
        );
    }

    @NonNull
    public static IapResult newProductTypeNotSupported(@NonNull String productType) {
        return create(
                IapResult.PRODUCT_UNAVAILABLE,
                String.format("Product type(\"%s\") is not supported.", productType)
        );
    }

    /**
     * Wraps the result in a MobillException so that the overload below can keep it as the cause.
     */
    @NonNull
    public static IapResult newResult(@NonNull MobillResult result) {
        return newResult(new MobillException(result));
    }

    @NonNull
    private static IapResult create(int code, @NonNull String message) {
        return create(code, message, null);
    }
    /**
     * The message comes from getResultMessages on the mapped code, not from the server. A mapped
     * value with no case there therefore reads "Unknown error.". The exception is kept as the
     * cause, so the original server result remains reachable through getResult().
     */
    @NonNull
    public static IapResult newResult(@NonNull MobillException result) {
        // Map the server result code to the matching IapResult code
        int code = ttea.ttea(result.getResult().getCode());
        String message = IapResult.getResultMessages(code);

        return create(code, message, result);
    }

    /**
     * Every IapResult produced by this class passes through here.
     */
    @NonNull
    private static IapResult create(int code, @NonNull String message, @Nullable Throwable cause) {
        return new IapResult(code, message, cause);
    }

}
