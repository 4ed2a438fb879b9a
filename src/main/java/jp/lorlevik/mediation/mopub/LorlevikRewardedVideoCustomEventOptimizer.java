/*
 * Adapts a rewarded video from the Lorlevik SDK's BidLiftRewardedVideoOptimizer to MoPub's BaseAd
 * lifecycle. MoPub calls checkAndInitializeSdk first, which builds bidLiftInfo. It then calls
 * load, which needs that info and an Activity context and creates the optimizer with a listener
 * that forwards SDK events to mLoadListener and mInteractionListener. show plays the loaded video
 * on the Activity most recently resumed, or on the one given to load. Activities are held only
 * through weak references, and onInvalidate clears the optimizer and both references.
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

import jp.lorlevik.fluctsdk.BidLiftFullscreenVideoOptimizer;
import jp.lorlevik.fluctsdk.BidLiftRewardedVideoOptimizer;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.BidLiftInfo;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;

/**
 * Lorlevik SDKを利用したFluct Optimizer広告用のクラス
 */
public class LorlevikRewardedVideoCustomEventOptimizer extends BaseAd {

    public static final String TAG = LorlevikRewardedVideoCustomEventOptimizer.class.getSimpleName();

    /**
     * Created by load and cleared by onInvalidate; show plays only when it is non-null and reports
     * a loaded ad.
     */
    @Nullable
    public BidLiftRewardedVideoOptimizer optimizer = null;
    /**
     * The Activity passed to load, held weakly so the ad never keeps it alive; show uses it only
     * when no live resumed Activity is recorded.
     */
    @Nullable
    public WeakReference<Activity> loadedWeakActivity = null;
    /**
     * Last Activity seen in onResume, preferred by show because it is the screen currently in
     * front.
     */
    @Nullable
    public WeakReference<Activity> lifecycleWeakActivity = null;

    /**
     * Built from the ad's extras in checkAndInitializeSdk; load treats null as a configuration
     * error and reads group, unit and price point from it.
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
        // Replaced on every call, so the IDs always come from the latest AdData extras.
        bidLiftInfo = (new BidLiftInfo.BidLiftInfoBuilder()).withExtras(adData.getExtras()).build();
        return true;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // Joins the three values with "x", so group g, unit u and price point p give "gxuxp";
        // before checkAndInitializeSdk it returns an empty string to keep the @NonNull contract.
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
                // Each resume overwrites the previous reference, so show targets the Activity now
                // in front.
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
                // Clears only when the destroyed Activity is the recorded one, so destroying some
                // other screen keeps the current target.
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
        // Without the IDs there is nothing to request, so load fails at once with a configuration
        // error.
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
        // The Lorlevik show and load calls take an Activity, so an application or service context
        // fails here instead of at show time.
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

        // Saved before the SDK load starts, so show still has an Activity when no onResume has
        // been seen.
        loadedWeakActivity = new WeakReference<>(activity);

        MoPubLog.log(CUSTOM, TAG, "Creating a Lorlevik Rewarded Video Optimizer Instance.");

        // Automatic tracking is off, so impressions and clicks reach MoPub only through these
        // callbacks.
        final BidLiftFullscreenVideoOptimizer.Listener listener = (new BidLiftFullscreenVideoOptimizer.Listener() {

            @Override
            public void onStarted() {
                mInteractionListener.onAdImpression();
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
                // Reports the failure and then a dismissal, so MoPub treats the show attempt as
                // ended, not still on screen.
                mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
                mInteractionListener.onAdDismissed();
                MoPubLog.log(AdapterLogEvent.SHOW_FAILED, TAG, message);
            }

            @Override
            public void onShouldReward() {
                // The SDK passes no reward data, so an empty label and an amount of 0 are
                // reported.
                final MoPubReward reward = MoPubReward.success("", 0);
                mInteractionListener.onAdComplete(reward);
                MoPubLog.log(AdapterLogEvent.SHOULD_REWARD, TAG, 0, "");
            }

            @Override
            public void onLoaded() {
                // Completes the load request begun by optimizer.load below.
                mLoadListener.onAdLoaded();
                MoPubLog.log(AdapterLogEvent.LOAD_SUCCESS, TAG);
            }

            @Override
            public void onOpened() {
                mInteractionListener.onAdShown();
                MoPubLog.log(AdapterLogEvent.SHOW_SUCCESS, TAG);
                MoPubLog.log(AdapterLogEvent.DID_APPEAR, TAG);
            }
        });

        // Receives the application context, not the Activity, while the price point comes from the
        // MoPub ad unit through AdapterUtils.
        optimizer = new BidLiftRewardedVideoOptimizer(
                bidLiftInfo.getGroupId(),
                bidLiftInfo.getUnitId(),
                bidLiftInfo.getPricePoint(),
                listener,
                AdapterUtils.getLorlevikPricePoint(adData.getAdUnit()),
                activity.getApplicationContext()
        );

        // 動画の読み込み
        optimizer.load(activity, AdapterUtils.getLorlevikUnitId(adData.getAdUnit()));
    }

    @Override
    public void onInvalidate() {
        // Only drops references; after this, hasVideoAvailable is false and any show reports
        // VIDEO_PLAYBACK_ERROR.
        if (optimizer != null) {
            optimizer = null;
        }
        loadedWeakActivity = null;
        lifecycleWeakActivity = null;
    }

    private boolean hasVideoAvailable() {
        // True only after load created the optimizer and the SDK reports the ad as loaded.
        return optimizer != null && optimizer.isAdLoaded();
    }

    @Override
    public void show() {
        final Activity activity = getActivity();
        // Both a loaded ad and a live Activity are required; otherwise failure goes through the
        // interaction listener, since the load has already succeeded.
        if (hasVideoAvailable() && activity != null) {
            optimizer.show(activity);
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
