// Stand-in for AppLovin MAX (not served by the registry): the SDK entry point; it serves no ads.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Shows nothing, unlike MAX's debugger.
     */
    public void showMediationDebugger() {
    }
}
