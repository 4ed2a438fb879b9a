/*
 * Describes the outcome of a store operation as an integer code, a message and an optional cause.
 * Only code OK (0) counts as success, and any other value counts as failure, including codes with
 * no constant. The constants fall into groups: general codes from 0 to 10, connection codes from
 * -1 to -3, app and verification codes from 101 to 105, OneStore codes in the 300s, Galaxy codes
 * in the 500s, and 9999. getResultMessages turns a code into fixed text. IapResults.newResult uses
 * it after mapping a server code.
 */
package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class IapResult {

    /**
     * The single code that isSuccess accepts.
     */
    public static final int OK = 0;

    public static final int USER_CANCELED = 1;

    public static final int SERVICE_UNAVAILABLE = 2;

    public static final int BILLING_UNAVAILABLE = 3;

    public static final int PRODUCT_UNAVAILABLE = 4;

    public static final int DEVELOPER_ERROR = 5;

    public static final int ERROR = 6;

    public static final int PRODUCT_ALREADY_OWNED = 7;

    public static final int PRODUCT_NOT_OWNED = 8;

    public static final int USER_ID_NOT_REGISTERED = 9;

    public static final int PURCHASE_PENDING = 10;

    public static final int VERIFY_PURCHASE_FAILED = 103;

    public static final int PURCHASE_ALREADY_CONSUMED = 104;

    public static final int PURCHASE_ALREADY_REFUNDED = 105;

    /**
     * Negative codes. getResultMessages matches these by the literals -1, -2 and -3 rather than by
     * these names.
     */
    public static final int SERVICE_DISCONNECTED = -1;

    public static final int FEATURE_NOT_SUPPORTED = -2;

    public static final int SERVICE_TIMEOUT = -3;

    public static final int ONESTORE_SERVICE_NOT_LOGGED_IN = 301;

    public static final int ONESTORE_SERVICE_NOT_UPDATED_OR_INSTALLED = 302;

    public static final int ONESTORE_SECURITY_ERROR = 303;

    public static final int ONESTORE_PURCHASE_FAILED = 304;

    public static final int GALAXY_NOT_LOGGED_IN = 501;

    public static final int GALAXY_NOT_UPDATED = 502;

    public static final int GALAXY_PURCHASE_FAILED = 504;

    public static final int GALAXY_SERVICE_DENIED = 505;

    public static final int INACTIVATED_APP = 101;

    public static final int NETWORK_NOT_CONNECTED = 102;

    public static final int UNDEFINED_ERROR = 9999;

    private final int code;

    private final String message;

    private final Throwable cause;

    /**
     * Stores the values unchanged. No range check is made on code, so any int can be held.
     */
    public IapResult(int code, @NonNull String message, @Nullable Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public IapResult(int code, @NonNull String message) {
        this(code, message, null);
    }

    @Nullable
    public Throwable getCause() {
        return cause;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    /**
     * Defined as the negation of isSuccess, so exactly one of the two is true for any code.
     */
    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isSuccess() {
        return code == OK;
    }

    /**
     * The int code is boxed. Because putOpt omits a null value, the "cause" key appears only when
     * a Throwable was supplied.
     */
    @NonNull
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject()
            .putOpt("code", code)
            .putOpt("message", message)
            .putOpt("cause", cause);
    }

    /**
     * Uses two-space indentation. A JSONException is printed and turned into a null return.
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
     * When toJsonPrettyString returns null, the result reads "IapResult: null".
     */
    @NonNull
    @Override
    public String toString() {
        return "IapResult: " + toJsonPrettyString();
    }

    /**
     * Uses the shared "Success." text from IapResultMessages, so it matches getResultMessages(OK).
     */
    @NonNull
    public static IapResult newSuccess() {
        return new IapResult(OK, IapResultMessages.SUCCESS);
    }

    @NonNull
    public static IapResult newSuccess(@NonNull String message) {
        return new IapResult(OK, message);
    }

    /**
     * Returns the fixed text for a code. The strings are written inline but match the same-named
     * IapResultMessages constants. For example, 302 gives "OneStore service is not updated or
     * installed." and 9999 gives "Undefined error." Any code without a case, such as 42, falls to
     * the default "Unknown error.". The text is English and does not depend on the IapResult
     * instance.
     */
    public static String getResultMessages (int resultCode) {
        switch (resultCode) {
            case IapResult.OK:
                return "Success.";
            case -1:
                return "Store service is not connected.";
            case -2:
                return "Requested feature is not supported.";
            case -3:
                return "Timeout communicating with service.";
            case IapResult.USER_CANCELED:
                return "User canceled.";
            case IapResult.SERVICE_UNAVAILABLE:
                return "Service is unavailable.";
            case IapResult.BILLING_UNAVAILABLE:
                return "API version is not supported.";
            case IapResult.PRODUCT_UNAVAILABLE:
                return "Requested product is unavailable.";
            case IapResult.DEVELOPER_ERROR:
                return "Developer error.";
            case IapResult.ERROR:
                return "Fatal error during the API action.";
            case IapResult.PRODUCT_ALREADY_OWNED:
                return "Failure to purchase since product is already owned.";
            case IapResult.PRODUCT_NOT_OWNED:
                return "Failure to consume since product is not owned.";
            case IapResult.USER_ID_NOT_REGISTERED:
                return "User ID is not registered.";

            case IapResult.ONESTORE_SERVICE_NOT_LOGGED_IN:
                return "OneStore service is not logged in.";
            case IapResult.ONESTORE_SERVICE_NOT_UPDATED_OR_INSTALLED:
                return "OneStore service is not updated or installed.";
            case IapResult.ONESTORE_SECURITY_ERROR:
                return "Abnormal purchase request.";
            case IapResult.ONESTORE_PURCHASE_FAILED:
                return "Purchase request failed.";

            case IapResult.GALAXY_NOT_LOGGED_IN:
                return "Galaxy service is not logged in.";
            case IapResult.GALAXY_NOT_UPDATED:
                return "Galaxy service is not updated or installed.";
            case IapResult.GALAXY_PURCHASE_FAILED:
                return "Galaxy purchase failed.";
            case IapResult.GALAXY_SERVICE_DENIED:
                return "Galaxy service denied.";

            case IapResult.INACTIVATED_APP:
                return "App is not active.";
            case IapResult.NETWORK_NOT_CONNECTED:
                return "Network not connected.";
            case IapResult.VERIFY_PURCHASE_FAILED:
                return "Failure to verify purchase.";
            case IapResult.PURCHASE_ALREADY_CONSUMED:
                return "Purchase already consumed.";
            case IapResult.PURCHASE_ALREADY_REFUNDED:
                return "Purchase already refunded.";

            case IapResult.UNDEFINED_ERROR:
                return "Undefined error.";
            default:
                return "Unknown error.";
        }
    }

}
