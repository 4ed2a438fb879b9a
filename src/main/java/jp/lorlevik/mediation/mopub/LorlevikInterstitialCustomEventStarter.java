/*
 * Adapts MoPub's interstitial BaseAd contract to a Lorlevik BidLiftVideoInterstitialStarter.
 * checkAndInitializeSdk must run before load, because it calls AdapterUtils.initializeSdk and
 * parses the ad's extras into bidLiftInfo, which load needs. load builds a new starter with an
 * anonymous listener that turns each Lorlevik callback into MoPub load or interaction events, then
 * starts loading on the given activity. show plays on whatever activity getActivity resolves.
 * onInvalidate drops the starter and the activity references, so later shows fail.
 */
package jp.lorlevik.mediation.mopub;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CLICKED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.DID_APPEAR;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.DID_DISAPPEAR;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_SUCCESS;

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

import jp.lorlevik.fluctsdk.BidLiftFullscreenVideoStarter;
import jp.lorlevik.fluctsdk.BidLiftVideoInterstitialStarter;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.BidLiftInfo;

public class LorlevikInterstitialCustomEventStarter extends BaseAd {
    public static final String TAG = LorlevikInterstitialCustomEventStarter.class.getSimpleName();

    /**
     * Group id, unit id and price point parsed from the server extras. Set only in
     * checkAndInitializeSdk, and read by load and getAdNetworkId.
     */
    public BidLiftInfo bidLiftInfo;
    /**
     * Replaced on each load and cleared by onInvalidate; show and hasVideoAvailable treat null as
     * nothing to play.
     */
    public BidLiftVideoInterstitialStarter starter;

    /**
     * Activity passed to load, used by getActivity as the fallback. It is held weakly so the
     * adapter does not keep a finished activity from being garbage collected.
     */
    public WeakReference<Activity> loadedWeakActivity = null;
    /**
     * Most recently resumed activity reported by the lifecycle listener. Cleared when that same
     * activity is destroyed.
     */
    public WeakReference<Activity> lifecycleWeakActivity = null;

    /**
     * Prefers the last resumed activity and falls back to the load activity. Returns null when
     * both references are absent or their activities have been collected.
     */
    private Activity getActivity() {
        if (lifecycleWeakActivity != null) {
            Activity activity = lifecycleWeakActivity.get();
            if (activity != null) {
                return activity;
            }
        }

        return loadedWeakActivity != null ? loadedWeakActivity.get() : null;
    }

    /**
     * True only while a starter exists and reports a loaded ad, so a show before loading finishes
     * or after onInvalidate fails.
     */
    private boolean hasVideoAvailable() {
        return starter != null && starter.isAdLoaded();
    }

    @Override
    public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                         @NonNull AdData adData) {
        AdapterUtils.initializeSdk();

        bidLiftInfo = new BidLiftInfo.BidLiftInfoBuilder()
                .fromExtras(adData.getExtras())
                .build();

        return true;
    }

    @Override
    public void load(@NonNull Context context, @NonNull AdData adData) {
        // Without parsed ids the starter cannot be built, so the load fails at once with a
        // configuration error and never reaches the Lorlevik SDK.
        if (bidLiftInfo == null) {
            MoPubLog.log(LOAD_FAILED, TAG, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(CUSTOM, TAG, "groupID, unitID or pricePoint is null or empty.");
            return;
        }
        // The starter loads and shows on an Activity, so an application or other non-activity
        // context is rejected with the same configuration error.
        if (!(context instanceof Activity)) {
            MoPubLog.log(LOAD_FAILED, TAG, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(CUSTOM, TAG, "lorlevik need activity.");
            return;
        }

        // Impressions and clicks are reported by hand from the listener's onStarted and onClicked,
        // so MoPub's automatic tracking is switched off.
        setAutomaticImpressionAndClickTracking(false);

        Activity activity = (Activity) context;
        loadedWeakActivity = new WeakReference<>(activity);

        MoPubLog.log(CUSTOM, TAG, "Creating a Lorlevik Video Interstitial Starter Instance.");
        // onLoad and onFailedToLoad report to the load listener; every other callback reports to
        // the interaction listener.
        BidLiftFullscreenVideoStarter.Listener listener =
            new BidLiftFullscreenVideoStarter.Listener() {

                @Override
                public void onLoad() {
                    mLoadListener.onAdLoaded();
                    MoPubLog.log(LOAD_SUCCESS, TAG);
                }

                @Override
                public void onStarted() {
                    mInteractionListener.onAdImpression();
                }

                @Override
                public void onFailedToLoad(String groupId, LorlevikErrorCode errorCode) {
                    mLoadListener.onAdLoadFailed(AdapterUtils.toMoPubErrorCode(errorCode));
                    MoPubLog.log(LOAD_FAILED, TAG, groupId);
                }

                @Override
                public void onFailedToPlay(String groupId, LorlevikErrorCode errorCode) {
                    // A playback failure is reported as a failure followed by a dismissal, so the
                    // interaction listener sees both the error and the end of the ad.
                    mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
                    mInteractionListener.onAdDismissed();
                    MoPubLog.log(SHOW_FAILED, TAG, groupId);
                }

                @Override
                public void onClosed() {
                    mInteractionListener.onAdDismissed();
                    MoPubLog.log(DID_DISAPPEAR, TAG);
                }

                @Override
                public void onOpened() {
                    mInteractionListener.onAdShown();
                    MoPubLog.log(SHOW_SUCCESS, TAG);
                    MoPubLog.log(DID_APPEAR, TAG);
                }

                @Override
                public void onClicked() {
                    mInteractionListener.onAdClicked();
                    MoPubLog.log(CLICKED, TAG);
                }

                @Override
                public void onShouldReward() {
                    // do nothing
                }
            };

        starter = new BidLiftVideoInterstitialStarter(
            bidLiftInfo.getGroupId(),
            bidLiftInfo.getUnitId(),
            bidLiftInfo.getPricePoint(),
            listener,
            AdapterUtils.getVideoInterstitialSettings(adData.getAdUnit()),
            AdapterUtils.getAdUnitId(adData.getAdUnit()),
            LogEventDataProvider.getInstance(activity.getApplicationContext()),
            LogEventRecorder.getInstance(activity.getApplicationContext())
        );
        starter.load(activity);
    }

    @Override
    public void show() {
        Activity activity = getActivity();
        // Both a loaded ad and a live activity are required. If either is missing, the interaction
        // listener gets VIDEO_PLAYBACK_ERROR and nothing is shown.
        if (!hasVideoAvailable() || activity == null) {
            mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            MoPubLog.log(SHOW_FAILED, TAG,
                MoPubErrorCode.VIDEO_PLAYBACK_ERROR.getIntCode(),
                MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            return;
        }

        starter.show(activity);
        // Only the attempt is logged here; SHOW_SUCCESS is logged later, when onOpened fires.
        MoPubLog.log(SHOW_ATTEMPTED, TAG);
    }

    @Override
    public void onInvalidate() {
        // Clearing the starter makes hasVideoAvailable false, so any later show fails instead of
        // playing a stale ad.
        starter = null;
        loadedWeakActivity = null;
        lifecycleWeakActivity = null;
    }

    @Override
    @Nullable
    public LifecycleListener getLifecycleListener() {
        // Each call builds a new listener, but every instance writes the same activity field of
        // this adapter.
        return new LifecycleListener() {
            @Override
            public void onResume(@NonNull Activity activity) {
                lifecycleWeakActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onCreate(@NonNull Activity activity) {}

            @Override
            public void onStart(@NonNull Activity activity) {}

            @Override
            public void onPause(@NonNull Activity activity) {}

            @Override
            public void onStop(@NonNull Activity activity) {}

            @Override
            public void onDestroy(@NonNull Activity activity) {
                // Only the destruction of the recorded activity clears the field, so destroying
                // some other activity leaves a still-live reference in place.
                if (lifecycleWeakActivity == null) { return; }
                if (lifecycleWeakActivity.get() == activity) {
                    lifecycleWeakActivity = null;
                }
            }

            @Override
            public void onBackPressed(@NonNull Activity activity) {}

            @Override
            public void onRestart(@NonNull Activity activity) {}
        };
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // Joins the ids with x; for example, group 100, unit 200 and price point 50 give
        // 100x200x50. Without bidLiftInfo the id is an empty string.
        return (bidLiftInfo != null) ? bidLiftInfo.getGroupId() + "x" + bidLiftInfo.getUnitId() + "x" + bidLiftInfo.getPricePoint() : "";
    }
}
