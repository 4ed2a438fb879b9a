/*
 * Runs a Google Play in-app purchase through IabHelper, from helper setup through server
 * verification to consumption of the purchased item. initializeInappHelper sets up the helper
 * asynchronously and reports readiness through statusCallback. queryInventory resumes an existing
 * purchase of payment's item, or asks statusCallback to launch a new purchase flow. Each finished
 * step hands the next one to statusCallback: signature verification, then consumption, then
 * receipt verification, which ends by reporting to callback. mIabHelper is the shared state: it is
 * null before setup, after a failed setup and after onDestroy, and the listeners treat null as
 * disposal.
 */
package com.milevo.mobill.api.google;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.milevo.common.INEResult;
import com.milevo.mobill.api.core.AbstractInAppPurchase;
import com.milevo.mobill.api.core.AbstractInAppRequester;
import com.milevo.mobill.api.core.InAppCallback;
import com.milevo.mobill.api.core.InAppConfigurationManager;
import com.milevo.mobill.api.core.InAppResult;
import com.milevo.mobill.api.exception.InAppExceptionType;
import com.milevo.mobill.api.exception.InAppRuntimeException;
import com.milevo.mobill.api.google.model.Purchase;
import com.milevo.mobill.api.google.model.SkuDetails;
import com.milevo.mobill.api.google.service.IabHelper;
import com.milevo.mobill.api.google.service.IabResult;
import com.milevo.mobill.api.google.service.Inventory;
import com.milevo.mobill.api.google.util.IabException;
import com.milevo.mobill.api.model.Payload;
import com.milevo.mobill.util.Logger;
import com.milevo.mobill.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the inherited activity, payment, callback, statusCallback and requester, which must be
 * set before the methods below run.
 */
final class GoogleInAppPurchase extends AbstractInAppPurchase {

    private static final String TAG = "[GoogleInAppPurchase]";

    /* (non-Javadoc)
     * Variables for google market
     */
    private static final int GOOGLE_INAPP_REQUEST = 109001;
    /**
     * Divisor that turns Google's micro-unit prices into currency units, e.g. 1990000 micros /
     * 1000000 = 1.99.
     */
    private static final long DEVIDE_PRICE_MICRO_VALUE = 1000000;
    private static final int RESPONSE_RESULT_ALREADY_OWN_CODE = 7;

    /**
     * Assigned only in initializeInappHelper and cleared on failed setup or in onDestroy.
     */
    private IabHelper mIabHelper;

    public GoogleInAppPurchase(AbstractInAppRequester requester) {
        super(requester);
    }

    @Override
    public void initializeInappHelper() {

        // The helper is bound to the inherited activity, so activity must already be set.
        mIabHelper = new IabHelper(activity);

        if (Logger.isEnable()) {
            mIabHelper.enableDebugLogging(true);
        }

        // startSetup returns at once, and the outcome arrives later in this listener.
        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {

                if (result.isSuccess()) {
                    Logger.v(TAG + "IabHelper Setup Successful!");
                    // Readiness is only reported here, and which step runs next is left to
                    // statusCallback.
                    statusCallback.onInitializeInappHelper();
                } else {
                    InAppResult aResult = new InAppResult(InAppExceptionType.INAPP_INITIALIZED_ERROR.getErrorCode(), result.toString());
                    callback.onCallback(aResult, null);
                    // Clearing the helper makes onActivityResult and both listeners treat it as
                    // disposed; queryInventory and launchPurchaseFlow need a successful setup
                    // first.
                    mIabHelper = null;
                }
            }
        });

    }

    /**
     * Dereferences mIabHelper directly, so setup must have succeeded, and the empty market item id
     * is only detected inside the callback after the query.
     */
    @Override
    public void queryInventory() {

        /** Query all payments by Google and find payment for a product. */
        mIabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
            /** Callback when the inventory query has finished. */
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                Logger.v(TAG + "QueryInventoryFinishedListener.onQueryInventoryFinished");

                if (ObjectUtils.isEmpty(payment.getMarketItemId())) {
                    InAppResult aResult = new InAppResult(InAppExceptionType.INAPP_PURCHASE_ERROR.getErrorCode(), "purchase : market item id is NULL.");
                    callback.onCallback(aResult, null);
                } else {

                    List<Purchase> purchases = inventory.getAllPurchases();
                    // An existing purchase of this item resumes verification with its stored
                    // payload instead of buying again.
                    Purchase purchase = getMatchedInventoryItem(purchases, payment.getMarketItemId());
                    if (ObjectUtils.isEmpty(purchase) == false) {
                        // sku 정보 업데이트
                        final SkuDetails skuDetails = inventory.getSkuDetails(purchase.getSku());
                        String currency = skuDetails.getCurrency();
                        String price = skuDetails.getPrice();
                        long priceMicros = skuDetails.getPriceMicros();

                        Logger.d(TAG + "Find matched SKU Info - sku:%s currency:%s price:%s, priceMicros:%d",
                                purchase.getSku(), currency, price, priceMicros);

                        payment.setCurrency(currency);
                        // Casting to float before dividing keeps the fraction: 1990000 / 1000000f
                        // = 1.99, whereas long division would give 1.
                        payment.setPrice(Float.valueOf(priceMicros / (float) DEVIDE_PRICE_MICRO_VALUE));
                        // Decodes the developer payload that launchPurchaseFlow encoded with
                        // getEncodedPayloadString, recovering paymentSeq and the user session.
                        Payload payload = getPayloadByEncodedValue(purchase.getDeveloperPayload());
                        // Receipt and signature travel positionally as params[0] and params[1].
                        verifySignature(payload, purchase.getOriginalJson(), purchase.getSignature());
                    } else {
                        Logger.d(TAG + "Inventory is empty and then launch purchase flow.");
                        // A fresh payload is built from this payment's sequence and the current
                        // user session, for statusCallback to pass on to launchPurchaseFlow.
                        statusCallback.needsLaunchPurchaseFlow(new Payload(payment.getPaymentSeq(), InAppConfigurationManager.getInstance().getUserSession()));
                    }

                }
            }
        });
    }

    /** Returns the purchase whose SKU matches the market item id, otherwise null. */
    private Purchase getMatchedInventoryItem(List<Purchase> purchases, String marketItemId) {

        // A null or empty list, or no exact SKU match, yields null, and the first matching
        // purchase wins.
        if (ObjectUtils.isEmpty(purchases) == false) {
            Logger.d(TAG + "Inventory has purchases! list count = %d, purchases = %s", purchases.size(), purchases);
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(marketItemId)) {
                    return purchase;
                }
            }
        }

        return null;
    }

    /**
     * Launch Google In App Flow
     */
    @Override
    public void launchPurchaseFlow(Payload payload) {

        Logger.i("Google IAB LaunchPurchaseFlow, Developer Payload = %s", payload);

        // The request code lets handleActivityResult recognize the returning result, and the
        // encoded payload comes back in the purchase's developer payload.
        mIabHelper.launchPurchaseFlow(activity, payment.getMarketItemId(), GOOGLE_INAPP_REQUEST,
                mIabPurchaseFinishedListener, getEncodedPayloadString(payload));
    }

    @Override
    public void consumePurchase(final Payload payload, Object... params) {

        // Expects receipt then signature, the order verifySignature passes to
        // needsConsumePurchase.
        final String receipt = (String) params[0];
        final String signature = (String) params[1];

        Purchase mPurchase = null;
        try {
            // Rebuilds the Purchase from the original receipt JSON as item type "inapp"; a
            // JSONException is only logged and leaves the purchase null.
            mPurchase = new Purchase("inapp", receipt, signature);
        } catch (JSONException e) {
            Logger.e(e);
        }

        // Copied to a final local so the anonymous Runnable can capture it.
        final Purchase purchase = mPurchase;
        // consumeAsync is started from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        });
    }

    /** Purchase has finished. */
    private IabHelper.OnIabPurchaseFinishedListener mIabPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Runs after onActivityResult passes the purchase result to the helper.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            Logger.v(TAG + "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mIabHelper == null) {
                // A disposed helper is reported as an initialization error, because the flow
                // cannot continue.
                InAppResult aResult = new InAppResult(InAppExceptionType.INAPP_INITIALIZED_ERROR.getErrorCode(), result.toString());
                callback.onCallback(aResult, null);
                return;
            }

            // A failed result or a missing purchase ends the flow with a purchase error.
            if (result.isFailure() || purchase == null) {
                InAppResult aResult = new InAppResult(InAppExceptionType.INAPP_PURCHASE_ERROR.getErrorCode(), result.toString());
                callback.onCallback(aResult, null);
            } else {

                Payload payload = getPayloadByEncodedValue(purchase.getDeveloperPayload());

                Logger.v(TAG + "Purchase is " + purchase.getSku() + ". Starting Google Iab Consumption.");
                Logger.v(TAG + "Payload is %s", payload);

                List<String> skus = new ArrayList<String>();
                skus.add(purchase.getSku());
                try {
                    // Synchronous query that also fetches SKU details, limited to this one SKU, to
                    // set currency and price for verifySignature; a query failure is rethrown
                    // unchecked.
                    Inventory inventory = mIabHelper.queryInventory(true, skus);
                    final SkuDetails skuDetail = inventory.getSkuDetails(purchase.getSku());
                    payment.setCurrency(skuDetail.getCurrency());
                    payment.setPrice(Float.valueOf(skuDetail.getPriceMicros() / (float) DEVIDE_PRICE_MICRO_VALUE));

                    Logger.d(TAG + "OnIabPurchaseFinishedListener.SkuDetails - sku:%s, currency:%s, price:%.2f", skuDetail.getSku(), payment.getCurrency(), payment.getPrice());
                } catch (IabException e) {
                    throw new RuntimeException("Query SkuDetails Error.");
                }

                // Passes the original JSON as receipt, along with its signature, in the order
                // verifySignature reads them.
                statusCallback.needsVerificationSignature(payload, purchase.getOriginalJson(), purchase.getSignature());

            }

        }
    };

    /** Consumption has finished. */
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            // Reached after consumeAsync, started in consumePurchase, completes.
            Logger.d(TAG + "Consumption finished. Purchase: " + purchase + ", IabResult: " + result);

            // if we were disposed of in the meantime, quit.
            if (mIabHelper == null) {
                // A disposed helper is reported as a consume error rather than silently dropped.
                InAppResult aResult = new InAppResult(InAppExceptionType.INAPP_CONSUME_ERROR.getErrorCode(), result.toString());
                callback.onCallback(aResult, null);
            } else {
                if (result.isSuccess()) {

                    Payload payload = getPayloadByEncodedValue(purchase.getDeveloperPayload());
                    // Only the original JSON goes on, because verifyReceipt reads just params[0].
                    statusCallback.needsVerificationReceipt(payload, purchase.getOriginalJson());

                } else {

                    Logger.d(TAG + "Consume flow has been failed = %s", result.toString());

                    InAppResult aResult = new InAppResult(InAppExceptionType.INAPP_CONSUME_ERROR.getErrorCode(), result.toString());
                    callback.onCallback(aResult, null);

                }
            }
        }
    };

    @Override
    public void verifySignature(Payload payload, Object... params) {

        final String receipt = (String) params[0];
        final String signature = (String) params[1];
        Logger.v(TAG + "Purchase is SUCCESS! receipt = %s, Payload = %s", receipt, payload);

        JSONObject json;
        try {

            json = new JSONObject();
            // The server request carries the user identity from the payload and the price already
            // set on payment by queryInventory or the purchase listener.
            json.put("verifyType", AbstractInAppRequester.VerifyType.PURCHASE);
            json.put("paymentSeq", payload.getPaymentSeq());
            json.put("userKey", payload.getUserSession().getUserId());
            json.put("userChannel", payload.getUserSession().getUserChannel());
            json.put("receipt", receipt);
            json.put("signature", signature);
            json.put("currency", payment.getCurrency());
            json.put("price", payment.getPrice());

        } catch (JSONException e) {
            // A JSON build failure is rethrown unchecked, so no request is sent.
            throw new InAppRuntimeException(e.getMessage());
        }

        // A failed verification goes to callback unchanged, and a success moves on to consumption
        // with the same receipt and signature.
        requester.requestVerification(json, new InAppCallback<JsonElement>() {
            @Override
            public void onCallback(INEResult result, JsonElement callbackData) {
                if (result.isSuccess() == false) {
                    callback.onCallback(result, callbackData);
                } else {
                    statusCallback.needsConsumePurchase(payload, receipt, signature);
                }
            }
        });
    }

    @Override
    public void verifyReceipt(final Payload payload, Object... params) {

        final String receipt = (String) params[0];
        Logger.v(TAG + "Consumption is SUCCESS! receipt = %s, Payload = %s", receipt, payload);

        JSONObject json;
        try {

            json = new JSONObject();
            // The consume check sends no signature, currency or price.
            json.put("verifyType", AbstractInAppRequester.VerifyType.CONSUME);
            json.put("paymentSeq", payload.getPaymentSeq());
            json.put("userKey", payload.getUserSession().getUserId());
            json.put("userChannel", payload.getUserSession().getUserChannel());
            json.put("receipt", receipt);

        } catch (JSONException e) {
            throw new InAppRuntimeException(e.getMessage());
        }

        requester.requestVerification(json, new InAppCallback<JsonElement>() {
            @Override
            public void onCallback(INEResult result, JsonElement callbackData) {
                if (result.isSuccess() == false) {
                    callback.onCallback(result, callbackData);
                } else {
                    // The server response is re-parsed into a JSONObject, and if parsing fails the
                    // success is still reported with a null object.
                    JSONObject receipt = null;
                    try {
                        receipt = new JSONObject(callbackData.toString());
                    } catch (JSONException e) {
                        Logger.e(e);
                    }
                    // The stored purchase log is removed before the final result is delivered.
                    statusCallback.needsDeletePurchaseLog(payload.getPaymentSeq());
                    callback.onCallback(result, receipt);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.v("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Results that arrive after disposal or a failed setup are dropped.
        if (mIabHelper == null)
            return;

        // Pass on the activity result to the helper for handling
        if (!mIabHelper.handleActivityResult(requestCode, resultCode, data)) {
            Logger.v(TAG + "onActivityResult, handleActivityResult is false.");
        } else {
            Logger.v(TAG + "onActivityResult handled by IABUtil.");
        }

    }

    @Override
    public void onDestroy() {
        Logger.v(TAG + "onDestroy.");
        // The null check makes repeated calls harmless, and clearing the field signals disposal to
        // any pending listener.
        if (mIabHelper != null) {
            mIabHelper.dispose();
            mIabHelper = null;
        }
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
        // Only logs, because no work is done on resume.
        Logger.d(TAG + "onResume()");
    }

}
