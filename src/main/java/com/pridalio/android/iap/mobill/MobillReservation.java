package com.pridalio.android.iap.mobill;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a reservation JSON object and reads its fields by key. Equality and hashing use the JSON
 * text captured at construction.
 */
public class MobillReservation
{
    private static final String productIdKey = "productId";

    private static final String marketIdKey = "marketId";

    private static final String appIdKey = "appId";

    private static final String paymentSeqKey = "paymentSeq";

    private static final String accessTokenKey = "accessToken";

    @NonNull
    private final JSONObject json;

    @NonNull
    private final String jsonString;

    /**
     * The string form is taken once here, so later changes to the passed JSONObject still show
     * through the getters but not through equals, hashCode or toString.
     */
    public MobillReservation(@NonNull JSONObject json)
    {
        jsonString = json.toString();
        this.json = json;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Two reservations are equal only when their JSON text matches exactly. The same fields in
        // a different key order compare unequal.
        return TextUtils.equals(jsonString, ((MobillReservation)o).jsonString);
    }

    /**
     * To get access token.
     *
     * @return access token of payment request. <code>NULL</code> if there is no access token.
     */
    @Nullable
    public String getAccessToken()
    {
        // isNull is true both for an absent key and for an explicit JSON null. Either case returns
        // null rather than the text "null".
        if (!json.isNull(accessTokenKey))
        {
            // optString turns a non-string value such as a number into its text form.
            return json.optString(accessTokenKey, null);
        }
        return null;
    }

    /**
     * To get package name.
     *
     * @return package name of application. <code>NULL</code> if it failed.
     */
    @Nullable
    public String getPackageName()
    {
        if (!json.isNull(appIdKey))
        {
            return json.optString(appIdKey, null);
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

    @Override
    public int hashCode()
    {
        return jsonString.hashCode();
    }

    /**
     * Returns null when the JSON cannot be serialized, so callers must handle a missing string.
     */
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
        return "MobillReservation: " + jsonString;
    }
}
