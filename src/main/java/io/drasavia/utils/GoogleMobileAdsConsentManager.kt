package io.drasavia.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import io.drasavia.core.isDebugMode
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

/**
 * Wraps the UMP consent state for one context. The constructor is private, so instances only come
 * from getInstance.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /** Interface definition for a callback to be invoked when consent gathering is complete. */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    fun consentResetForDebug() {
        // 同意情報をリセット
        consentInformation.reset()
    }

    /** Helper variable to determine if the app can request ads. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** Helper variable to determine if the privacy options form is required. */
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {

        // Every branch below assigns params before the consent request uses it.
        var params: ConsentRequestParameters

        if (isDebugMode()) {
            // The debug settings, forced EEA geography plus this device's hashed id, are used only
            // when the app is in debug mode and the preference is on. Without them, consent
            // follows the real location.
            if (UserPreference.isGoogleUnpDebug) {
                val debugSettings = ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(AppPreference.appHashedDeviceId)
                    .build()
                // Set tag for under age of consent. false means users are not under age
                // of consent.
                params = ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .setTagForUnderAgeOfConsent(false)
                    .build()
            } else {
                params = ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
            }

            // 同意情報のリクエストを実行
            consentInformation.requestConsentInfoUpdate(activity, params, {
                // This runs only after a successful info update. The listener is called once, with
                // either the form error or null.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            }, { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            })
        } else {
            // Release builds always send plain parameters, so the debug preference has no effect
            // there.
            params = ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

            // 同意情報のリクエストを実行
            consentInformation.requestConsentInfoUpdate(activity, params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            }, { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            })
        }

    }

    /** Helper method to call the UMP SDK method to show the privacy options form. */
    fun showPrivacyOptionsForm(
        activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    /**
     * The volatile instance field is never read or written. Each getInstance call builds a new
     * manager.
     */
    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Returns a new manager on every call, so callers do not share a single instance.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            return GoogleMobileAdsConsentManager(context)
        }
    }
}
