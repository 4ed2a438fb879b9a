/*
 * Carries the AdsManagerImpl created in AdsLoaderImpl.requestAds to the app's AdsLoadedListener.
 * getAdsManager returns the implementation type, so the loader can call its internal methods.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import androidx.annotation.NonNull;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsManagerLoadedEvent;

class AdsManagerLoadedEventImpl implements DACMASDKAdsManagerLoadedEvent {

    private AdsManagerImpl adsManager;

    AdsManagerLoadedEventImpl(@NonNull AdsManagerImpl adsManager) {
        this.adsManager = adsManager;
    }

    @NonNull
    @Override
    public AdsManagerImpl getAdsManager() {
        return adsManager;
    }
}
