// Stand-in for AppLovin MAX (not served by the registry): a rewarded ad that never has a fill.
package com.applovin.mediation.ads;

import android.app.Activity;

public final class MaxRewardedAd {
    private final String adUnitId;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Always false here; in MAX, true once loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
