package com.pridalio.android.paycologin.http.api.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 단순 데이터를 담고 있는 {@link ApiResult}
 *
 * 주로 JSON이 아니거나 JSON이더라도 별도로 해석을 하지 않아도 되는 응답을 담기 위한 용도로 사용합니다.
 */
public class CommonApiResult<T> implements ApiResult<T> {

    @Nullable
    private T mResultData;

    /**
     * Holds the body as-is. No header is parsed, so code, message and success flag are fixed
     * constants.
     */
    public CommonApiResult() {}

    @Nullable
    @Override
    public T getData() {
        return mResultData;
    }
    public void setData(@Nullable final T data) {
        mResultData = data;
    }

    @Override
    public int getResultCode() {
        // Always 0, even when the data is null.
        return 0;
    }

    @NonNull
    @Override
    public String getResultMessage() {
        return "";
    }

    @Override
    public boolean isSuccessful() {
        // Always true. Parse failures show up as exceptions from the factory, not as a false flag
        // here.
        return true;
    }
}
