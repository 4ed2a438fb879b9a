/*
 * Connects BidLiftVideoInterstitialOptimizer to MoPub's fullscreen BaseAd. checkAndInitializeSdk
 * parses group id, unit id and price point into bidLiftInfo; load requires that info and an
 * Activity, builds an optimizer with a listener that forwards each event to MoPub, and starts its
 * load. show needs both a loaded optimizer and an Activity, taking the most recently resumed one
 * or else the one from load. onInvalidate drops the optimizer and both Activity references, so
 * show fails afterwards until load runs again.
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

import jp.lorlevik.fluctsdk.BidLiftFullscreenVideoOptimizer;
import jp.lorlevik.fluctsdk.BidLiftVideoInterstitialOptimizer;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.BidLiftInfo;

public class LorlevikInterstitialCustomEventOptimizer extends BaseAd {
    public static final String TAG = LorlevikInterstitialCustomEventOptimizer.class.getSimpleName();
    /**
     * Activity passed to load, held weakly; show falls back to it when no resumed Activity is
     * recorded.
     */
    public WeakReference<Activity> loadedWeakActivity = null;
    /**
     * Set on resume by the lifecycle listener and cleared when that same Activity is destroyed.
     */
    public WeakReference<Activity> lifecycleWeakActivity = null;

    /**
     * Created anew by each load that passes its checks; null before that and after onInvalidate.
     */
    @Nullable
    public BidLiftVideoInterstitialOptimizer optimizer;

    /**
     * Set by checkAndInitializeSdk; while it is null, load fails with a configuration error.
     */
    @Nullable
    public BidLiftInfo bidLiftInfo;

    /*
        get Activity for showing the video interstitial
    */
    @Nullable
    private Activity getActivity() {
        // Example: resumed Activity B still alive gives B; B collected or never resumed falls back
        // to load's Activity A, which may also be gone and give null.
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

    private boolean hasVideoAvailable() {
        // False before load, after onInvalidate, or while the optimizer has no ad loaded.
        return optimizer != null && optimizer.isAdLoaded();
    }

    /*
        setup bidlift info from the server extras
    */
    @Override
    public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                         @NonNull AdData adData) {
        AdapterUtils.initialize();

        // Always followed by a true return, even when the builder yields null; load reports that
        // case.
        bidLiftInfo = new BidLiftInfo.BidLiftInfoBuilder().setExtras(adData.getExtras()).build();

        return true;
    }

    /**
     * Network specific id built from the group id, unit id and price point.
     */
    @NonNull
    @Override
    public String getAdNetworkId() {
        // Example: group "g1", unit "u2" and price point "p3" give "g1xu2xp3".
        if (bidLiftInfo != null) {
            return bidLiftInfo.getGroupId()
                   + "x" + bidLiftInfo.getUnitId()
                   + "x" + bidLiftInfo.getPricePoint();
        }

        return "";
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Each call returns a new listener object, but every one writes the same fields of this
        // adapter, so whichever copy MoPub registers keeps lifecycleWeakActivity current.
        return new LifecycleListener() {
            @Override public void onResume(final Activity activity) {
                lifecycleWeakActivity = new WeakReference<>(activity);
            }

            @Override public void onPause(final Activity activity) {

            }

            @Override public void onCreate(final Activity activity) {

            }

            @Override public void onStart(final Activity activity) {

            }

            @Override public void onRestart(final Activity activity) {

            }

            @Override public void onStop(final Activity activity) {

            }

            @Override public void onDestroy(final Activity activity) {
                if (lifecycleWeakActivity == null) {
                    return;
                }
                final Activity lifecycleActivity = lifecycleWeakActivity.get();
                // Only the destruction of the recorded Activity clears it; other Activities leave
                // it in place.
                if (lifecycleActivity == activity) {
                    lifecycleWeakActivity = null;
                }
            }

            @Override public void onBackPressed(final Activity activity) {

            }
        };
    }

    @Override
    public void load(
        @NonNull Context context,
        @NonNull AdData adData) {
        // Checked before the Activity test, so missing configuration is the reported error even
        // for a non-Activity context.
        if (bidLiftInfo == null) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, TAG,
                         "groupID, unitID or pricePoint is null or empty.");
            return;
        }
        if (!(context instanceof Activity)) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG,
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, TAG,
                "lorlevik need activity.");
            return;
        }
        // Automatic tracking is off because impressions and clicks are reported by hand from
        // onStarted and onClicked.
        setAutomaticImpressionAndClickTracking(false);
        final Activity activity = (Activity) context;
        loadedWeakActivity = new WeakReference<>(activity);

        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, TAG,
                     "Creating a Lorlevik Video Interstitial Optimizer Instance.");

        BidLiftFullscreenVideoOptimizer.Listener videoInterstitialListener
                = new BidLiftFullscreenVideoOptimizer.Listener() {
            @Override
            public void onLoaded() {
                mLoadListener.onAdLoaded();
                MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, TAG);
            }

            @Override
            public void onFailedToLoad(String pricePoint, LorlevikErrorCode errorCode) {
                final MoPubErrorCode errorCodeTranslated =
                        AdapterUtils.toMoPubErrorCode(errorCode);
                mLoadListener.onAdLoadFailed(errorCodeTranslated);
                // Only the price point is logged with this failure, while MoPub receives the
                // translated code.
                MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, pricePoint);
            }

            @Override
            public void onStarted() {
                mInteractionListener.onAdImpression();
            }

            @Override
            public void onShouldReward() {
                // video inter not have reward.
            }

            @Override
            public void onFailedToPlay(String pricePoint, LorlevikErrorCode errorCode) {
                // MoPub always gets VIDEO_PLAYBACK_ERROR, followed by a dismissal, whatever Lorlevik
                // error occurred.
                mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
                mInteractionListener.onAdDismissed();
                MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_FAILED, TAG, pricePoint);
            }

            @Override
            public void onOpened() {
                mInteractionListener.onAdShown();
                MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_SUCCESS, TAG);
                MoPubLog.log(MoPubLog.AdapterLogEvent.DID_APPEAR, TAG);
            }

            @Override
            public void onClicked() {
                mInteractionListener.onAdClicked();
                MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, TAG);
            }

            @Override
            public void onClosed() {
                mInteractionListener.onAdDismissed();
                MoPubLog.log(MoPubLog.AdapterLogEvent.DID_DISAPPEAR, TAG);
            }
        };

        // Each load replaces any earlier optimizer; it receives the application context and the ad
        // unit's settings.
        optimizer = new BidLiftVideoInterstitialOptimizer(bidLiftInfo.getGroupId(),
                                                            bidLiftInfo.getUnitId(),
                                                            bidLiftInfo.getPricePoint(),
                                                            videoInterstitialListener,
                                                            AdapterUtils.getSettings(adData.getAdUnit()),
                                                            activity.getApplicationContext());

        // The Activity is passed only to this call; results come back through the listener above.
        optimizer.load(activity, AdapterUtils.getUnitId(adData.getAdUnit()));
    }

    @Override
    public void onInvalidate() {
        // After this, hasVideoAvailable returns false, so show fails until another load.
        optimizer = null;

        if (loadedWeakActivity != null) {
            loadedWeakActivity = null;
        }
        if (lifecycleWeakActivity != null) {
            lifecycleWeakActivity = null;
        }
    }

    @Override
    public void show() {
        // Resolved before the availability check; a missing Activity or a missing loaded ad both
        // fail the show with a playback error.
        Activity activity = getActivity();

        if (hasVideoAvailable() && activity != null) {
            optimizer.show(activity);
            MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, TAG);
        } else {
            mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_FAILED, TAG,
                         MoPubErrorCode.VIDEO_PLAYBACK_ERROR.getIntCode(),
                         MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        }
    }
}
