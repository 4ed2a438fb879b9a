/*
 * Starts a store purchase for one product. The task loads the product and rejects it if it is
 * deactivated. It then reprocesses any earlier unfinished purchase of the same product, reserves
 * the payment with the billing backend, and opens the store purchase screen with the reservation
 * attached. Each stage logs success or failure. The payment sequence returned by the reservation
 * is the key for the RESERVED and PURCHASING status updates. call returns null once the screen is
 * launched and throws IapException at any failing stage.
 */
package app.iap.task;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import billing.GoogleBillingClient;
import billing.IapAccount;
import billing.IapProfile;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.moloco.sdk.internal.publisher.nativead.e_2;
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.mobill.k_2;

import iap.billing.IapErrors;
import iap.billing.IapProduct;
import iap.billing.IapProductDetails;
import iap.billing.IapResult;
import iap.billing.IapResultConstants;

import logging.IapLog;

import purchase.ReservedPurchaseRequest;

import util.PriceUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 인앱 결제 프로세스를 시작하기 위한 기능 입니다.
 */
public final class LaunchPurchaseFlowTask extends PurchaseTask {

    /**
     * Used to launch the store purchase screen, and its application context supplies the telephony
     * service for the country code.
     */
    public final Activity activity;

    public final String productId;

    /**
     * Copied unchanged into the reservation request, so a null payload is sent as null.
     */
    public final String developerPayload;

    public LaunchPurchaseFlowTask(GoogleBillingClient billingClient, Activity activity,
                                  IapAccount account, String productId,
                                  String developerPayload) {
        // "LAUNCH_PURCHASE" is the task name handed to the base class.
        super(billingClient, "LAUNCH_PURCHASE", account);

        this.activity = activity;
        this.productId = productId;
        this.developerPayload = developerPayload;
    }

    /**
     * 인앱 결제 프로세스를 시작합니다.
     *
     * @throws IapException 프로덕트가 비활성화 된 경우, 사용자 아이디를 등록 하지 않았거나,
     *                      결제 예약 또는 결제 프로세스 실행 중 오류가 발생한 경우.
     */
    @Override
    public final Object call() throws IapException {
        String developerPayload = this.developerPayload;
        GoogleBillingClient billingClient = this.billingClient;
        String productId = this.productId;
        IapLog.debug("LaunchPurchaseFlowTask",
                "Execute the purchase flow launching task.\nproductId: " + productId + "\ndeveloperPayload: " + developerPayload
        );

        // Runs before any product or store query so the flow fails early; its return value is
        // dropped here, and the same call is repeated later to obtain the user ID for the
        // reservation.
        checkBillingClient();

        IapProduct product = fetchProduct(productId);
        // From here on the product's own id replaces the caller's id, both for matching unfinished
        // purchases and in the deactivation message.
        productId = product.productId;
        // A deactivated product skips everything below and falls through to the CHECK_PRODUCT
        // failure at the end of the method.
        if (product.activated) {
            String productType = product.productType;
            checkBillingNotSupported(productType);

            // A consumable reprocesses "inapp" purchases and ignores any failure there, so an old
            // purchase cannot block a new one. Subscription types use "subs" and let failures
            // propagate. Any other type skips reprocessing.
            if ("CONSUMABLE".equalsIgnoreCase(productType)) {
                try {
                    processNotFinishedPurchases("inapp", productId);
                } catch (IapException e) {
                }
            } else {
                if ("AUTO_RENEWABLE".equalsIgnoreCase(productType)
                        || "CONSUMABLE_AUTO_RENEWABLE".equalsIgnoreCase(productType)) {
                    processNotFinishedPurchases("subs", productId);
                }
            }

            // The SkuDetails fetched here are used twice: converted into product details for the
            // reservation price, and passed as-is to launchPurchaseFlow.
            SkuDetails skuDetails = fetchProductDetails(product);

            String countryCode;

            // The country code is tried from three sources in order. A SIM country such as "kr" is
            // used directly. With no telephony service or an empty SIM value, the default locale's
            // country such as "KR" is used. If e_2.i returns true for the result, "ZZ" is sent
            // instead.
            TelephonyManager telephonyManager = (TelephonyManager) activity
                    .getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                countryCode = null;
            } else {
                countryCode = telephonyManager.getSimCountryIso();
            }

            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry();
            }

            if (e_2.i(countryCode)) {
                countryCode = "ZZ";
            }

            iap.billing.IapProductDetails productDetails = toProductDetails(product, skuDetails);
            String mobillProductId = productDetails.productId;

            // The user ID returned here becomes field e of the reservation request.
            String userId = checkBillingClient();

            com.moloco.sdk.internal.services.encryption.a_2 purchaseReservation;
            try {
                String mobillProductType = productDetails.productType;
                // Product details hold the price in micros, and PriceUtils converts it into the
                // Float the reservation request carries.
                Float price = PriceUtils.microsToPrice(productDetails.priceAmountMicros);
                String priceCurrencyCode = productDetails.priceCurrencyCode;
                c.m(mobillProductId, "ProductId cannot be null or empty.");
                c.m(mobillProductType, "ProductType cannot be null or empty.");
                c.m(priceCurrencyCode, "Price currency code cannot be null or empty.");
                c.m(userId, "User ID cannot be null or empty.");
                c.m(countryCode, "Country code cannot be null or empty.");

                // Request fields a to g are filled with product id, product type, price, currency
                // code, user ID, country code and developer payload, in that order.
                k_2 reservationRequest = new k_2();
                reservationRequest.a = mobillProductId;
                reservationRequest.b = mobillProductType;
                reservationRequest.d = price;
                reservationRequest.c = priceCurrencyCode;
                reservationRequest.e = userId;
                reservationRequest.f = countryCode;
                reservationRequest.g = developerPayload;
                // The reservation result supplies the payment sequence (d_3), product type (b_4)
                // and product id (c_3) that are read further down.
                purchaseReservation = billingClient.reservePurchase(reservationRequest);

                IapLog.debug("GoogleIapTask", "Purchase reservation was successful: " + mobillProductId);

                k_2 logData = (k_2) k_2.a().b;
                logData.c = purchaseReservation;
                logSuccess("RESERVE_PURCHASE", "Purchase reservation was successful.", logData);

                // RESERVED is tracked only after the reservation call returned without an
                // exception.
                String paymentSequence = (String) purchaseReservation.d_3;
                trackPaymentStatus(paymentSequence, "SDK", "RESERVED", "success", null);
            } catch (IapException e) {
                IapLog.error("GoogleIapTask", "Failed to reserve purchase." + e, null);

                k_2 logData = (k_2) k_2.a().b;
                logData.b = productDetails;
                logFailure("RESERVE_PURCHASE", e, logData);

                throw e;
            }

            // This log data is shared by the launch success log and the JSON failure log below.
            k_2 logData = (k_2) k_2.a().b;
            logData.c = purchaseReservation;

            // The launch success entry is written before launchPurchaseFlow actually runs.
            logSuccess("LAUNCH_PURCHASE", "Launch purchase flow(" + skuDetails.a() + ").", logData);
            String paymentSequence = (String) purchaseReservation.d_3;
            try {
                // Product type and payment sequence come from the reservation result, not from
                // local product details. processPurchase builds the same kind of
                // ReservedPurchaseRequest from an IapProfile it parses back out of a purchase.
                String mobillProductType = (String) purchaseReservation.b_4;
                c.m(mobillProductType, "Product type cannot be null or empty.");
                c.m(paymentSequence, "Payment sequence cannot be null or empty.");
                IapProfile profile = new IapProfile(mobillProductType, paymentSequence);

                String reservedProductId = (String) purchaseReservation.c_3;
                IapAccount account = this.account;
                // At this point the reservation already exists and RESERVED has been tracked, but
                // a missing account still stops the flow with userNotRegistered.
                if (account == null) {
                    IapException exception = IapErrors.userNotRegistered;
                    logError("CHECK_USER_ID", exception);
                    throw exception;
                }
                String obfuscatedAccountId = account.obfuscatedAccountId;
                c.m(reservedProductId, "Product ID cannot be null or empty.");
                c.m(obfuscatedAccountId, "Obfuscated account ID cannot be null or empty.");

                billingClient.launchPurchaseFlow(
                        activity,
                        skuDetails,
                        new ReservedPurchaseRequest(profile, reservedProductId, obfuscatedAccountId)
                );

                // PURCHASING is tracked as success only after launchPurchaseFlow returns without
                // an exception.
                trackPaymentStatus(paymentSequence, "STORE", "PURCHASING", "success", null);
            } catch (JSONException e) {
                IapException exception = IapErrors.fromException(e);
                logFailure("LAUNCH_PURCHASE", exception, logData);

                trackPaymentStatus(paymentSequence, "STORE", "PURCHASING", "fail", null);

                throw exception;
            }

            c.j("LaunchPurchaseFlowTask", "Purchase flow launching was successful.");

            return null;
        }

        // Reached only for a deactivated product. Result code 4 and the product id form the
        // message, for example a product "gem_100" gives Product("gem_100") is deactivated.
        IapException exception = IapErrors.serviceUnavailable;
        IapResult defaultResult = IapResultConstants.defaultResult;
        IapResult result = IapResultConstants.create(
                4,
                "Product(\"" + productId + "\") is deactivated."
        );
        IapException purchaseException = new IapException(result);

        k_2 logData = (k_2) k_2.a().b;
        // The failure log carries the fetched product itself.
        logData.b = product;

        logFailure("CHECK_PRODUCT", purchaseException, logData);

        throw purchaseException;
    }

    /**
     * 프로덕트 아이디가 일치하는 기존 결제가 있으면 재처리 합니다.
     *
     * @param productType 프로덕트 유형.
     * @param productId   프로덕트 ID.
     */
    public final void processNotFinishedPurchases(String productType, String productId) throws IapException {
        // Walks the owned purchases of the given store type. Only the first purchase whose product
        // id matches is reprocessed, and then the loop stops.
        for (Purchase purchase : (List<Purchase>) queryPurchases(productType)) {
            String receiptId = null;
            try {
                // If the product id cannot be read, receiptId stays null, and the purchase is
                // skipped as not matching.
                receiptId = getPurchaseProductId(purchase);
            } catch (IapException ignored) {
            }

            if (!productId.equals(receiptId)) {
                continue;
            }

            logEvent("REPROCESS_PURCHASE",
                    "Reprocess purchases(productType: " + productType + ")."
            );

            trackPurchaseStatus(purchase, "SDK", "REPROCESS", "start");

            // Passing null makes processPurchase rebuild the request data from the purchase
            // itself. A failure propagates, so "end" is not tracked for it.
            processPurchase(purchase, null);

            trackPurchaseStatus(purchase, "SDK", "REPROCESS", "end");

            break;
        }
    }
}
