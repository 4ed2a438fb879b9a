package com.pridalio.android.paycologin.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * HTTP 응답결과를 나타내는 인터페이스입니다.
 */
public interface HttpResponse {

    /**
     * HTTP 응답 본문을 가져옵니다.
     *
     * @return 응답 본문
     */
    @NonNull
    String getBody();


    /**
     * HTTP 응답 결괏값을 가져옵니다.
     *
     * @return 응답 결괏값
     */
    int getCode();


    /**
     * HTTP 응답 메시지를 가져옵니다.
     *
     * @return 응답 메시지
     */
    @Nullable
    String getMessage();


    /**
     * 응답 성공 여부를 가져옵니다.
     *
     * @return 응답 성공 여부
     */
    boolean isSuccessful();


    /**
     * HTTP 응답 본문을 설정합니다.
     *
     * @param body 응답 본문
     */
    void setBody(@NonNull final String body);


    /**
     * HTTP 응답 결괏값을 설정합니다.
     *
     * @param code 응답 결괏값
     */
    void setCode(int code);


    /**
     * HTTP 응답 메시지를 설정합니다.
     *
     * @param message 응답 메시지
     */
    void setMessage(@Nullable final String message);
}
