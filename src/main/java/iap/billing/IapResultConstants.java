/*
 * Shared IapResult instances for the outcomes the billing code reports, built once during class
 * initialization through createResult, which leaves the cause null. IapErrors wraps these same
 * objects in its prebuilt exceptions.
 */
package iap.billing;

public abstract class IapResultConstants {

    public static final IapResult accessTokenEmpty;
    public static final IapResult alreadyOwned;
    public static final IapResult orderIdEmpty;
    public static final IapResult packageNameEmpty;
    public static final IapResult paymentSequenceEmpty;
    public static final IapResult priceCurrencyCodeNull;
    public static final IapResult productIdEmpty;
    public static final IapResult productSequenceEmpty;
    public static final IapResult productTitleEmpty;
    public static final IapResult productTypeEmpty;
    public static final IapResult purchaseInProgress;
    public static final IapResult purchaseNotProcessable;
    public static final IapResult purchasePending;
    public static final IapResult purchaseStatusEmpty;
    public static final IapResult serviceUnavailable;
    public static final IapResult storeCodeEmpty;
    public static final IapResult storeNotConnected;
    public static final IapResult success;
    public static final IapResult updatePurchasesNull;
    public static final IapResult userIdEmpty;
    public static final IapResult userNotRegistered;

    static {
        // Codes -1, 2, 7, 0 and 9 use the same texts as IapErrors' message table, so a translated
        // store error and a constant with the same code read alike.
        storeNotConnected = createResult(-1, "Store service is not connected.");
        serviceUnavailable = createResult(2, "Service is unavailable.");
        alreadyOwned = createResult(7, "Failure to purchase since product is already owned.");
        success = createResult(0, "Success.");
        userNotRegistered = createResult(9, "User ID is not registered.");
        purchasePending = createResult(10, "Purchase is pending.");
        // Codes are not unique: purchaseInProgress and each null-or-empty result below use 5, so
        // code alone cannot tell them apart and a caller must compare the message or the instance.
        purchaseInProgress = createResult(5, "Purchase in progress.");
        purchaseNotProcessable = createResult(6, "Purchase cannot be processed.");
        packageNameEmpty = createResult(5, "Package name cannot be null or empty.");
        storeCodeEmpty = createResult(5, "Store code cannot be null or empty.");
        userIdEmpty = createResult(5, "User ID cannot be null or empty.");
        productIdEmpty = createResult(5, "Product ID cannot be null or empty.");
        productTypeEmpty = createResult(5, "Product type cannot be null or empty.");
        productTitleEmpty = createResult(5, "Product title cannot be null or empty.");
        productSequenceEmpty = createResult(5, "Product sequence cannot be null or empty.");
        priceCurrencyCodeNull = createResult(5, "Price currency code cannot be null.");
        paymentSequenceEmpty = createResult(5, "Payment sequence cannot be null or empty.");
        orderIdEmpty = createResult(5, "Order ID cannot be null or empty.");
        accessTokenEmpty = createResult(5, "Access token cannot be null or empty.");
        purchaseStatusEmpty = createResult(5, "Purchase status cannot be null or empty.");
        updatePurchasesNull = createResult(5, "Update purchases can't be null.");
    }

    /**
     * Wraps a status and message with a null cause; IapErrors.unregisteredProduct also uses it for
     * results built on demand.
     */
    public static IapResult createResult(int status, String message) {
        return new IapResult(status, message, null);
    }
}
