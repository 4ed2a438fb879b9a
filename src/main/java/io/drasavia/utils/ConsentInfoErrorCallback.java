/*
 * Forwards a failed consent-information request, with its FormError, to
 * GoogleMobileAdsConsentManager along with the listener that is waiting for the consent outcome.
 * The index picks which of two failure handlers runs.
 */
package io.drasavia.utils;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoErrorCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final /* synthetic */ int index;
    public final /* synthetic */ GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public /* synthetic */ ConsentInfoErrorCallback(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, int i7) {
        this.index = i7;
        this.listener = onConsentGatheringCompleteListener;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Index 0 goes to handleConsentInfoUpdateFailed. Every other index goes to
        // handleConsentInfoRefreshFailed, so a wrong index silently takes the refresh path.
        switch (this.index) {
            case 0:
                GoogleMobileAdsConsentManager.handleConsentInfoUpdateFailed(this.listener, formError);
                return;
            default:
                GoogleMobileAdsConsentManager.handleConsentInfoRefreshFailed(this.listener, formError);
                return;
        }
    }
}
