/*
 * Holds one reservation JSON object and a text snapshot of it, and uses that snapshot for
 * equality, hashing and printing. RESERVATION_KEYS names the reservation fields.
 */
package com.cynovio.android.iap.mobill;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * 예약 결과 객체
 */
@SuppressWarnings("WeakerAccess")
public final class MobillReservation {
    @NonNull
    public final JSONObject json;
    @NonNull
    public final String jsonString;

    @NonNull
    public static final String[] RESERVATION_KEYS = new String[] {
            "productId",
            "marketId",
            "appId",
            "paymentSeq",
            "userKey",
            "registerTimeMillis",
            "accessToken"
    };

    // JSON object for parsed mobill reservation.
    public MobillReservation(@NonNull JSONObject object) {
        // The snapshot is taken here only, so mutating json afterwards leaves equals, hashCode and
        // toString on the old content.
        jsonString = object.toString();
        json = object;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires the exact same class and identical serialised text; a subclass-free final type
        // makes this symmetric.
        return obj != null
                && MobillReservation.class == obj.getClass()
                && TextUtils.equals(jsonString, ((MobillReservation) obj).jsonString);
    }

    @Override
    public int hashCode() {
        // Derived from the compared string, so objects equal under equals always share a hash
        // code.
        return jsonString.hashCode();
    }

    @Override
    public String toString() {
        return "MobillReservation: " + jsonString;
    }
}
