package com.pridalio.android.paycologin;

/**
 * 페이코 SDK 버전 정보입니다.
 */
public final class PaycoLoginSdkVersion {
    /**
     * Version string of this SDK, kept as a compile-time constant.
     */
    public static final String BUILD = "1.5.6";
}
