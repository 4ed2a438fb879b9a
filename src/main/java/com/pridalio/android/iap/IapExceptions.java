/*
 * Static helpers that turn IapResult values made by IapResults into IapException instances, plus
 * ready-made constants for fixed failures. Every helper ends in newException(IapResult), so the
 * result carried by each exception is exactly the one IapResults builds. AbstractIapClient uses
 * newException(MobillException) for server failures and newProductNotRegistered for a cache miss.
 */
package com.pridalio.android.iap;

import androidx.annotation.NonNull;

import com.pridalio.android.iap.mobill.MobillException;

public class IapExceptions {
    /**
     * Each constant is created once when the class is initialized and is shared by every throw
     * site. Its recorded stack trace therefore points to class initialization, not to where it is
     * later thrown.
     */
    public static final IapException NULL_ACCESS_TOKEN = newException(IapResults.NULL_ACCESS_TOKEN);
    public static final IapException NULL_ORDER_ID = newException(IapResults.NULL_ORDER_ID);
    public static final IapException NULL_PAYMENT_SEQUENCE = newException(IapResults.NULL_PAYMENT_SEQUENCE);
    public static final IapException NULL_PRICE_CURRENCY_CODE = newException(IapResults.NULL_PRICE_CURRENCY_CODE);
    public static final IapException NULL_PRODUCT_ID = newException(IapResults.NULL_PRODUCT_ID);
    public static final IapException NULL_UPDATE_PURCHASES = newException(IapResults.NULL_UPDATE_PURCHASES);
    public static final IapException NULL_PRODUCT_SEQUENCE = newException(IapResults.NULL_PRODUCT_SEQUENCE);
    public static final IapException NULL_PRODUCT_TITLE = newException(IapResults.NULL_PRODUCT_TITLE);
    public static final IapException NULL_PRODUCT_TYPE = newException(IapResults.NULL_PRODUCT_TYPE);
    public static final IapException NULL_STORE_CODE = newException(IapResults.NULL_STORE_CODE);
    public static final IapException NULL_USER_ID = newException(IapResults.NULL_USER_ID);
    public static final IapException PRODUCT_ALREADY_OWNED = newException(IapResults.PRODUCT_ALREADY_OWNED);
    public static final IapException PURCHASE_CANNOT_BE_PROCESSED = newException(IapResults.PURCHASE_CANNOT_BE_PROCESSED);
    public static final IapException PURCHASE_PENDING = newException(IapResults.PURCHASE_PENDING);
    public static final IapException SERVICE_UNAVAILABLE = newException(IapResults.SERVICE_UNAVAILABLE);
    public static final IapException USER_ID_NOT_REGISTERED = newException(IapResults.USER_ID_NOT_REGISTERED);

    public static IapException newDeveloperError(@NonNull String message) {
        return newException(IapResults.newDeveloperError(message));
    }

    /**
     * Maps a MobillException to an IapResult through IapResults.newResult, then wraps it like
     * every other helper here.
     */
    public static IapException newException(@NonNull MobillException cause) {
        return newException(IapResults.newResult(cause));
    }

    public static IapException newException(@NonNull IapResult result) {
        return new IapException(result);
    }

    public static IapException newInterruptedException(@NonNull Throwable cause) {
        return newException(IapResults.newInterruptedException(cause));
    }

    public static IapException newJsonParsingError(@NonNull Throwable cause) {
        return newException(IapResults.newJsonParsingError(cause));
    }

    public static IapException newNoSuchAlgorithmException(@NonNull Throwable cause) {
        return newException(IapResults.newNoSuchAlgorithmException(cause));
    }

    public static IapException newProductAlreadyOwned(@NonNull String productId) {
        return newException(IapResults.newProductAlreadyOwned(productId));
    }

    public static IapException newProductNotActivated(@NonNull String productId) {
        return newException(IapResults.newProductNotActivated(productId));
    }

    /**
     * Built fresh on each call so the message can name the product ID; queryCachedProduct uses it
     * when no cached product matches.
     */
    public static IapException newProductNotRegistered(@NonNull String productId) {
        return newException(IapResults.newProductNotRegistered(productId));
    }

    public static IapException newProductTypeNotSupported(@NonNull String productType) {
        return newException(IapResults.newProductTypeNotSupported(productType));
    }
}
