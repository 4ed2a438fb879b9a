/*
 * MobillResponse subclass whose only member forwards the JSON string to its parent.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class RefundResponse extends MobillResponse {
    public RefundResponse(@NonNull String json) throws JSONException {
        super(json);
    }
}
