package com.pridalio.android.paycologin.http.response.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.http.JsonParsable;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.response.HttpResponse;

import org.json.JSONException;

/**
 * {@link ApiResult}의 instance를 생성하기 위한 Factory 인터페이스입니다.
 * Payco 서버에 따라 Response 구조가 다른 경우를 대비하기 위한 추상화 계층입니다.
 *
 * @see PaycoHttpResponseFactory
 */
public interface ResponseFactory<T> {

    /**
     * {@link HttpResponse}를 파싱하여 {@link ApiResult}을 반환합니다.
     * HttpResponse에 Payload가 포함되어 있는 경우 {@link JsonParsable}를 이용한 파싱이 이루어집니다.
     *
     * @param httpResponse 서버에서 수신받은 Response
     * @param jsonParsable {@link org.json.JSONObject}에 함유된 데이터를 도메인 데이터로 변환합니다.
     * @return {@link ApiResult}
     * @throws JSONException Json 파싱 과정에서 발생할 수 있는 예외
     */
    @NonNull
    ApiResult<T> getResult(
            @NonNull final HttpResponse httpResponse,
            @Nullable final JsonParsable<T> jsonParsable
    ) throws JSONException;


    /**
     * Wraps raw connection output so that getResult can interpret it. The body must be non-null,
     * so an empty body is passed as a string.
     */
    @NonNull
    HttpResponse newResponse(
            final int code,
            @Nullable String message,
            @NonNull String body
    );
}
