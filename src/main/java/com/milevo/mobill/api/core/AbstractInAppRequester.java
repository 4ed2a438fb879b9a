/*
 * Sends the billing server requests that the purchase flow needs. It also defines the JSON keys
 * and codes used to build and read them. Each request method collects values from
 * InAppConfigurationManager into a JSONObject and sends it as a JSON POST body through a
 * JSONRequestRunner. An InAppResponseListener turns the reply into the InAppCallback result. The
 * endpoint URLs are static final fields, so they are built from the configured host and market id
 * when the class is initialized; later changes to that configuration do not change them.
 * Verification is left abstract for each implementing class to send.
 */
package com.milevo.mobill.api.core;

import com.google.gson.JsonElement;
import com.milevo.mobill.api.exception.InAppRuntimeException;
import com.milevo.mobill.net.AbstractRequest;
import com.milevo.mobill.net.HttpMethod;
import com.milevo.mobill.net.JSONRequestRunner;
import com.milevo.mobill.net.RequestRunner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract class for inApp API.<br>
 *
 */
public abstract class AbstractInAppRequester {
    /**
     * Key for responseCode.<br>
     */
    public static final String RESPONSE_CODE_KEY = "code";
    /**
     * Key for message.<br>
     */
    public static final String RESPONSE_MESSAGE = "message";
    /**
     * Key for response<br>
     */
    public static final String RESPONSE_RESULT_KEY = "result";
    /**
     * Key for paymentSeq.<br>
     */
    public static final String PAYMENT_SEQ_KEY = "paymentSeq";
    /**
     * Key for marketItemId.<br>
     */
    public static final String MARKET_ITEM_KEY = "marketItemId";
    /**
     * Key for marketAppId.<br>
     */
    public static final String MARKET_APP_KEY = "marketAppId";
    /**
     * Key for appSeq.<br>
     */
    public static final String APP_SEQ_KEY = "appSeq";
    /**
     * Key for itemSeq.<br>
     */
    public static final String ITEM_SEQ_KEY = "itemSeq";
    /**
     * Key for currency.<br>
     */
    public static final String CURRENCY_KEY = "currency";
    /**
     * Key for price<br>
     */
    public static final String PRICE_KEY = "price";
    /**
     * Key for location.<br>
     */
    public static final String LOCATION_KEY = "location";
    /**
     * Key for receipt.<br>
     */
    public static final String RECEIPT_KEY = "receipt";
    /**
     * Key for purchaseToken.<br>
     */
    public static final String PURCHASE_TOKEN = "purchaseToken";
    /**
     * Key for signature.<br>
     */
    public static final String SIGNATURE_KEY = "signature";
    /**
     * Key for verifyType.<br>
     */
    public static final String VERIFY_TYPE_KEY = "verifyType";
    /**
     * Key for userChannel.<br>
     */
    public static final String USER_CHANNEL_KEY = "userChannel";
    /**
     * Key for userKey.<br>
     */
    public static final String USER_KEY = "userKey";
    /**
     * Key for billingUserId.<br>
     */
    public static final String BILLING_ID_KEY = "billingUserId";
    /**
     * Default success code<br>
     */
    public static final int DEFAULT_SUCCESS_CODE = 0;
    /**
     * Default failed code<br>
     */
    public static final int DEFAULT_FAILED_CODE = -1;
    /**
     * Reservation Api<br>
     */
    public static final String RESERVE_API = InAppConfiguration.getAPIHost() +
            String.format(InAppApi.RESERVE.getUri(), InAppConfiguration.inAppMarket.getMarketId());
    /**
     * Verification Api<br>
     */
    public static final String VERIFY_API = InAppConfiguration.getAPIHost() +
            String.format(InAppApi.VERIFY.getUri(), InAppConfiguration.inAppMarket.getMarketId());
    /**
     * Query Purchase Api<br>
     */
    public static final String QUERY_PURCHASES_API = InAppConfiguration.getAPIHost() +
            InAppApi.QUERY_PURCHASES.getUri();
    /**
     * Consume Api<br>
     */
    public static final String CONSUME_API = InAppConfiguration.getAPIHost() + InAppApi.CONSUME.getUri();
    /**
     * Verification type
     */
    public enum VerifyType {
        /**
         * The two kinds of verification this API distinguishes: of a purchase and of a
         * consumption.
         */
        PURCHASE, CONSUME
    }
    /**
     * Reservation API Request Method<br>
     *
     * @param item     The {@link INEItem}
     * @param aCallback callback
     */
    public final void requestReservation(INEItem item, InAppCallback<JsonElement> aCallback) {
        // The reservation body carries the app id, item id, currency, price, user channel, user id
        // and locale.
        JSONObject params = new JSONObject();
        try {
            params.put(APP_SEQ_KEY, InAppConfigurationManager.getInstance().getAppId());
            params.put(ITEM_SEQ_KEY, item.getItemId());
            params.put(CURRENCY_KEY, item.getCurrency());
            params.put(PRICE_KEY, item.getPrice());
            params.put(USER_CHANNEL_KEY, InAppConfigurationManager.getInstance().getUserSession().getUserChannel());
            // The session's user id is sent twice, as userKey and as billingUserId.
            params.put(USER_KEY, InAppConfigurationManager.getInstance().getUserSession().getUserId());
            params.put(BILLING_ID_KEY, InAppConfigurationManager.getInstance().getUserSession().getUserId());
            params.put(LOCATION_KEY, InAppConfigurationManager.getInstance().getLocale());
        } catch (JSONException e) {
            // A JSON build failure is rethrown unchecked, so no request is sent and the callback
            // is never called.
            throw new InAppRuntimeException(e);
        }
        // A POST with a JSON body sent to the reservation URL fixed at class initialization.
        AbstractRequest.Builder builder =
                new AbstractRequest.Builder(RESERVE_API)
                        .method(HttpMethod.POST)
                        .enableJsonBody(true)
                        .params(params);

        RequestRunner<JSONObject> runner = new JSONRequestRunner(builder);
        // Returns without waiting; the listener delivers the outcome to the callback, which
        // AbstractInAppPurchase reads for paymentSeq and the market ids.
        runner.call(new InAppResponseListener(aCallback));
    }

    /**
     * Request Verification API<br>
     *
     * @param params request parameter
     * @param aCallback callback
     */
    public abstract void requestVerification(JSONObject params, InAppCallback<JsonElement> aCallback);

    /**
     * Query Purchase API Request Method<br>
     *
     * @param aCallback callback
     */
    public final void queryIncompletedPurchases(InAppCallback<JsonElement> aCallback) {
        // The query body is smaller than the reservation one: only the app id, user channel and
        // user id.
        JSONObject params;
        try {
            params = new JSONObject();
            params.put(APP_SEQ_KEY, InAppConfigurationManager.getInstance().getAppId());
            params.put(USER_CHANNEL_KEY, InAppConfigurationManager.getInstance().getUserSession().getUserChannel());
            params.put(USER_KEY, InAppConfigurationManager.getInstance().getUserSession().getUserId());
        } catch (JSONException e) {
            throw new InAppRuntimeException(e);
        }
        // Built the same way as the reservation request, but sent to the query URL.
        AbstractRequest.Builder builder =
                new AbstractRequest.Builder(QUERY_PURCHASES_API)
                        .method(HttpMethod.POST)
                        .enableJsonBody(true)
                        .params(params);

        RequestRunner<JSONObject> runner = new JSONRequestRunner(builder);
        // The listener passes the server's reply to the callback, which AbstractInAppPurchase
        // turns into a JSONArray.
        runner.call(new InAppResponseListener(aCallback));
    }
}
