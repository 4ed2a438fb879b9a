package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

/**
 * The response from acknowledge.
 * <p>
 * This is response to send ack.
 */
class AckResponse extends MobillResponse {
    /**
     * parseResponse finds this constructor by reflection; keep the single String parameter.
     */
    public AckResponse(@NonNull String json) throws JSONException {
        super(json);
    }
}
