/*
 * Connects the network's video interstitial to MoPub's fullscreen BaseAd. checkAndInitializeSdk
 * parses the extras into customEventInfo; load then keeps the Activity, reads settings for the ad
 * unit, obtains an instance through LorlevikVideoInterstitial.getInstance by group and unit id,
 * and registers this object as its listener. Because the class is also its own LifecycleListener,
 * onResume records the current Activity, and show prefers that Activity over the one from load
 * when it fetches the instance again. The interstitial listener callbacks forward to MoPub's load
 * and interaction listeners.
 */
package jp.lorlevik.mediation.mopub;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.lang.ref.WeakReference;

import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikVideoInterstitial;
import jp.lorlevik.fluctsdk.LorlevikVideoInterstitialSettings;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.LorlevikCustomEventInfo;

/**
 Supports fullscreen ads( interstitial).
 */
public class LorlevikInterstitialCustomEvent extends BaseAd implements
        LorlevikVideoInterstitial.Listener, LifecycleListener {
    /**
     * Log tag for every MoPub log entry written by this class.
     */
    public static final String ADAPTER_NAME = "LorlevikInterstitialCustomEvent";

    /**
     * Set by checkAndInitializeSdk; if the builder yields null, no instance can be fetched and
     * load fails with a configuration error.
     */
    public LorlevikCustomEventInfo customEventInfo;
    /**
     * Read from the ad unit on each load; when null, getInstance is called without settings.
     */
    public LorlevikVideoInterstitialSettings settings;
    /**
     * Activity given to load, held weakly so the adapter does not keep it alive; used when no
     * resumed Activity is available.
     */
    public WeakReference<Activity> loadedWeakActivity = null;
    /**
     * Most recently resumed Activity from the lifecycle callbacks; cleared when that Activity is
     * destroyed.
     */
    public WeakReference<Activity> lifecycleWeakActivity = null;

    /*
        get Activity for the video interstitial
    */
    @Nullable
    private Activity getActivity() {
        // Example: resumed Activity B still alive gives B; B collected or never resumed falls back
        // to load's Activity A, which may itself have been collected and give null.
        if (lifecycleWeakActivity != null) {
            final Activity activity = lifecycleWeakActivity.get();
            if (activity != null) {
                return activity;
            }
        }
        if (loadedWeakActivity != null) {
            return loadedWeakActivity.get();
        }
        return null;
    }

    @Nullable
    private LorlevikVideoInterstitial getVideoInterstitialInstance() {
        LorlevikVideoInterstitial videoInterstitial = null;
        final Activity activity = getActivity();
        // Without an Activity or parsed info no instance is fetched, and both load and show treat
        // null as failure.
        if (activity != null && customEventInfo != null) {
            final String adGroupId = customEventInfo.getGroupId();
            // Settings are passed only when load found some for the ad unit.
            if (settings != null) {
                videoInterstitial = LorlevikVideoInterstitial.getInstance(adGroupId,
                        customEventInfo.getUnitId(), activity, settings);
            } else {
                videoInterstitial = LorlevikVideoInterstitial.getInstance(adGroupId,
                        customEventInfo.getUnitId(), activity);
            }
        }
        return videoInterstitial;
    }

    /*
        setup custom event info from the server extras
    */
    @Override
    public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                         @NonNull AdData adData) {
        // Returns true even when the builder yields null; that case surfaces later as a load
        // failure.
        AdapterUtils.initialize();

        customEventInfo = new LorlevikCustomEventInfo.CustomEventInfoBuilder()
                .setExtras(adData.getExtras())
                .build();

        return true;
    }

    /**
     * Network specific id built from the group id and unit id.
     */
    @NonNull
    @Override
    public String getAdNetworkId() {
        // Example: group "g1" and unit "u2" give "g1xu2"; an empty string before
        // checkAndInitializeSdk has run.
        final String adNetworkId = (customEventInfo != null) ?
                customEventInfo.getGroupId() + "x" + customEventInfo.getUnitId() : "";
        return adNetworkId;
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // The adapter itself receives lifecycle events, which keep lifecycleWeakActivity current
        // for show.
        return this;
    }

    @Override
    public void load(
        @NonNull Context context,
        @NonNull AdData adData) {
        // A non-Activity context fails the load before any state is stored.
        if (!(context instanceof Activity)) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME,
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME,
                "lorlevik need activity.");
            return;
        }

        // Automatic tracking is off because the impression is reported by hand from onStarted.
        setAutomaticImpressionAndClickTracking(false);
        final Activity activity = (Activity) context;
        loadedWeakActivity = new WeakReference<>(activity);
        // Recomputed on each load so getVideoInterstitialInstance uses the settings for this ad
        // unit.
        settings = AdapterUtils.getSettings(adData.getAdUnit());

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME,
                "Creating a Lorlevik Vide Interstitial Instance.");

        final LorlevikVideoInterstitial videoInterstitial = getVideoInterstitialInstance();
        // The Activity was just stored and is still strongly held here, so a null result comes
        // from missing custom event info or from getInstance returning none.
        if (videoInterstitial == null) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME,
                         MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                         MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME,
                         "groupID or unitID is null or empty.");
            return;
        }
        // Set before the loaded check and the load request so every later callback for this
        // instance reaches this adapter.
        videoInterstitial.setListener(this);

        // An instance that already holds a loaded ad reports success at once without sending a new
        // request.
        if (videoInterstitial.isAdLoaded()) {
            mLoadListener.onAdLoaded();
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, ADAPTER_NAME);
        } else {
            // The outcome of this request arrives later through onLoaded or onFailedToLoad.
            videoInterstitial.loadAd(AdapterUtils.getUnitId(adData.getAdUnit()));
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, ADAPTER_NAME);
        }
    }

    @Override
    public void onInvalidate() {
        // Only the Activity references are dropped; customEventInfo and settings remain for a
        // later load.
        if (loadedWeakActivity != null) {
            loadedWeakActivity = null;
        }
        if (lifecycleWeakActivity != null) {
            lifecycleWeakActivity = null;
        }
    }

    @Override
    public void show() {
        // The instance is fetched again rather than kept from load, using the resumed Activity
        // when one is recorded.
        final LorlevikVideoInterstitial videoInterstitial = getVideoInterstitialInstance();
        if (videoInterstitial != null && videoInterstitial.isAdLoaded()) {
            videoInterstitial.show();
            MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, ADAPTER_NAME);
        } else {
            // No instance, or an instance without a loaded ad, fails the show with a playback
            // error.
            mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_FAILED, ADAPTER_NAME,
                         MoPubErrorCode.VIDEO_PLAYBACK_ERROR.getIntCode(),
                         MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        }
    }

    /*
        LorlevikVideoInterstitial.Listener
     */

    @Override public void onLoaded(String adGroupId, String unitId) {
        mLoadListener.onAdLoaded();
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, ADAPTER_NAME);
    }

    @Override public void onFailedToLoad(String adGroupId, String unitId, LorlevikErrorCode errorCode) {
        final MoPubErrorCode errorCodeTranslated = AdapterUtils.toMoPubErrorCode(errorCode);
        mLoadListener.onAdLoadFailed(errorCodeTranslated);
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME,
                     errorCodeTranslated.getIntCode(), errorCodeTranslated);
    }

    @Override public void onStarted(String adGroupId, String unitId) {
        // The only place an impression is reported, as automatic tracking was turned off in load.
        mInteractionListener.onAdImpression();
    }

    /**
     * The Lorlevik error code is not translated here. MoPub always gets VIDEO_PLAYBACK_ERROR,
     * followed by a dismissal.
     */
    @Override public void onFailedToPlay(String adGroupId, String unitId, LorlevikErrorCode errorCode) {
        mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        mInteractionListener.onAdDismissed();
        MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_FAILED, ADAPTER_NAME,
            MoPubErrorCode.VIDEO_PLAYBACK_ERROR.getIntCode(),
            MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
    }

    @Override public void onOpened(String adGroupId, String unitId) {
        // Shown and impression are separate: onAdShown fires when the ad opens, while the
        // impression comes from onStarted.
        mInteractionListener.onAdShown();
        MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_SUCCESS, ADAPTER_NAME);
        MoPubLog.log(MoPubLog.AdapterLogEvent.DID_APPEAR, ADAPTER_NAME);
    }

    @Override public void onClosed(String adGroupId, String unitId) {
        mInteractionListener.onAdDismissed();
        MoPubLog.log(MoPubLog.AdapterLogEvent.DID_DISAPPEAR, ADAPTER_NAME);
    }

    /*
        LifecycleListener
     */

    @Override
    public void onResume(Activity activity) {
        lifecycleWeakActivity = new WeakReference<>(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Nothing recorded, so there is nothing to clear.
        if (lifecycleWeakActivity == null) {
            return;
        }
        final Activity lifecycleActivity = lifecycleWeakActivity.get();
        // Cleared only when the destroyed Activity is the recorded one, so destroying some other
        // Activity keeps the current reference.
        if (lifecycleActivity == activity) {
            lifecycleWeakActivity = null;
        }
    }
    @Override public void onPause(final Activity activity) {}
    @Override public void onCreate(final Activity activity) {}
    @Override public void onStart(final Activity activity) {}
    @Override public void onRestart(final Activity activity) {}
    @Override public void onStop(final Activity activity) {}
    @Override public void onBackPressed(final Activity activity) {}
}
