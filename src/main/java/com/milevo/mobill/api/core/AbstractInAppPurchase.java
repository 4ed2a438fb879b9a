/*
 * Runs the common part of an in-app purchase and the query for purchases that were never
 * completed. requestPurchase records the activity, the callback and a fresh Payment under a lock
 * shared by all instances. For a registered user it then asks the requester, on the UI thread, to
 * reserve the item. A successful reservation fills in the payment's sequence and market ids, then
 * calls initializeInappHelper so the implementing class can continue with the store.
 * queryIncompletePurchases follows the same path and converts the reply into an org.json array.
 * The payload helpers turn a Payload into Base64-encoded Gson JSON and back.
 */
package com.milevo.mobill.api.core;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milevo.common.INECallback;
import com.milevo.common.INEResult;
import com.milevo.mobill.api.exception.InAppExceptionType;
import com.milevo.mobill.api.model.Payload;
import com.milevo.mobill.api.model.Payment;
import com.milevo.mobill.util.CodecUtils;
import com.milevo.mobill.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * InAppStore at Android.<br>
 * Abstract class for inApp billing
 *
 */
public abstract class AbstractInAppPurchase implements IPurchase, InAppPurchaseHandler {
    /**
     * LOG TAG
     */
    public static final String TAG = "[InAppPurchase]";
    /**
     * Thread lock
     */
    private static final Object LOCK = new Object();
    /**
     * IAPActivity
     */
    protected Activity activity;
    /**
     * Payment
     */
    protected Payment payment;
    /**
     * Callback for purchase request
     */
    protected INECallback callback;
    /**
     * Callback for payment status check
     */
    protected InAppPurchaseStatusCallback statusCallback;
    /**
     * Constructor by needed member
     *
     * @param requester requester which requests to inApp API
     */
    public AbstractInAppPurchase(AbstractInAppRequester requester) {
        // The requester carries out both network calls below; it is set once here.
        this.requester = requester;
    }
    /**
     * Requester which requests to inApp API
     */
    protected AbstractInAppRequester requester;
    /**
     * Default status of skipping duplicated items (false)
     */
    public static final boolean DEFAULT_DUPLICATED_ITEM_SKIP_STATUS = false;

    /**
     * Request payment by a {@link INEItem}<br>
     *
     * @param mActivity The @{@link Activity} which request the payment.
     * @param aItem The @{@link INEItem} to payment
     * @param mCallback The @{@link INECallback} which receives result
     */
    @Override
    public void requestPurchase(final Activity mActivity, final INEItem aItem, final INECallback mCallback) {
        Logger.d("[InAppPurchase]requestPurchase(), item = %s ", aItem);
        // The lock is static, so every instance updates activity, callback and payment as a group.
        // A later requestPurchase replaces the state left by an earlier one.
        synchronized (LOCK) {
            this.activity = mActivity;
            this.callback = mCallback;
            // Each request starts a new Payment holding only the configured app id; the
            // reservation response fills in the rest.
            this.payment = new Payment(InAppConfigurationManager.getInstance().getAppId());
        }
        // An unregistered user gets an authorization error at once through the callback just
        // stored, and no request is sent.
        if (!InAppConfigurationManager.getInstance().isRegisteredUser()) {
            InAppResult aResult = new InAppResult(InAppExceptionType.AUTHORIZATION_ERROR.getErrorCode(), InAppExceptionType.AUTHORIZATION_ERROR.getMessage());
            callback.onCallback(aResult, null);
        } else {
            // The reservation call is started from the activity's UI thread.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    requester.requestReservation(aItem, new InAppCallback<JsonElement>() {

                        @Override
                        public void onCallback(INEResult result, JsonElement callbackData) {
                            // A failed reservation goes to the caller's callback unchanged, with
                            // its raw data, and no payment fields are set.
                            if (!result.isSuccess()) {
                                mCallback.onCallback(result, callbackData);
                            } else {
                                // A successful response is treated as a JSON object that must
                                // contain paymentSeq; both market ids are optional.
                                JsonObject response = (JsonObject) callbackData;
                                String paymentSeq = response.get(AbstractInAppRequester.PAYMENT_SEQ_KEY).getAsString();
                                String marketItemId = null;
                                String marketAppId = null;
                                // When the response lacks a market id, that field stays null and
                                // is stored as null.
                                if (response.has(AbstractInAppRequester.MARKET_ITEM_KEY)) {
                                    marketItemId = response.get(AbstractInAppRequester.MARKET_ITEM_KEY).getAsString();
                                }
                                if (response.has(AbstractInAppRequester.MARKET_APP_KEY)) {
                                    marketAppId = response.get(AbstractInAppRequester.MARKET_APP_KEY).getAsString();
                                }

                                // The payment update and the handoff run under the same lock as
                                // the initial assignment, so no other request can replace the
                                // state halfway through.
                                synchronized (LOCK) {
                                    payment.setPaymentSeq(paymentSeq);
                                    payment.setMarketItemId(marketItemId);
                                    payment.setMarketAppId(marketAppId);
                                    // The payment now holds its reservation data, and the
                                    // implementing class takes over the purchase from here.
                                    initializeInappHelper();
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Get list of incomplete payment<br>
     *
     * @param mActivity The @{@link Activity}
     * @param mCallback The @{@link INECallback}
     *
     */
    @Override
    public final void queryIncompletePurchases(final Activity mActivity, final INECallback mCallback) {
        // Same registration check as requestPurchase, but the error goes straight to the given
        // callback.
        if (!InAppConfigurationManager.getInstance().isRegisteredUser()) {
            InAppResult aResult = new InAppResult(InAppExceptionType.AUTHORIZATION_ERROR.getErrorCode(), InAppExceptionType.AUTHORIZATION_ERROR.getMessage());
            mCallback.onCallback(aResult, null);
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requester.queryIncompletedPurchases(new InAppCallback<JsonElement>() {

                        @Override
                        public void onCallback(INEResult result, JsonElement callbackData) {
                            if (!result.isSuccess()) {
                                mCallback.onCallback(result, callbackData);
                            } else {
                                // Starts empty so that a parse failure still yields a successful
                                // result with an empty array.
                                JSONArray itemContainer = new JSONArray();
                                try {
                                    // Converts the Gson element to an org.json array through its
                                    // JSON text; a body that is not an array throws JSONException,
                                    // which is only logged.
                                    itemContainer = new JSONArray(callbackData.toString());
                                } catch (JSONException e) {
                                    Logger.e(e);
                                }
                                // The caller receives a JSONArray, not the Gson element.
                                mCallback.onCallback(result, itemContainer);
                            }

                        }
                    });

                }
            });

        }
    }
    /**
     * Get encoded payload string.<br>
     *
     * @param payload The {@link Payload}
     * @return encoded payload
     */
    protected String getEncodedPayloadString(Payload payload) {
        // Payload becomes Gson JSON and then Base64; getPayloadByEncodedValue reverses the same
        // two steps.
        Gson gson = new GsonBuilder().create();
        return CodecUtils.encodeBase64(gson.toJson(payload));
    }

    /**
     * Get decoded payload by encoded value.<br>
     *
     * @param encodedPayload The encoded {@link Payload} value
     * @return decoded payload value
     */
    protected Payload getPayloadByEncodedValue(String encodedPayload) {
        // Decodes in the reverse order of getEncodedPayloadString: Base64 first, then Gson into a
        // Payload.
        String payload = CodecUtils.decodeBase64(encodedPayload);
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(payload, Payload.class);
    }
    /**
     * Package-private access to the requester for other classes in this package.
     */
    AbstractInAppRequester getRequester() {
        return requester;
    }
}
