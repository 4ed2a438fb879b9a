package com.pridalio.android.iap;

import android.app.Activity;

import com.pridalio.android.iap.exception.InAppPurchaseException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 *     Mobill API Library
 * </p>
 *
 * <p>
 *     This interface provides methods using Mobill.
 * </p>
 *
 * <p>
 *     In order to perform in-app purchase request for an item
 *     requestPurchase() api must be called. (Either one of them)
 * </p>
 *
 * @see InAppPurchase#requestPurchase(Activity activity, long appId, PurchaseCallback callback)
 */
public interface InAppPurchase
{

    /**
     * <p>
     *     This callback will return result of in-app purchase.
     * </p>
     *
     * @see InAppPurchase#requestPurchase(Activity, long, PurchaseCallback)
     */
    public interface PurchaseCallback
    {
        /**
         * <p>
         *     Callback of result of in-app purchase.
         * </p>
         *
         * <p>
         *     If exception is not null, it means the purchase fails.
         * </p>
         *
         * @param result
         *     {@link JSONObject} that contains purchase data.
         * @param exception
         *     {@link InAppPurchaseException} that occurred.
         */
        void onCallback(JSONObject result, InAppPurchaseException exception);
    }

    /**
     * <p>
     *     This callback will return result of query purchases.
     * </p>
     *
     * @see InAppPurchase#queryPurchases(Activity, PurchaseListCallback)
     */
    public interface PurchaseListCallback
    {
        /**
         * <p>
         *     Callback of result of query purchases.
         * </p>
         *
         * <p>
         *     If exception is not null, it means there is an exception that occurred.
         * </p>
         */
        void onCallback(JSONArray result, InAppPurchaseException exception);
    }

    /**
     * <p>
     *     Registers the user id used for purchases.
     * </p>
     *
     * @param userId
     *     User id that you want to register.
     *
     * @see InAppPurchase#requestPurchase(Activity, long, PurchaseCallback)
     * @see InAppPurchase#requestPurchase(Activity, long, String, float, PurchaseCallback)
     * @see InAppPurchase#queryPurchases(Activity, PurchaseListCallback)
     */
    public void registerUserId(String userId);

    /**
     * <p>
     *     Performs in-app purchase request.
     * </p>
     *
     * @param activity
     *     Activity in foreground.
     * @param appId
     *     Item id of Mobill.
     * @param currency
     *     Currency code of item.
     *     "KRW", "USD" ...
     * @param price
     *     Price of product item.
     * @param callback
     *     The callback that handles the response.
     *
     * @see InAppPurchase#queryPurchases(Activity, PurchaseListCallback)
     */
    @Deprecated
    public void requestPurchase(Activity activity,
                                long appId,
                                String currency,
                                float price,
                                PurchaseCallback callback);

    /**
     * <p>
     *     Performs in-app purchase request.
     * </p>
     *
     * @param activity
     *     Activity in foreground.
     * @param appId
     *     Item id of Mobill.
     * @param callback
     *     The callback that handles the response.
     *
     * @see InAppPurchase#registerUserId(String)
     * @see InAppPurchase#queryPurchases(Activity, PurchaseListCallback)
     */
    public void requestPurchase(Activity activity,
                                long appId,
                                PurchaseCallback callback);

    /**
     * <p>
     *     Perform query purchases request.
     * </p>
     *
     * <p>
     *     Get all incomplete purchases and
     *     their purchase receipt data.
     * </p>
     *
     * @param activity
     *     Activity in foreground.
     * @param callback
     *     The callback that handles the response.
     *
     * @see InAppPurchase#registerUserId(String)
     * @see InAppPurchase#requestPurchase(Activity, long, PurchaseCallback)
     * @see InAppPurchase#requestPurchase(Activity, long, String, float, PurchaseCallback)
     */
    public void queryPurchases(Activity activity,
                               PurchaseListCallback callback);

    /**
     * <p>
     *     Set to print Mobill SDK's logs and debug message if set to true.
     *
     *     Please ensure this is false in distributing package.
     * </p>
     *
     * @param value
     *     value for debug mode
     */
    public void setDebugMode(boolean value);
}
