package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

import org.json.JSONException;

/**
 * 결제 로그 쓰기 결과 클래스
 */
public final class PurchaseEventResponse extends MobillResponse {

    /**
     * 결제로그 쓰기 결과 생성자
     *
     * @param rawJson 응답 Json 문자열
     */
    public PurchaseEventResponse(@NonNull String rawJson) throws JSONException {
        // Adds nothing; parsing and result checks all come from MobillResponse.
        super(rawJson);
    }
}
