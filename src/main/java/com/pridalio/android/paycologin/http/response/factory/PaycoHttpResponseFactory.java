/*
 * Hands response interpretation to PaycoApiResult. As a result, the JSON envelope, not the HTTP
 * status, decides success, code, message and data.
 */
package com.pridalio.android.paycologin.http.response.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.JsonParsable;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.api.result.PaycoApiResult;
import com.pridalio.android.paycologin.http.response.HttpResponse;

import org.json.JSONException;

/**
 * {@link ResponseFactory}의 구현체, Payco 서버의 Response에 대응하는 ApiResult를 생성합니다.
 *
 * @see PaycoApiResult
 */
public class PaycoHttpResponseFactory<T> extends AbstractHttpResponseFactory<T> {

    @Override
    @NonNull
    public ApiResult<T> getResult(
            @NonNull final HttpResponse httpResponse,
            @Nullable final JsonParsable<T> jsonParsable
    ) throws JSONException {
        // Only the body string is passed on, and the response's status code and message are not
        // consulted. Invalid JSON, or a body with neither a valid header nor gateway error keys,
        // throws JSONException.
        return new PaycoApiResult<T>(httpResponse.getBody(), jsonParsable);
    }
}
