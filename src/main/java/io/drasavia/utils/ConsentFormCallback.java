/*
 * Turns a consent-form dismissal into a call on GoogleMobileAdsConsentManager. It passes along the
 * caller's completion listener and the FormError, which may be null when nothing failed. A single
 * class serves two dismissal paths, chosen by the index given at construction.
 */
package io.drasavia.utils;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final /* synthetic */ int index;
    public final /* synthetic */ GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public /* synthetic */ ConsentFormCallback(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, int i7) {
        this.index = i7;
        this.listener = onConsentGatheringCompleteListener;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        // Index 0 routes to handleConsentFormDismissed. Any other value routes to
        // handleOptionsFormDismissed, so only exactly 0 reaches the first path.
        switch (this.index) {
            case 0:
                GoogleMobileAdsConsentManager.handleConsentFormDismissed(this.listener, formError);
                return;
            default:
                GoogleMobileAdsConsentManager.handleOptionsFormDismissed(this.listener, formError);
                return;
        }
    }
}
