/*
 * Turns billing failures into IapException values: a set of prebuilt exceptions wrapping the
 * shared results from IapResultConstants, and factories that wrap a store-side exception, a
 * general exception, an interrupt or an unknown product ID. The store factory runs two lookups in
 * sequence, first translating the store's number into a result code and then picking the message
 * text for that code, so the message follows the translated code rather than the original number.
 */
package iap.billing;

import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.mobill.MobillException;

public abstract class IapErrors {
    /**
     * Prebuilt exceptions shared by all callers; each wraps the IapResult of the same name from
     * IapResultConstants, so its code and message come from there.
     */
    public static final IapException accessTokenEmpty;
    public static final IapException paymentSequenceEmpty;
    public static final IapException priceCurrencyCodeNull;
    public static final IapException productIdEmpty;
    public static final IapException productSequenceEmpty;
    public static final IapException productTitleEmpty;
    public static final IapException productTypeEmpty;
    public static final IapException purchasePending;
    public static final IapException serviceUnavailable;
    public static final IapException storeCodeEmpty;
    public static final IapException updatePurchasesNull;
    public static final IapException userIdEmpty;
    public static final IapException userNotRegistered;

    static {
        // Reading IapResultConstants here triggers that class's static initialization first, so
        // each result passed in is already set.
        serviceUnavailable = new IapException(IapResultConstants.serviceUnavailable);
        // Results such as alreadyOwned go to discardResult, which builds an exception and keeps no
        // reference, so they get no field in this class.
        discardResult(IapResultConstants.alreadyOwned);
        userNotRegistered = new IapException(IapResultConstants.userNotRegistered);
        purchasePending = new IapException(IapResultConstants.purchasePending);
        discardResult(IapResultConstants.purchaseInProgress);
        discardResult(IapResultConstants.purchaseNotProcessable);
        discardResult(IapResultConstants.packageNameEmpty);
        storeCodeEmpty = new IapException(IapResultConstants.storeCodeEmpty);
        userIdEmpty = new IapException(IapResultConstants.userIdEmpty);
        productIdEmpty = new IapException(IapResultConstants.productIdEmpty);
        productTypeEmpty = new IapException(IapResultConstants.productTypeEmpty);
        productTitleEmpty = new IapException(IapResultConstants.productTitleEmpty);
        productSequenceEmpty = new IapException(IapResultConstants.productSequenceEmpty);
        priceCurrencyCodeNull = new IapException(IapResultConstants.priceCurrencyCodeNull);
        paymentSequenceEmpty = new IapException(IapResultConstants.paymentSequenceEmpty);
        discardResult(IapResultConstants.orderIdEmpty);
        accessTokenEmpty = new IapException(IapResultConstants.accessTokenEmpty);
        discardResult(IapResultConstants.purchaseStatusEmpty);
        updatePurchasesNull = new IapException(IapResultConstants.updatePurchasesNull);
    }

    public static IapException fromMobillException(MobillException e) {
        int code;
        String message;
        // Maps the store's error code to an IAP result code
        switch (e.a().a) {
            // Distinct inputs can share a result: 9 and 1100 both give 5, and 1106 and 1119 both
            // give 103; any value not listed, such as 42, gives 6.
            case 0:
                code = 0;
                break;
            case 1:
                code = 12;
                break;
            case 8:
                code = 101;
                break;
            case 9:
            case 1100:
                code = 5;
                break;
            case 1103:
                code = 106;
                break;
            case 1106:
            case 1119:
                code = 103;
                break;
            case 5024:
                code = 104;
                break;
            case 5025:
                code = 105;
                break;
            default:
                code = 6;
                break;
        }
        // The message is chosen from the translated code, so 1106 ends up reading "Failure to
        // verify purchase." and 42 reads "Fatal error during the API action."; a code with no
        // entry here gets "Unknown error.".
        switch (code) {
            case -3:
                message = "Timeout communicating with service.";
                break;
            case -2:
                message = "Requested feature is not supported.";
                break;
            case -1:
                message = "Store service is not connected.";
                break;
            case 0:
                message = "Success.";
                break;
            case 1:
                message = "User canceled.";
                break;
            case 2:
                message = "Service is unavailable.";
                break;
            case 3:
                message = "API version is not supported.";
                break;
            case 4:
                message = "Requested product is unavailable.";
                break;
            case 5:
                message = "Developer error.";
                break;
            case 6:
                message = "Fatal error during the API action.";
                break;
            case 7:
                message = "Failure to purchase since product is already owned.";
                break;
            case 8:
                message = "Failure to consume since product is not owned.";
                break;
            case 9:
                message = "User ID is not registered.";
                break;
            case 12:
                message = "A network error occurred during the operation.";
                break;
            case 101:
                message = "App is not active.";
                break;
            case 103:
                message = "Failure to verify purchase.";
                break;
            case 104:
                message = "Purchase already consumed.";
                break;
            case 105:
                message = "Purchase already refunded.";
                break;
            case 106:
                message = "Purchase limit exceeded.";
                break;
            case 301:
                message = "OneStore service is not logged in.";
                break;
            case 302:
                message = "OneStore service is not updated or installed.";
                break;
            case 303:
                message = "Abnormal purchase request.";
                break;
            case 304:
                message = "Purchase request failed.";
                break;
            case 501:
                message = "Galaxy service is not logged in.";
                break;
            case 502:
                message = "Galaxy service is not updated or installed.";
                break;
            case 504:
                message = "Galaxy purchase failed.";
                break;
            case 505:
                message = "Galaxy service denied.";
                break;
            case 9999:
                message = "Undefined error.";
                break;
            default:
                message = "Unknown error.";
                break;
        }
        // The original exception is kept as the result's cause, so its details stay reachable from
        // the returned IapException.
        return new IapException(new IapResult(code, message, e));
    }

    /**
     * Any other exception is reported as code 5 with its own message, which is null when the
     * exception carries none.
     */
    public static IapException fromException(Exception err) {
        return new IapException(new IapResult(5, err.getMessage(), err));
    }

    /**
     * Interrupts map to code 6, the same code the store table gives unlisted values, keeping the
     * interrupt's message.
     */
    public static IapException fromInterruptedException(InterruptedException err) {
        return new IapException(new IapResult(6, err.getMessage(), err));
    }

    /**
     * Creates an IapException for the result and returns nothing; the static block uses it for
     * results that get no field here.
     */
    public static void discardResult(IapResult result) {
        new IapException(result);
    }

    /**
     * Builds a code-4 result with no cause and the ID in quotes, e.g. gem_1 gives the message
     * "gem_1" is the unregistered product ID.
     */
    public static IapException unregisteredProduct(String productId) {
        return new IapException(IapResultConstants.createResult(4,
                "\"" + productId + "\" is the unregistered product ID."));
    }
}
