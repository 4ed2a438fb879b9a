package com.pridalio.android.paycologin.model.user;

import com.google.gson.annotations.SerializedName;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;

/**
 * 약관동의 처리 후 결과를 전달받는 콜백 주소 정보
 */
public class Provision {

    @SerializedName("serviceProviderCode")
    private String serviceProviderCode;

    @SerializedName("nextUrl")
    private String nextUrl;

    /**
     * Service provider code is read from config at construction, so it reflects the config at that
     * moment.
     */
    public Provision() {
        serviceProviderCode = PaycoLoginConfig.getServiceProviderCode();
        // Default callback; setNextUrl can override it.
        nextUrl = "https://payco/agreement/appCallback";
    }

    /**
     * 약관동의 처리 후 결과를 전달받는 콜백 주소.
     */
    public String getNextUrl() {
        return nextUrl;
    }

    /**
     * 서비스 제공자 코드
     */
    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    /**
     * 약관동의 처리 후 결과를 전달받는 콜백 주소 등록.
     */
    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    /**
     * 제공자 코드 등록
     */
    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }
}
