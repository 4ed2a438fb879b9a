package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 기본 응답 데이터 클래스
 */
public abstract class MobillResponse {
    @NonNull
    public final JSONObject root;
    @NonNull
    public final String rawJson;
    @NonNull
    public final JSONObject header;
    @Nullable
    public JSONObject traceError;

    /**
     * 기본 응답 데이터 생성자
     *
     * @param rawJson 응답 Json 문자열
     */
    public MobillResponse(@NonNull String rawJson) throws JSONException {
        this.rawJson = rawJson;
        root = new JSONObject(rawJson);
        // The header is required and its absence throws JSONException; result and traceError are
        // optional.
        header = root.getJSONObject("header");

        JSONObject result = root.optJSONObject("result");
        if (result != null) {
            traceError = result.optJSONObject("traceError");
        }
    }

    /**
     * 실패 여부를 반환합니다.
     *
     * @return 실패 여부
     */
    public final boolean isFailure() {
        // Success needs resultCode 0 and isSuccessful true; a missing isSuccessful counts as
        // failure.
        return !(getResultCode() == 0 && header.optBoolean("isSuccessful"));
    }

    /**
     * 결과 코드를 반환합니다.
     *
     * @return 결과 코드
     */
    public final int getResultCode() {
        // A missing, null or non-numeric resultCode gives 9; numeric strings are converted.
        if (!header.isNull("resultCode")) {
            return header.optInt("resultCode", 9);
        }
        return 9;
    }

    /**
     * 결과 메시지를 반환합니다.
     *
     * @return 결과 메시지
     */
    @Nullable
    public final String getResultMessage() {
        if (!header.isNull("resultMessage")) {
            // A missing or null message gives null, not an empty string.
            return header.optString("resultMessage", null);
        }
        return null;
    }

    /**
     * 추적 에러를 가지고 있는지 여부를 반환합니다.
     *
     * @return 추적 에러 가지고 있는지 여부
     */
    public final boolean hasTraceError() {
        return traceError != null;
    }

    /**
     * 추적 코드를 반환합니다.</br> 추적 에러를 가지고 있지 않으야 하는 지 {@link #hasTraceError()} 메소드를
     * 통해 결정해야 합니다.
     *
     * @return 추적 코드
     */
    public final int getTraceErrorCode() {
        // Returns -1 when traceError has no code and 0 when there is no traceError, so check
        // hasTraceError first.
        if (traceError != null) {
            return !traceError.isNull("code")
                    ? traceError.optInt("code", -1)
                    : -1;
        }
        return 0;
    }

    /**
     * 추적 메시지를 반환합니다.
     *
     * @return 추적 메시지
     */
    @Nullable
    public final String getTraceErrorMessage() {
        if (traceError != null) {
            return !traceError.isNull("message")
                    ? traceError.optString("message", null)
                    : null;
        }
        return null;
    }

    public final void printPrettyJson() {
        try {
            root.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        // Returns the response text exactly as received.
        return rawJson;
    }
}
