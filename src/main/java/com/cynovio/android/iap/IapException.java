package com.cynovio.android.iap;

import androidx.annotation.NonNull;

import iap.billing.IapResult;

/**
 * 인앱결제 서비스 예외
 */
public class IapException extends Exception {
    private static final long serialVersionUID = -5986015274432632336L;

    private final IapResult mResult;

    /**
     * 인앱결제 예외 생성자
     *
     * @param result 결과 객체
     */
    public IapException(@NonNull IapResult result) {
        // The message is code, colon, message, and the result's cause becomes this exception's
        // cause.
        super(result.code + ":" + result.message, result.cause);
        mResult = result;
    }

    /**
     * 결과 객체를 반환합니다.
     *
     * @return 결과 객체
     */
    public final IapResult getResult() {
        return mResult;
    }
}
