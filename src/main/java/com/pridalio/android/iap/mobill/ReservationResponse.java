/*
 * Wraps a reservation API JSON response and reads its "result" object as a MobillReservation;
 * org.json throws JSONException if that key is missing or not an object.
 */
package com.pridalio.android.iap.mobill;

import org.json.JSONException;

/**
 * 예약 요청 API 응답
 */
public class ReservationResponse extends MobillResponse {

    ReservationResponse(String jsonString) throws JSONException {
        super(jsonString);
    }

    MobillReservation getReservation() throws JSONException {
        return new MobillReservation(getJSONObject().getJSONObject("result"));
    }
}
