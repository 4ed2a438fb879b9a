/*
 * Typed MobillResponse wrapping a JSON body; its only constructor passes the string to the parent.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class ReservationResponse extends MobillResponse {
    public ReservationResponse(@NonNull String json) throws JSONException {
        super(json);
    }
}
