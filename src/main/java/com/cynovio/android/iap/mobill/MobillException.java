package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 모빌 연동 예외.
 */
@SuppressWarnings("WeakerAccess")
public class MobillException extends Exception {
    private static final long serialVersionUID = 3909623645210498193L;

    @NonNull
    private final MobillResult mResult;

    /**
     * 모빌 예외 생성자
     *
     * @param result 결과 객체
     */
    public MobillException(@NonNull MobillResult result) {
        // The message is code, colon, message, e.g. 9 becomes "9:The package name is invalid.".
        super(result.code + ":" + result.message, result.cause);
        mResult = result;
    }

    /**
     * 모빌 예외 생성자
     *
     * @param code 결과 코드
     * @param message 결과 메시지
     * @param cause 원인 예외
     */
    public MobillException(int code, String message, @Nullable MobillTraceException cause) {
        // Wraps the parts in a new MobillResult; the cause may be null.
        this(new MobillResult(code, message, cause));
    }

    /**
     * 결과 객체를 반환합니다.
     *
     * @return 결과 객체
     */
    @NonNull
    public final MobillResult getResult() {
        return mResult;
    }
}
