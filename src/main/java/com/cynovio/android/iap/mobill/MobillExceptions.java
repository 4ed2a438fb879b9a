package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;

/**
 * 모빌 예외 객체 유틸리티
 */
@SuppressWarnings("WeakerAccess")
public abstract class MobillExceptions {

    /**
     * Shared instances: their stack traces are captured once, when this class loads.
     */
    @NonNull
    public static final MobillException APP_DISABLED_EXCEPTION
            = new MobillException(MobillErrorResults.APP_DISABLED);

    @NonNull
    public static final MobillException INVALID_PACKAGE_EXCEPTION
            = new MobillException(MobillErrorResults.INVALID_PACKAGE);

    /**
     * 일반 예외 객체로부터 모빌 예외 객체를 생성합니다.
     *
     * @param throwable 일반 예외 객체
     * @return 모빌 예외 객체
     */
    @NonNull
    public static MobillException fromException(@NonNull Exception throwable, String message) {
        // Always uses code 9, the same code as INVALID_PACKAGE, and keeps the original exception
        // as cause.
        return new MobillException(new MobillResult(9, message, throwable));
    }
}
