package com.pridalio.android.paycologin.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.HttpURLConnection;

/**
 * <p>
 * {@link HttpResponse} 인터페이스의 기본 구현체입니다.
 * </p>
 * <p>
 * 빌더 클래스가 필요하지 않은 정도의 단순한 구조를 가졌으며 {@link #DefaultHttpResponse(int, String, String)}를 이용하여
 * 간단하게 네트워크 연결에 대한 결과를 담을 수 있습니다.
 * </p>
 */
public class DefaultHttpResponse implements HttpResponse {


    /**
     * The fields are mutable through the setters, so a response can be filled in after
     * construction.
     */
    private int mCode;

    @NonNull
    private String mBody;

    @Nullable
    private String mMessage;


    public DefaultHttpResponse(
            final int code,
            @Nullable final String message,
            @NonNull final String body
    ) {
        mCode = code;
        mMessage = message;
        mBody = body;
    }


    @NonNull
    @Override
    public String getBody() {
        return mBody;
    }


    @Override
    public int getCode() {
        return mCode;
    }


    @Nullable
    @Override
    public String getMessage() {
        return mMessage;
    }


    @Override
    public boolean isSuccessful() {
        // Only exactly 200 counts as success. Other 2xx codes, such as 201 or 204, report false.
        return mCode == HttpURLConnection.HTTP_OK;
    }


    @Override
    public void setBody(@NonNull final String body) {
        mBody = body;
    }


    @Override
    public void setCode(final int code) {
        mCode = code;
    }


    @Override
    public void setMessage(@Nullable final String message) {
        mMessage = message;
    }
}
