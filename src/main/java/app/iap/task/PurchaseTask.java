/*
 * Shared purchase handling for tasks that finish a store purchase. processPurchase first finds the
 * request data for a purchase, trying these sources in order: the caller's argument, the account
 * and profile ids in the purchase flow params, the developer payload in four formats, then the
 * current product details and the registered account. It then rejects purchases that are not in
 * state 1, acknowledges unacknowledged ones, and verifies with the backend. Consumables then also
 * get a status change and are consumed.
 */
package app.iap.task;

import android.text.TextUtils;
import android.util.Base64;

import billing.IapProfile;
import billing.IapAccount;
import billing.GoogleBillingClient;

import com.android.billingclient.api.Purchase;
import com.moloco.sdk.internal.publisher.nativead.e_2;
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.mobill.MobillException;
import com.cynovio.android.iap.mobill.k_2;

import iap.billing.IapErrors;
import iap.billing.IapProduct;
import iap.billing.IapProductDetails;
import iap.billing.IapPurchase;
import iap.billing.IapPurchaseFlowParams;

import io.ktor.http.j;

import legacy.LegacyPricePayload;
import legacy.LegacyReservationPayload;

import payload.PricePayload;
import payload.ReservationPayload;

import purchase.ReservedPurchaseRequest;
import purchase.UnreservedPurchaseRequest;

import request.PurchaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 인앱 결제를 처리하기 위한 기능 입니다.
 */
public abstract class PurchaseTask extends AppDriverReward {

    public PurchaseTask(GoogleBillingClient billingClient, String taskName, IapAccount account) {
        // All constructor arguments are handed unchanged to the base class.
        super(billingClient, taskName, account);
    }

    /**
     * 결제를 처리합니다.
     *
     * @param purchase        결제 정보.
     * @param requestDataArgs 결제 요청 데이터.
     * @return 결제 결과.
     * @throws IapException 결제가 완료 상태가 아니거나, 사용자 아이디를 등록 하지 않았거나,
     *                      결제 검증 또는 결제 상태 변경에 실패한 경우.
     */
    public final IapPurchase processPurchase(Purchase purchase, PurchaseRequest requestDataArgs)
            throws IapException {
        // A non-null argument skips all reconstruction of the request data.
        PurchaseRequest requestData = requestDataArgs;
        if (requestData == null) {
            IapPurchaseFlowParams purchaseFlowParams = purchase.a();

            PurchaseRequest paymentInfo = null;

            if (purchaseFlowParams != null) {
                String obfuscatedAccountId = purchaseFlowParams.obfuscatedAccountId;
                String obfuscatedProfileId = purchaseFlowParams.obfuscatedProfileId;
                // The profile is parsed only when e_2.i returns false for both the account id and
                // the profile id.
                if (!e_2.i(obfuscatedAccountId) && !e_2.i(obfuscatedProfileId)) {
                    IapProfile profile;
                    try {
                        // A parse failure is logged under PROCESS_PURCHASE but not thrown. The
                        // profile becomes null, so the developer payload is tried next.
                        profile = IapProfile.parse(obfuscatedProfileId);
                    } catch (JSONException | IllegalArgumentException e) {
                        IapException exception = IapErrors.fromException(e);

                        k_2 logData = (k_2) k_2.a().b;
                        logData.f = purchase;
                        logFailure("PROCESS_PURCHASE", exception, logData);

                        profile = null;
                    }

                    if (profile != null) {
                        String receiptId = getPurchaseProductId(purchase);
                        c.m(receiptId, "Product ID cannot be null or empty.");
                        c.m(obfuscatedAccountId, "Obfuscated account ID cannot be null or empty.");

                        paymentInfo = new ReservedPurchaseRequest(
                                profile, receiptId, obfuscatedAccountId);
                    }
                }
            }

            if (paymentInfo == null) {
                JSONObject purchaseJson = purchase.c;
                j parsedPayload;

                // optString returns an empty string when the key is absent, which skips all
                // payload parsing. Otherwise ReservationPayload is tried first, then PricePayload,
                // and each JSON or argument failure just moves on to the next format.
                String developerPayload = purchaseJson.optString("developerPayload");
                if (!TextUtils.isEmpty(developerPayload)) {
                    try {
                        parsedPayload = new ReservationPayload(developerPayload);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        parsedPayload = null;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        parsedPayload = null;
                    }

                    if (parsedPayload == null) {
                        try {
                            parsedPayload = new PricePayload(developerPayload);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            parsedPayload = null;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            parsedPayload = null;
                        }
                    }
                } else {
                    parsedPayload = null;
                }

                if (parsedPayload == null) {
                    // Re-reads the same developerPayload value for the legacy reservation format.
                    developerPayload = purchaseJson.optString("developerPayload");
                    if (!TextUtils.isEmpty(developerPayload)) {
                        try {
                            parsedPayload = new LegacyReservationPayload(developerPayload);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            parsedPayload = null;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            parsedPayload = null;
                        }
                    } else {
                        parsedPayload = null;
                    }

                    // The last format needs price and currency from the product details, so the
                    // product and store details are fetched only here. Failures of those fetches
                    // propagate.
                    if (parsedPayload == null) {
                        String productId = getPurchaseProductId(purchase);
                        IapProduct product = fetchProduct(productId);
                        iap.billing.IapProductDetails productDetails =
                                toProductDetails(product, fetchProductDetails(product));
                        long priceMicros = productDetails.priceAmountMicros;
                        String currencyCode = productDetails.priceCurrencyCode;

                        String base64EncodedPayload = purchaseJson.optString("developerPayload");
                        if (!TextUtils.isEmpty(base64EncodedPayload)) {
                            try {
                                // The payload is Base64-decoded without line wrapping and turned
                                // into a string with the platform default charset. Invalid Base64
                                // throws IllegalArgumentException, which is caught below.
                                byte[] payloadData = Base64.decode(base64EncodedPayload,
                                        Base64.NO_WRAP);
                                String payload = new String(payloadData);
                                parsedPayload = new LegacyPricePayload(
                                        currencyCode, new JSONObject(payload), priceMicros);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                parsedPayload = null;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                parsedPayload = null;
                            }
                        } else {
                            parsedPayload = null;
                        }
                    }
                }

                // Only ReservationPayload and PricePayload instances produce request data here.
                // Any other parsed payload leaves paymentInfo null for the fallback below.
                if (parsedPayload != null) {
                    if (parsedPayload instanceof ReservationPayload) {
                        ReservationPayload reservationPayload = (ReservationPayload) parsedPayload;
                        IapProfile profile;
                        try {
                            String productType = reservationPayload.productType;
                            String paymentSequence = reservationPayload.paymentSequence;
                            c.m(productType, "Product type cannot be null or empty.");
                            c.m(paymentSequence, "Payment sequence cannot be null or empty.");

                            profile = new IapProfile(productType, paymentSequence);
                        } catch (JSONException e) {
                            IapException exception = IapErrors.fromException(e);

                            k_2 logData = (k_2) k_2.a().b;
                            logData.f = purchase;
                            logFailure("PROCESS_PURCHASE", exception, logData);

                            throw exception;
                        }

                        String productId = getPurchaseProductId(purchase);
                        // The account comes from the payload, not from the registered account.
                        IapAccount account = IapAccount.parse((String) reservationPayload.account);
                        c.m(productId, "Product ID cannot be null or empty.");
                        String obfuscatedAccountId = account.obfuscatedAccountId;
                        c.m(obfuscatedAccountId, "Obfuscated account ID cannot be null or empty.");
                        paymentInfo = new ReservedPurchaseRequest(profile, productId, obfuscatedAccountId);
                    } else if (parsedPayload instanceof PricePayload) {
                        PricePayload pricePayload = (PricePayload) parsedPayload;
                        String productId = getPurchaseProductId(purchase);
                        IapAccount account = IapAccount.parse((String) pricePayload.account);
                        String productType = pricePayload.productType;
                        c.m(productType, "Product type cannot be null or empty.");
                        c.m(productId, "Product ID cannot be null or empty.");
                        String priceCurrencyCode = pricePayload.priceCurrencyCode;
                        c.m(priceCurrencyCode, "Price currency code cannot be null or empty.");
                        // This request uses the price stored in the payload, not the current
                        // product price.
                        paymentInfo = new UnreservedPurchaseRequest(account, productType, productId,
                                pricePayload.price, priceCurrencyCode);
                    }
                }
            }

            // This is the final fallback: it uses today's product details and the registered
            // account. Without an account it logs CHECK_USER_ID and throws userNotRegistered.
            if (paymentInfo == null) {
                String productId = getPurchaseProductId(purchase);
                IapProduct product = fetchProduct(productId);
                iap.billing.IapProductDetails productDetails =
                        toProductDetails(product, fetchProductDetails(product));

                IapAccount account = this.account;
                if (account == null) {
                    IapException exception = IapErrors.userNotRegistered;
                    logError("CHECK_USER_ID", exception);
                    throw exception;
                }

                String productType = productDetails.productType;
                c.m(productType, "Product type cannot be null or empty.");
                productId = productDetails.productId;
                c.m(productId, "Product ID cannot be null or empty.");
                String priceCurrencyCode = productDetails.priceCurrencyCode;
                c.m(priceCurrencyCode, "Price currency code cannot be null or empty.");
                paymentInfo = new UnreservedPurchaseRequest(account, productType, productId,
                        productDetails.priceAmountMicros, priceCurrencyCode);
            }
            requestData = paymentInfo;
        }

        String mobillProductType = requestData.getProductType();
        // The product type is compared case-insensitively, so "consumable" also counts.
        boolean consumable = "CONSUMABLE".equalsIgnoreCase(mobillProductType);
        checkBillingNotSupported(mobillProductType);

        // Any purchase whose c() is not 1 is logged and thrown as purchasePending before anything
        // is acknowledged, verified or consumed.
        if (purchase.c() != 1) {
            IapException exception = IapErrors.purchasePending;

            k_2 logData = (k_2) k_2.a().b;
            logData.f = purchase;
            logFailure("PROCESS_PURCHASE", exception, logData);

            throw exception;
        }

        // A missing "acknowledged" flag defaults to true, so only purchases explicitly marked
        // false are acknowledged. An acknowledgement failure is ignored, and verification still
        // runs.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            try {
                acknowledgePurchase(purchase);
            } catch (IapException ignored) {
            }
        }

        IapPurchase iapPurchase;
        try {
            iapPurchase = verifyPurchase(purchase, requestData);
        } catch (IapException e) {
            // A consumable that fails verification with code 105 or 106 is consumed before the
            // exception is rethrown. Any other code, or a non-consumable, is only rethrown.
            int resultCode = e.a().code;
            // 결과 코드가 105, 106 인 소모성 결제는 소비 처리 후 예외를 다시 던집니다.
            if ((resultCode == 105 || resultCode == 106) && consumable) {
                consumePurchase(purchase);
            }

            throw e;
        }

        // Non-consumables return right after verification. Consumables also need a status change
        // using the verification access token, then consumption.
        if (consumable) {
            k_2 logData = (k_2) k_2.a().b;
            logData.e = iapPurchase;

            c.m("VERIFY_COMPLETED", "Purchase status cannot be null or empty.");
            String accessToken = iapPurchase.accessToken;
            c.m(accessToken, "Access token cannot be null or empty.");
            com.cynovio.android.iap.mobill.a_2 statusRequest = new com.cynovio.android.iap.mobill.a_2();
            statusRequest.a = accessToken;

            String paymentSequence = iapPurchase.paymentSequence;
            try {
                c.n();
                try {
                    billingClient.mobillClient.a(statusRequest);
                } catch (MobillException mobillException) {
                    // The MobillException is converted so that the IapException handler below logs
                    // and tracks it.
                    throw IapErrors.fromMobillException(mobillException);
                }
                IapLog.debug("GoogleIapTask", "Purchase status changing was successful: " + iapPurchase.paymentId);
                logSuccess("CHANGE_PURCHASE_STATUS", "Purchase status changing was successful.",
                        logData);

                trackPaymentStatus(paymentSequence, "SDK", "STATUS_CHANGED", "success", null);
            } catch (IapException e) {
                IapLog.error("GoogleIapTask", "Failed to change purchase status: " + e, null);

                logFailure("CHANGE_PURCHASE_STATUS", e, logData);
                trackPaymentStatus(paymentSequence, "SDK", "STATUS_CHANGED", "fail", null);

                // 결과 코드 104 는 무시하고 소비 처리를 계속합니다.
                int resultCode = e.a().code;
                // Code 104 is logged and tracked as a STATUS_CHANGED failure but does not stop
                // consumption. In that case the purchase is still consumed and iapPurchase is
                // returned. Any other code is rethrown before consumption.
                if (resultCode != 104) {
                    throw e;
                }
            }

            consumePurchase(purchase);
        }
        return iapPurchase;
    }
}
