/*
 * Typed MobillResponse built from a raw JSON string with no extra members.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

class ListResponse extends MobillResponse {
    public ListResponse(@NonNull String json) throws JSONException {
        super(json);
    }
}
