package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.Version;

/**
 * 플로우 시작 시 startActivityForResult() method 의 requestCode 인자 값으로 사용된다.
 */
public enum AuthCallbackRequestCodeOffset {
    
    LOGIN(0, 100),
    JOIN(1, 101),
    AGREEMENT(2, 102),
    VIEW_LOGOUT(3, 103),
    ONETIME(4, 1000),
    ;
    
    /**
     * New request codes are this base plus the offset, for example ONETIME gives 41750 + 4 =
     * 41754. The second constructor argument is the fixed request code used for older SDK
     * versions.
     */
    private static final int CALLBACK_REQUEST_CODE_OFFSET = 41750;
    
    private final int offset;
    private final int oldRequestCode;
    
    AuthCallbackRequestCodeOffset(int offset, int oldRequestCode) {
        this.offset = offset;
        this.oldRequestCode = oldRequestCode;
    }
    
    public int getOldRequestCode() {
        return oldRequestCode;
    }
    
    public int toRequestCode() {
        return CALLBACK_REQUEST_CODE_OFFSET + offset;
    }
    
    /**
     * 전달된 SDK 버전에 따라 requestCode 값이 1.0.2 이전까지 이용된 값인지 그 이후인지 구분하여<br>
     * 하위호환을 위한 requestCode 값을 받기 위해 사용할 수 있다.
     *
     * @param version 확장서비스나 Partner SDK 버전
     * @return Flow 호출을 위한 request Code. 원하면 {@link #toRequestCode} 를 이용할 수 있다.
     */
    public int toRequestCode(String version) {
        // A blank version is treated as 1.0.2, which selects the old request code.
        version = StringUtils.isBlank(version) ? "1.0.2" : version;
        
        // Versions up to and including 1.0.2 get the old code, for example LOGIN gives 100. Later
        // versions get 41750 + 0.
        if (new Version(version).compareTo(new Version("1.0.2")) <= 0) {
            return oldRequestCode;
        } else {
            return toRequestCode();
        }
    }
}
