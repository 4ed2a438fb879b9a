/*
 * Pairs each supported language with a short code and a locale-style server code, and resolves a
 * short code back to its type.
 */
package com.pridalio.android.paycologin;

public enum LangType {

    KOREAN("ko", "ko_KR"),
    ENGLISH("en", "en_US");

    private String code;
    private String serverCode;

    LangType(String code, String serverCode ) {
        this.code = code;
        this.serverCode = serverCode;
    }

    public String getCode() {
        return code;
    }

    public String getServerCode() {
        return serverCode;
    }

    public static LangType getLangType(String code) {
        for (LangType type: LangType.values()) {
            if(type.getCode().equals(code)) {
                return type;
            }
        }
        // No match, including null, falls back here, so "fr" gives ENGLISH.
        return LangType.ENGLISH;
    }

}
