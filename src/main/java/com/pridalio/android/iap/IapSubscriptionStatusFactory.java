/*
 * Converts a subscription status record received as a MobillSubscriptionStatus into an
 * IapSubscriptionStatus. newSubscriptionStatus first checks the required fields and throws the
 * matching IapExceptions constant for the first one that fails, then copies each field into the
 * builder. toStatusCode turns the server's status name into a StatusCode value, while the same raw
 * name is also kept as the status description.
 */
package com.pridalio.android.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.pridalio.android.iap.mobill.MobillSubscriptionStatus;
import com.pridalio.android.util.TextUtil;

import org.json.JSONException;

public class IapSubscriptionStatusFactory {

    /**
     * 서버에서 전달되는 구독 상태 문자열.
     */
    @VisibleForTesting
    public interface SubscriptionStatusNames {

        /**
         * These names are compared exactly, case included, in toStatusCode, and any name not
         * matched there maps to UNKNOWN.
         */
        String PURCHASED = "PURCHASED";

        String REPURCHASED = "REPURCHASED";

        String RESTARTED = "RESTARTED";

        String PENDING = "PENDING";

        String RENEWED = "RENEWED";

        String RECOVERED = "RECOVERED";

        String PAUSE_SCHEDULED = "PAUSE_SCHEDULED";

        String PAUSED = "PAUSED";

        String REVOKED = "REVOKED";

        String CANCELED_SUBSCRIPTION = "CANCELED_SUBSCRIPTION";

        String ON_HOLD = "ON_HOLD";

        String IN_GRACE = "IN_GRACE";

        String EXPIRED = "EXPIRED";
    }

    /**
     * Fields are read once into locals so that the value checked is the same value handed to the
     * builder. Checks run in a fixed order (store code, payment sequence, product ID, product
     * sequence, product type, user ID, currency code, access token), so when several are missing
     * only the first is reported.
     */
    @NonNull
    public static IapSubscriptionStatus newSubscriptionStatus(
            @NonNull final MobillSubscriptionStatus mobillSubscriptionStatus) throws IapException {
        final String storeCode = mobillSubscriptionStatus.getStoreCode();
        final String paymentId = mobillSubscriptionStatus.getPaymentId();
        final String paymentSequence = mobillSubscriptionStatus.getPaymentSequence();
        final String productId = mobillSubscriptionStatus.getProductId();
        final String productSeq = mobillSubscriptionStatus.getProductSeq();
        final String productType = mobillSubscriptionStatus.getProductType();
        final String userId = mobillSubscriptionStatus.getUserId();
        final String priceCurrencyCode = mobillSubscriptionStatus.getPriceCurrencyCode();
        final String accessToken = mobillSubscriptionStatus.getAccessToken();

        if (TextUtil.isEmpty(storeCode)) {
            throw IapExceptions.NULL_STORE_CODE;
        }
        if (TextUtil.isEmpty(paymentSequence)) {
            throw IapExceptions.NULL_PAYMENT_SEQUENCE;
        }
        if (TextUtil.isEmpty(productId)) {
            throw IapExceptions.NULL_PRODUCT_ID;
        }
        if (TextUtil.isEmpty(productSeq)) {
            throw IapExceptions.NULL_PRODUCT_SEQUENCE;
        }
        if (TextUtil.isEmpty(productType)) {
            throw IapExceptions.NULL_PRODUCT_TYPE;
        }
        if (TextUtil.isEmpty(userId)) {
            throw IapExceptions.NULL_USER_ID;
        }
        // Currency code and access token are checked only for null here, not with TextUtil.isEmpty
        // like the six fields above.
        if (priceCurrencyCode == null) {
            throw IapExceptions.NULL_PRICE_CURRENCY_CODE;
        }
        if (accessToken == null) {
            throw IapExceptions.NULL_ACCESS_TOKEN;
        }

        try {
            // The status string is used twice: mapped through toStatusCode for the numeric code
            // and stored unchanged as the description, so "IN_GRACE" gives code IN_GRACE_PERIOD
            // (6) with description "IN_GRACE". Optional fields such as payment ID, original
            // payment ID, purchase type and developer payload are passed through without any
            // check.
            return IapSubscriptionStatus.newBuilder()
                    .setStoreCode(storeCode)
                    .setPaymentId(paymentId)
                    .setOriginalPaymentId(mobillSubscriptionStatus.getOriginalPaymentId())
                    .setPaymentSequence(paymentSequence)
                    .setProductId(productId)
                    .setProductSeq(productSeq)
                    .setProductType(productType)
                    .setUserId(userId)
                    .setPrice(mobillSubscriptionStatus.getPrice())
                    .setPriceCurrencyCode(priceCurrencyCode)
                    .setAccessToken(accessToken)
                    .setPurchaseType(mobillSubscriptionStatus.getPurchaseType())
                    .setPurchaseTime(mobillSubscriptionStatus.getPurchaseTime())
                    .setExpiryTime(mobillSubscriptionStatus.getExpiryTime())
                    .setDeveloperPayload(mobillSubscriptionStatus.getDeveloperPayload())
                    .setStatusCode(toStatusCode(mobillSubscriptionStatus.getSubscriptionStatus()))
                    .setStatusDescription(mobillSubscriptionStatus.getSubscriptionStatus())
                    .setExtras(mobillSubscriptionStatus.getExtras())
                    .build();
        } catch (final JSONException e) {
            // The JSONException is wrapped through IapExceptions.newJsonParsingError, so the
            // method declares only IapException.
            throw IapExceptions.newJsonParsingError(e);
        }
    }

    @IapSubscriptionStatus.StatusCode
    private static int toStatusCode(
            @Nullable final String status) {
        // Handled before the switch because switching on a null String throws
        // NullPointerException.
        if (status == null) {
            return IapSubscriptionStatus.StatusCode.UNKNOWN;
        }

        // Several server names collapse into one code: PURCHASED, REPURCHASED, RESTARTED, RENEWED,
        // RECOVERED and PAUSE_SCHEDULED all yield ACTIVE (0).
        switch (status) {
            case SubscriptionStatusNames.PURCHASED:
            case SubscriptionStatusNames.REPURCHASED:
            case SubscriptionStatusNames.RESTARTED:
            case SubscriptionStatusNames.RENEWED:
            case SubscriptionStatusNames.RECOVERED:
            case SubscriptionStatusNames.PAUSE_SCHEDULED:
                return IapSubscriptionStatus.StatusCode.ACTIVE;
            case SubscriptionStatusNames.PAUSED:
                return IapSubscriptionStatus.StatusCode.PAUSED;
            case SubscriptionStatusNames.REVOKED:
                return IapSubscriptionStatus.StatusCode.REVOKED;
            case SubscriptionStatusNames.CANCELED_SUBSCRIPTION:
                return IapSubscriptionStatus.StatusCode.CANCELED;
            case SubscriptionStatusNames.ON_HOLD:
                return IapSubscriptionStatus.StatusCode.ON_HOLD;
            case SubscriptionStatusNames.IN_GRACE:
                return IapSubscriptionStatus.StatusCode.IN_GRACE_PERIOD;
            case SubscriptionStatusNames.EXPIRED:
                return IapSubscriptionStatus.StatusCode.EXPIRED;
            // PENDING has no code of its own and shares the default branch, so "PENDING" and an
            // unmatched name such as "expired" in lower case both give UNKNOWN (9999).
            case SubscriptionStatusNames.PENDING:
            default:
                return IapSubscriptionStatus.StatusCode.UNKNOWN;
        }
    }
}
