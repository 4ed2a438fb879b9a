/*
 * Holds the English message texts used throughout the purchase code. Most constants share a name
 * with an IapResult code and carry the same text that getResultMessages returns for it.
 * PURCHASE_IN_PROGRESS and PURCHASE_CANNOT_BE_PROCESSED have no code of their own. The NULL_ texts
 * describe missing required input. IapReservation.Builder passes five of them to Validate, and
 * IapResults wraps them in DEVELOPER_ERROR results.
 */
package com.pridalio.android.iap;

public class IapResultMessages {

    /**
     * Used by IapResult.newSuccess() and therefore by IapResults.SUCCESS.
     */
    public static final String SUCCESS =
            "Success.";

    public static final String USER_CANCELED =
            "User canceled.";

    public static final String SERVICE_UNAVAILABLE =
            "Service is unavailable.";

    public static final String BILLING_UNAVAILABLE =
            "API version is not supported.";

    public static final String PRODUCT_UNAVAILABLE =
            "Requested product is unavailable.";

    public static final String DEVELOPER_ERROR =
            "Developer error.";

    public static final String ERROR =
            "Fatal error during the API action.";

    public static final String PRODUCT_ALREADY_OWNED =
            "Failure to purchase since product is already owned.";

    public static final String PRODUCT_NOT_OWNED =
            "Failure to consume since product is not owned.";

    public static final String USER_ID_NOT_REGISTERED =
            "User ID is not registered.";

    public static final String PURCHASE_PENDING =
            "Purchase is pending.";

    public static final String VERIFY_PURCHASE_FAILED =
            "Failure to verify purchase.";

    public static final String PURCHASE_ALREADY_CONSUMED =
            "Purchase already consumed.";

    public static final String PURCHASE_ALREADY_REFUNDED =
            "Purchase already refunded.";

    public static final String SERVICE_DISCONNECTED =
            "Store service is not connected.";

    public static final String FEATURE_NOT_SUPPORTED =
            "Requested feature is not supported.";

    public static final String SERVICE_TIMEOUT =
            "Timeout communicating with service.";

    public static final String ONESTORE_SERVICE_NOT_LOGGED_IN =
            "OneStore service is not logged in.";

    public static final String ONESTORE_SERVICE_NOT_UPDATED_OR_INSTALLED =
            "OneStore service is not updated or installed.";

    public static final String ONESTORE_SECURITY_ERROR =
            "Abnormal purchase request.";

    public static final String ONESTORE_PURCHASE_FAILED =
            "Purchase request failed.";

    public static final String GALAXY_NOT_LOGGED_IN =
            "Galaxy service is not logged in.";

    public static final String GALAXY_NOT_UPDATED =
            "Galaxy service is not updated or installed.";

    public static final String GALAXY_PURCHASE_FAILED =
            "Galaxy purchase failed.";

    public static final String GALAXY_SERVICE_DENIED =
            "Galaxy service denied.";

    public static final String INACTIVATED_APP =
            "App is not active.";

    public static final String NETWORK_NOT_CONNECTED =
            "Network not connected.";

    /**
     * Has no IapResult code of its own. IapResults pairs it with DEVELOPER_ERROR (5).
     */
    public static final String PURCHASE_IN_PROGRESS =
            "Purchase in progress.";

    public static final String UNDEFINED_ERROR =
            "Undefined error.";

    /**
     * IapResults pairs this text with ERROR (6).
     */
    public static final String PURCHASE_CANNOT_BE_PROCESSED =
        "Purchase cannot be processed.";

    /**
     * From here on, each text names a required value. The five texts for product type, product id,
     * payment sequence, user id and access token are the ones IapReservation.Builder.build checks
     * against.
     */
    public static final String NULL_STORE_CODE =
            "Store code cannot be null or empty.";

    public static final String NULL_USER_ID =
            "User ID cannot be null or empty.";

    public static final String NULL_PRODUCT_ID =
            "Product ID cannot be null or empty.";

    public static final String NULL_PRODUCT_TYPE =
            "Product type cannot be null or empty.";

    public static final String NULL_PRODUCT_TITLE =
        "Product title cannot be null or empty.";

    public static final String NULL_PRODUCT_SEQUENCE =
        "Product sequence cannot be null or empty.";

    /**
     * This text and NULL_UPDATE_PURCHASES mention only null, not empty, unlike the others in this
     * group.
     */
    public static final String NULL_PRICE_CURRENCY_CODE =
        "Price currency code cannot be null.";

    public static final String NULL_PAYMENT_SEQUENCE =
            "Payment sequence cannot be null or empty.";

    public static final String NULL_ORDER_ID =
            "Order ID cannot be null or empty.";

    public static final String NULL_ACCESS_TOKEN =
            "Access token cannot be null or empty.";

    public static final String NULL_UPDATE_PURCHASES =
            "Update purchases can't be null.";

    /**
     * Same text as the default branch of IapResult.getResultMessages, which is returned for any
     * unmatched code.
     */
    public static final String UNKNOWN_ERROR =
        "Unknown error.";

}
