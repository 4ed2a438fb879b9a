/*
 * Adapts a rewarded video from the Lorlevik SDK's BidLiftRewardedVideoStarter to MoPub's BaseAd
 * lifecycle. checkAndInitializeSdk initializes the SDK and builds bidLiftInfo from the ad's
 * extras. load then checks that info and the Activity context and creates the starter. The
 * starter's listener turns SDK events into calls on mLoadListener and mInteractionListener. show
 * plays the loaded video on the latest resumed Activity, or on the one used by load, and a
 * lifecycle listener keeps that Activity reference current. onInvalidate drops the starter and
 * both weak references.
 */
package jp.lorlevik.mediation.mopub;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.logging.MoPubLog.AdapterLogEvent;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.lang.ref.WeakReference;

import jp.lorlevik.fluctsdk.BidLiftFullscreenVideoStarter;
import jp.lorlevik.fluctsdk.BidLiftRewardedVideoStarter;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.BidLiftInfo;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;

/**
 * Lorlevik SDKを利用したStarter広告用のクラス
 */
public class LorlevikRewardedVideoCustomEventStarter extends BaseAd {

    public static final String TAG = LorlevikRewardedVideoCustomEventStarter.class.getSimpleName();

    /**
     * Set by load and cleared by onInvalidate; show requires it to be non-null and to report a
     * loaded ad.
     */
    @Nullable
    public BidLiftRewardedVideoStarter starter = null;
    /**
     * Activity given to load, kept weakly so the ad holds no strong link to it; it is used only as
     * the fallback target for show.
     */
    @Nullable
    public WeakReference<Activity> loadedWeakActivity = null;
    /**
     * Most recent Activity from onResume; show prefers it over the load Activity.
     */
    @Nullable
    public WeakReference<Activity> lifecycleWeakActivity = null;

    /**
     * Filled in by checkAndInitializeSdk from the ad's extras; when null, load fails with
     * ADAPTER_CONFIGURATION_ERROR.
     */
    public BidLiftInfo bidLiftInfo;

    @Nullable
    private Activity getActivity() {
        if (lifecycleWeakActivity != null) {
            final Activity activity = lifecycleWeakActivity.get();
            if (activity != null) {
                return activity;
            }
        }
        return loadedWeakActivity != null ? loadedWeakActivity.get() : null;
    }

    @Override
    public boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) {
        AdapterUtils.initializeSdk();
        // Rebuilt on every call, so the IDs track the latest AdData extras.
        bidLiftInfo = (new BidLiftInfo.BidLiftInfoBuilder()).withExtras(adData.getExtras()).build();
        return true;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // With group g, unit u and price point p the result is "gxuxp"; an empty string is
        // returned before initialization so the value stays non-null.
        return bidLiftInfo != null
                ? bidLiftInfo.getGroupId() + "x" + bidLiftInfo.getUnitId() + "x" + bidLiftInfo.getPricePoint()
                : "";
    }

    @NonNull
    @Override
    public LifecycleListener getLifecycleListener() {
        return new LifecycleListener() {
            @Override
            public void onPause(@NonNull Activity activity) {

            }

            @Override
            public void onResume(@NonNull Activity activity) {
                // Overwrites the earlier reference on each resume, so only the front Activity is
                // kept.
                lifecycleWeakActivity = new WeakReference<>(activity);
            }

            @Override
            public void onStop(@NonNull Activity activity) {

            }

            @Override
            public void onDestroy(@NonNull Activity activity) {
                if (lifecycleWeakActivity == null) {
                    return;
                }
                final Activity subjectedActivity = lifecycleWeakActivity.get();
                // Only the recorded Activity clears the field, so destroying an unrelated screen
                // leaves the current target intact.
                if (subjectedActivity == activity) {
                    lifecycleWeakActivity = null;
                }
            }

            @Override
            public void onStart(@NonNull Activity activity) {

            }

            @Override
            public void onCreate(@NonNull Activity activity) {

            }

            @Override
            public void onBackPressed(@NonNull Activity activity) {

            }

            @Override
            public void onRestart(@NonNull Activity activity) {

            }
        };
    }

    @Override
    public void load(@NonNull Context context, @NonNull AdData adData) {
        // The starter cannot be built without the IDs, so the load fails immediately with a
        // configuration error.
        if (bidLiftInfo == null) {
            MoPubLog.log(
                    AdapterLogEvent.LOAD_FAILED,
                    TAG,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR
            );
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(CUSTOM, TAG, "groupID, unitID or pricePoint is null or empty.");
            return;
        }
        // The SDK's load and show take an Activity, so an application or service context fails
        // here, not at show time.
        if (!(context instanceof Activity)) {
            MoPubLog.log(
                    AdapterLogEvent.LOAD_FAILED,
                    TAG,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR
            );
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(CUSTOM, TAG, "lorlevik need activity.");
            return;
        }

        // MoPub側の自動インプレッション・クリックトラッキングを無効にする
        setAutomaticImpressionAndClickTracking(false);

        final Activity activity = (Activity) context;

        // Stored before loading begins, giving show a target even if onResume was never observed.
        loadedWeakActivity = new WeakReference<>(activity);

        MoPubLog.log(CUSTOM, TAG, "Creating a Lorlevik Rewarded Video Starter Instance.");

        // Because MoPub's automatic tracking is disabled above, the impression and click calls
        // below are what MoPub records.
        final BidLiftFullscreenVideoStarter.Listener listener = (new BidLiftFullscreenVideoStarter.Listener() {

            @Override
            public void onStarted() {
                mInteractionListener.onAdImpression();
            }

            @Override
            public void onOpened() {
                mInteractionListener.onAdShown();
                MoPubLog.log(AdapterLogEvent.SHOW_SUCCESS, TAG);
                MoPubLog.log(AdapterLogEvent.DID_APPEAR, TAG);
            }

            @Override
            public void onClicked() {
                mInteractionListener.onAdClicked();
                MoPubLog.log(AdapterLogEvent.CLICKED, TAG);
            }

            @Override
            public void onClosed() {
                mInteractionListener.onAdDismissed();
                MoPubLog.log(AdapterLogEvent.DID_DISAPPEAR, TAG);
            }

            @Override
            public void onFailedToLoad(String message, LorlevikErrorCode errorCode) {
                mLoadListener.onAdLoadFailed(AdapterUtils.toMoPubErrorCode(errorCode));
                MoPubLog.log(AdapterLogEvent.LOAD_FAILED, TAG, message);
            }

            @Override
            public void onFailedToPlay(String message, LorlevikErrorCode errorCode) {
                // The failure is followed by a dismissal, so MoPub closes out the show attempt.
                mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
                mInteractionListener.onAdDismissed();
                MoPubLog.log(AdapterLogEvent.SHOW_FAILED, TAG, message);
            }

            @Override
            public void onShouldReward() {
                // No reward details come from the SDK, so the reward is reported with an empty
                // label and an amount of 0.
                final MoPubReward reward = MoPubReward.success("", 0);
                mInteractionListener.onAdComplete(reward);
                MoPubLog.log(AdapterLogEvent.SHOULD_REWARD, TAG, 0, "");
            }

            @Override
            public void onLoad() {
                // This SDK listener names its success callback onLoad; it completes the request
                // started by starter.load.
                mLoadListener.onAdLoaded();
                MoPubLog.log(AdapterLogEvent.LOAD_SUCCESS, TAG);
            }
        });

        // Receives the unit ID derived from the ad unit at construction, together with log-event
        // singletons built from the application context, so load needs only the Activity.
        starter = new BidLiftRewardedVideoStarter(
                bidLiftInfo.getGroupId(),
                bidLiftInfo.getUnitId(),
                bidLiftInfo.getPricePoint(),
                listener,
                AdapterUtils.getLorlevikPricePoint(adData.getAdUnit()),
                AdapterUtils.getLorlevikUnitId(adData.getAdUnit()),
                LogEventDataProvider.getInstance(activity.getApplicationContext()),
                LogEventRecorder.getInstance(activity.getApplicationContext())
        );

        // 動画の読み込み
        starter.load(activity);
    }

    @Override
    public void onInvalidate() {
        // Only releases references; afterwards hasVideoAvailable returns false, so show reports
        // VIDEO_PLAYBACK_ERROR.
        if (starter != null) {
            starter = null;
        }
        loadedWeakActivity = null;
        lifecycleWeakActivity = null;
    }

    private boolean hasVideoAvailable() {
        // True only once load has built the starter and the SDK reports the ad ready.
        return starter != null && starter.isAdLoaded();
    }

    @Override
    public void show() {
        final Activity activity = getActivity();
        // Needs a loaded ad and a live Activity; if either is missing, failure is reported on the
        // interaction listener, because the load has already succeeded.
        if (hasVideoAvailable() && activity != null) {
            starter.show(activity);
            MoPubLog.log(AdapterLogEvent.SHOW_ATTEMPTED, TAG);
        } else {
            mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            MoPubLog.log(
                    AdapterLogEvent.SHOW_FAILED,
                    TAG,
                    MoPubErrorCode.VIDEO_PLAYBACK_ERROR.getIntCode(),
                    MoPubErrorCode.VIDEO_PLAYBACK_ERROR
            );
        }
    }
}
