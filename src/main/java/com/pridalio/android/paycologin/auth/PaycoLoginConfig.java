/*
 * Exposes the SDK's settings as static getters, with nothing cached here. Each getter except the
 * two redirect-URI ones goes through PaycoLoginManager's singleton to its configuration object on
 * every call. A change to that configuration therefore shows up on the very next call.
 */
package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycologin.EnvType;
import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.PaycoLoginManager;

public class PaycoLoginConfig {

    public static String getAppName() {
        return PaycoLoginManager.getInstance().getPaycoLoginManagerConfiguration().getAppName();
    }

    public static String getClientId() {
        return PaycoLoginManager.getInstance().getPaycoLoginManagerConfiguration().getClientId();
    }

    public static String getClientSecret() {
        return PaycoLoginManager.getInstance().getPaycoLoginManagerConfiguration().getClientSecret();
    }

    public static EnvType getEnvType() {
        return PaycoLoginManager.getInstance().getPaycoLoginManagerConfiguration().getEnvType();
    }

    public static LangType getLangType() {
        return PaycoLoginManager.getInstance().getPaycoLoginManagerConfiguration().getLangType();
    }

    public static String getServiceProviderCode() {
        return PaycoLoginManager.getInstance().getPaycoLoginManagerConfiguration().getServiceProviderCode();
    }

    /**
     * Maps the configuration's isDebug flag to the name isDebugEnable; the value passes through
     * unchanged.
     */
    public static boolean isDebugEnable() {
        return PaycoLoginManager.getInstance().getPaycoLoginManagerConfiguration().isDebug();
    }

    /**
     * Both redirect URIs are fixed string constants. They do not depend on the manager's
     * configuration or on the environment type.
     */
    public static String getAuthAgreementRedirectUri() {
        return "https://payco/agreement/appCallback";
    }

    public static String getAuthRedirectUri() {
        return "https://payco/oauth2.0/appCallback";
    }

}
