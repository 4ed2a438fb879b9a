// Stand-in for Google UMP (consent): no form is ever required or shown; callbacks come on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /** Form load failure callback. */
    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ConsentInformation INFORMATION = new ConsentInformation() {
        private volatile boolean requested;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                final OnConsentInfoUpdateSuccessListener onSuccess,
                OnConsentInfoUpdateFailureListener onFailure) {
            requested = true;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (onSuccess != null) {
                        onSuccess.onConsentInfoUpdateSuccess();
                    }
                }
            });
        }

        @Override
        public boolean canRequestAds() {
            // True after any update request, as no form applies here; UMP depends on the consent
            // actually gathered.
            return requested;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return requested ? PrivacyOptionsRequirementStatus.NOT_REQUIRED
                    : PrivacyOptionsRequirementStatus.UNKNOWN;
        }

        @Override
        public void reset() {
            requested = false;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** No form is required: the listener is called with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            final ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormDismissed(null);
                }
            }
        });
    }

    /** No privacy options form exists: the listener gets an error saying so. */
    public static void showPrivacyOptionsForm(Activity activity,
            final ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
                }
            }
        });
    }
}
