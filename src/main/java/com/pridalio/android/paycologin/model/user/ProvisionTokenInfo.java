/*
 * Holds a member id, a one-time code, a provision token and extra info as a Serializable bean
 * filled through setters. Every field starts as "" and keeps that value until its setter runs, and
 * the setters store whatever they receive, including null.
 */
package com.pridalio.android.paycologin.model.user;

import java.io.Serializable;

public class ProvisionTokenInfo implements Serializable {

    // 회원 고유값
    private String id = "";
    // 일회용 코드
    private String onetimeCode = "";
    // 약관동의 토큰
    private String provisionToken = "";
    // 추가 정보
    private String extraInfo = "";

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getId() { return id; }

    public String getOnetimeCode() {
        return onetimeCode;
    }

    public String getProvisionToken() {
        return provisionToken;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnetimeCode(String onetimeCode) {
        this.onetimeCode = onetimeCode;
    }

    public void setProvisionToken(String provisionToken) {
        this.provisionToken = provisionToken;
    }
}
