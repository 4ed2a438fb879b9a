package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

/**
 * The response from get product informations.
 * <p>
 * This is response to get product informations.
 */
class ProductInfoResponse extends MobillResponse {
    /**
     * parseResponse finds this constructor by reflection; keep the single String parameter.
     */
    public ProductInfoResponse(@NonNull String json) throws JSONException {
        super(json);
    }
}
