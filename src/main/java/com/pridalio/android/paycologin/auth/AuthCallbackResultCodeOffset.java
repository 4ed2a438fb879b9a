package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.Version;

/**
 * Result codes for the login flows. Each entry has a new code built from a base plus an offset,
 * and an old fixed code kept for callers on SDK 1.0.2 or earlier.
 */
public enum AuthCallbackResultCodeOffset {
    
    SIMPLE_ACCOUNT_FAIL(0, 200),
    LOGIN_FAIL(1, 201),
    JOIN_FAIL(2, 202),
    AGREEMENT_SUCCESS(3, 203),
    VIEW_LOGOUT_SUCCESS(4, 204),
    VIEW_LOGOUT_FAIL(5, 205),
    ONETIME_SUCCESS(6, 2000),
    JOIN_PAYCOAPP_SUCCESS(7, 2001),
    JOIN_THIRD_SDK_SUCCESS(8, 2002),
    ENV_MATCH_FAIL(9, 2003),
    ;
    
    /**
     * For example ENV_MATCH_FAIL gives 49942 + 9 = 49951, while its old code is 2003.
     */
    private static final int CALLBACK_RESPONSE_CODE_OFFSET = 49942;
    
    private final int offset;
    private final int oldResultCode;
    
    AuthCallbackResultCodeOffset(int offset, int oldResultCode) {
        this.offset = offset;
        this.oldResultCode = oldResultCode;
    }
    
    public int getOldResultCode() {
        return oldResultCode;
    }
    
    public int toResultCode() {
        return CALLBACK_RESPONSE_CODE_OFFSET + offset;
    }
    
    /**
     * 전달된 SDK 버전에 따라 resultCode 값이 1.0.2 이전까지 이용된 값인지 그 이후인지 구분하여<br>
     * 하위호환을 위한 resultCode 값을 받기 위해 사용할 수 있다.
     *
     * @param version 확장서비스나 Partner SDK 버전
     * @return Flow 호출을 위한 result Code. 원하면 {@link #toResultCode} 를 이용할 수 있다.
     */
    public int toResultCode(String version) {
        // A blank version counts as 1.0.2, so it gets the old result code.
        version = StringUtils.isBlank(version) ? "1.0.2" : version;
        
        // A version of 1.0.2 or lower returns the old code. Anything newer returns the base plus
        // the offset.
        if (new Version(version).compareTo(new Version("1.0.2")) <= 0) {
            return oldResultCode;
        } else {
            return toResultCode();
        }
    }
}
