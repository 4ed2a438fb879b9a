package com.pridalio.android.iap.mobill;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a subscription status JSON object. Keys outside knownKeys are surfaced through getExtras.
 */
public class MobillSubscriptionStatus
{
    private static final String channelKey = "channel";

    private static final String marketIdKey = "marketId";

    private static final String userIdKey = "userId";

    private static final String paymentSeqKey = "paymentSeq";

    private static final String productIdKey = "productId";

    private static final String productSeqKey = "productSeq";

    private static final String productTypeKey = "productType";

    private static final String paymentIdKey = "paymentId";

    private static final String originalPaymentIdKey = "originalPaymentId";

    private static final String accessTokenKey = "accessToken";

    private static final String priceKey = "price";

    private static final String currencyKey = "currency";

    private static final String specialPurchaseTypeKey = "specialPurchaseType";

    private static final String purchaseTimeMillisKey = "purchaseTimeMillis";

    private static final String expiryTimeMillisKey = "expiryTimeMillis";

    private static final String developerPayloadKey = "developerPayload";

    private static final String referenceStatusKey = "referenceStatus";

    /**
     * Any key added to the JSON must also be listed here, or getExtras will report it as an extra.
     */
    private static final List<String> knownKeys = Arrays.asList(
        channelKey, marketIdKey, userIdKey, paymentSeqKey, productIdKey, productSeqKey,
        productTypeKey, paymentIdKey, originalPaymentIdKey, accessTokenKey, priceKey,
        currencyKey, specialPurchaseTypeKey, purchaseTimeMillisKey, expiryTimeMillisKey,
        developerPayloadKey, referenceStatusKey
    );

    @NonNull
    private final JSONObject json;

    @NonNull
    private final String jsonString;

    public MobillSubscriptionStatus(@NonNull JSONObject json)
    {
        jsonString = json.toString();
        this.json = json;
    }

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public MobillSubscriptionStatus(@NonNull String jsonString) throws JSONException
    {
        this(new JSONObject(jsonString));
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Equality compares the JSON text exactly, so key order and formatting affect it.
        return TextUtils.equals(jsonString, ((MobillSubscriptionStatus)o).jsonString);
    }

    /**
     * To get access token which was used in this payment request.
     *
     * @return access token. <code>NULL</code> if there is no access token.
     */
    @Nullable
    public String getAccessToken()
    {
        if (!json.isNull(accessTokenKey))
        {
            return json.optString(accessTokenKey, null);
        }
        return null;
    }

    /**
     * To get developer payload.
     *
     * @return developer payload. <code>NULL</code> if there is no developer payload.
     */
    @Nullable
    public String getDeveloperPayload()
    {
        if (!json.isNull(developerPayloadKey))
        {
            return json.optString(developerPayloadKey, null);
        }
        return null;
    }

    /**
     * To get expiry time of subscription.
     *
     * @return expiry time of subscription. <code>0</code> if failed.
     */
    public long getExpiryTime()
    {
        // An absent, null or non-numeric expiry time yields 0, so 0 cannot be told apart from a
        // missing value.
        if (!json.isNull(expiryTimeMillisKey))
        {
            return json.optLong(expiryTimeMillisKey, 0);
        }
        return 0;
    }

    /**
     * To get extra data, i.e. all entries whose keys are not among the known keys.
     *
     * @return {@link Map} from extra's key to extra's value.
     *         <code>NULL</code> if there is no extra data.
     * @throws JSONException JSONException if error occurs.
     */
    @Nullable
    public Map<String, String> getExtras() throws JSONException
    {
        // Stays null when every key is known, so an empty map is never returned.
        Map<String, String> extras = null;

        Iterator<String> keys = json.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            if (!knownKeys.contains(key))
            {
                if (extras == null)
                {
                    extras = new HashMap<String, String>();
                }
                // getString turns numbers and booleans into text. A JSON null value makes it throw
                // JSONException, which propagates out of this method.
                extras.put(key, json.getString(key));
            }
        }
        return extras;
    }

    /**
     * To get original payment ID of subscription.
     *
     * @return original payment ID of subscription. <code>NULL</code> if failed.
     */
    @Nullable
    public String getOriginalPaymentId()
    {
        if (!json.isNull(originalPaymentIdKey))
        {
            return json.optString(originalPaymentIdKey, null);
        }
        return null;
    }

    /**
     * To get payment ID.
     *
     * @return payment ID. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getPaymentId()
    {
        if (!json.isNull(paymentIdKey))
        {
            return json.optString(paymentIdKey, null);
        }
        return null;
    }

    /**
     * To get payment sequence.
     *
     * @return payment sequence. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getPaymentSequence()
    {
        if (!json.isNull(paymentSeqKey))
        {
            return json.optString(paymentSeqKey, null);
        }
        return null;
    }

    /**
     * To get price of subscription.
     *
     * @return price of subscription. <code>0</code> if there is no price information.
     */
    public float getPrice()
    {
        // An absent or null price returns 0, and so does a non-numeric value through the fallback
        // below.
        if (json.isNull(priceKey))
        {
            return 0f;
        }
        // Narrowing to float can lose precision. For example, 1234567.89 becomes 1234567.9.
        return (float)json.optDouble(priceKey, 0);
    }

    /**
     * To get currency code for price.
     *
     * @return currency code for price. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getPriceCurrencyCode()
    {
        if (!json.isNull(currencyKey))
        {
            return json.optString(currencyKey, null);
        }
        return null;
    }

    /**
     * To get product ID.
     *
     * @return product ID which was requested. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getProductId()
    {
        if (!json.isNull(productIdKey))
        {
            return json.optString(productIdKey, null);
        }
        return null;
    }

    /**
     * To get product sequence.
     *
     * @return product sequence. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getProductSeq()
    {
        if (!json.isNull(productSeqKey))
        {
            return json.optString(productSeqKey, null);
        }
        return null;
    }

    /**
     * To get product type.
     *
     * @return product type which was requested. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getProductType()
    {
        if (!json.isNull(productTypeKey))
        {
            return json.optString(productTypeKey, null);
        }
        return null;
    }

    /**
     * To get purchase time of item.
     *
     * @return purchase time of item. <code>0</code> if it failed.
     */
    public long getPurchaseTime()
    {
        if (!json.isNull(purchaseTimeMillisKey))
        {
            return json.optLong(purchaseTimeMillisKey, 0);
        }
        return 0;
    }

    /**
     * To get special purchase type of subscription.
     *
     * @return special purchase type of subscription. <code>NULL</code> if there is no special information.
     */
    @Nullable
    public String getPurchaseType()
    {
        if (!json.isNull(specialPurchaseTypeKey))
        {
            return json.optString(specialPurchaseTypeKey, null);
        }
        return null;
    }

    /**
     * To get store code.
     *
     * @return store code. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getStoreCode()
    {
        if (!json.isNull(marketIdKey))
        {
            return json.optString(marketIdKey, null);
        }
        return null;
    }

    /**
     * To get subscription status.
     *
     * @return subscription status. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getSubscriptionStatus()
    {
        if (!json.isNull(referenceStatusKey))
        {
            return json.optString(referenceStatusKey, null);
        }
        return null;
    }

    /**
     * To get user ID.
     *
     * @return user ID. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getUserId()
    {
        if (!json.isNull(userIdKey))
        {
            return json.optString(userIdKey, null);
        }
        return null;
    }

    @Override
    public int hashCode()
    {
        return jsonString.hashCode();
    }

    @Nullable
    public String toJsonString(int indentSpaces)
    {
        try
        {
            return json.toString(indentSpaces);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    @NonNull
    public String toString()
    {
        return "MobillSubscriptionStatus: " + jsonString;
    }
}
