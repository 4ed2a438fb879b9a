/*
 * When a consent-information request succeeds, hands the activity and the completion listener to
 * GoogleMobileAdsConsentManager so it can continue the consent flow. The callback holds both
 * references until the success fires, and the index decides which of two success handlers runs.
 */
package io.drasavia.utils;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class ConsentInfoUpdateCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final /* synthetic */ int index;
    public final /* synthetic */ Activity activity;
    public final /* synthetic */ GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public /* synthetic */ ConsentInfoUpdateCallback(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, int i7) {
        this.index = i7;
        this.activity = activity;
        this.listener = onConsentGatheringCompleteListener;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        // Index 0 calls handleConsentInfoUpdated. Any other index calls
        // handleConsentInfoRefreshed, with the same activity and listener.
        switch (this.index) {
            case 0:
                GoogleMobileAdsConsentManager.handleConsentInfoUpdated(this.activity, this.listener);
                return;
            default:
                GoogleMobileAdsConsentManager.handleConsentInfoRefreshed(this.activity, this.listener);
                return;
        }
    }
}
