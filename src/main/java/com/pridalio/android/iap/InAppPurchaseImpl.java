/*
 * Adapts the public InAppPurchase calls onto the static NEIAP API: each request or query is passed
 * on together with an INECallback that turns the INEResult into the caller's callback. On failure
 * the caller receives null data and an InAppPurchaseException built from the result code and
 * string. On success it receives the data cast to a JSONObject or JSONArray and a null exception.
 * Debug mode only switches the Logger between enabled and disabled.
 */
package com.pridalio.android.iap;

import android.app.Activity;

import com.milevo.common.INECallback;
import com.milevo.common.INEResult;
import com.milevo.mobill.api.core.NEIAP;
import com.milevo.mobill.util.Logger;
import com.pridalio.android.iap.exception.InAppPurchaseException;

import org.json.JSONArray;
import org.json.JSONObject;

class InAppPurchaseImpl implements InAppPurchase
{
    /**
     * Placeholder currency and price used by the three-argument requestPurchase, which has no
     * price data of its own.
     */
    static final String ITEM_NONE_CURRENCY = "N/A";
    static final float ITEM_NONE_PRICE = 0.0f;

    static final String ITEM_KEY = "item";
    static final String CALLBACK_KEY = "callbackId";

    @Override
    public void registerUserId(String userId)
    {
        NEIAP.registerUserId(userId);
    }

    @Override
    public void requestPurchase(final Activity activity,
                                final long appId,
                                final String currency,
                                final float price,
                                final PurchaseCallback callback)
    {
        NEIAP.requestPurchase(activity, NEIAP.createItem(appId, currency, price), new INECallback()
        {
            @Override
            public void onCallback(INEResult result, Object data)
            {
                // The data argument is read only on success; on failure it is ignored and the
                // result code and string go into the exception.
                if (result.isSuccess() == false)
                {
                    callback.onCallback(null, new InAppPurchaseException(result.getResultCode(), result.getResultString()));
                }
                else
                {
                    // Cast without a check, so a success result carrying anything other than a
                    // JSONObject throws ClassCastException inside this callback.
                    JSONObject receipt = (JSONObject) data;
                    callback.onCallback(receipt, null);
                }
            }
        });
    }

    @Override
    public void requestPurchase(final Activity activity,
                                final long appId,
                                final PurchaseCallback callback)
    {
        // Builds the item from the id alone with the N/A currency and zero price, and otherwise
        // handles the result exactly like the deprecated overload.
        NEIAP.requestPurchase(activity, NEIAP.createItem(appId, ITEM_NONE_CURRENCY, ITEM_NONE_PRICE), new INECallback()
        {
            @Override
            public void onCallback(INEResult result, Object data)
            {
                if (result.isSuccess() == false)
                {
                    callback.onCallback(null, new InAppPurchaseException(result.getResultCode(), result.getResultString()));
                }
                else
                {
                    JSONObject receipt = (JSONObject) data;
                    callback.onCallback(receipt, null);
                }
            }
        });
    }

    @Override
    public void queryPurchases(Activity activity,
                             final PurchaseListCallback callback)
    {
        // query incomplete purchases
        NEIAP.queryIncompletePurchases(activity, new INECallback()
        {
            @Override
            public void onCallback(INEResult result, Object data)
            {
                if (result.isSuccess() == false)
                {
                    callback.onCallback(null, new InAppPurchaseException(result.getResultCode(), result.getResultString()));
                }
                else
                {
                    // Query results arrive as a list, so the data is cast to JSONArray instead of
                    // JSONObject.
                    JSONArray receiptList = (JSONArray) data;
                    callback.onCallback(receiptList, null);
                }
            }
        });
    }

    @Override
    public void setDebugMode(boolean value)
    {
        // Logger is switched through static calls, so the setting applies to all logging that goes
        // through it, not just this instance.
        if (value == true)
        {
            Logger.enableLog();
        }
        else
        {
            Logger.disableLog();
        }
    }
}
