/*
 * Response type getPurchaseInfo has parseResponse construct reflectively from the JSON body.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class PurchaseInfoResponse extends MobillResponse {
    public PurchaseInfoResponse(@NonNull String json) throws JSONException {
        super(json);
    }
}
