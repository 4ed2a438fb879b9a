/*
 * Routes MoPub rewarded-video loads and shows to a LorlevikRewardedVideo, looked up by group id,
 * unit id, activity and optional settings. checkAndInitializeSdk must run first, since it parses
 * the extras into customEventInfo, without which no instance can be looked up. load registers this
 * object on the video and then either reports an ad that is already loaded or requests one. The
 * Lorlevik callbacks below forward results to MoPub's load and interaction listeners. show looks
 * the instance up again with the current activity instead of keeping it in a field.
 */
package jp.lorlevik.mediation.mopub;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.DID_APPEAR;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.DID_DISAPPEAR;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOULD_REWARD;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_SUCCESS;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.lang.ref.WeakReference;

import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideo;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.CustomEventInfo;

/**
 * MoPub rewarded-video adapter that acts as its own Lorlevik listener and MoPub lifecycle listener.
 */
public class LorlevikRewardedVideoCustomEvent extends BaseAd
    implements LorlevikRewardedVideo.Listener, LifecycleListener {
    
    public static final String ADAPTER_NAME = "LorlevikRewardedVideoCustomEvent";

    /**
     * Group and unit ids parsed in checkAndInitializeSdk. While this is null, every instance
     * lookup returns null.
     */
    public CustomEventInfo customEventInfo;
    /**
     * Per-ad-unit settings read in load. When null, the lookup uses the getInstance overload
     * without settings.
     */
    public LorlevikRewardedVideoSettings settings;

    public WeakReference<Activity> loadedWeakActivity = null;
    public WeakReference<Activity> lifecycleWeakActivity = null;

    /**
     * Prefers the activity from the latest onResume and falls back to the load activity. Returns
     * null when neither reference holds a live activity.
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
     * Returns null without calling the SDK when there is no activity or no parsed info, so load
     * and show can treat null as an unusable setup.
     */
    private LorlevikRewardedVideo getRewardedVideoInstance() {
        Activity activity = getActivity();
        if (activity == null) { return null; }
        if (customEventInfo == null) { return null; }

        if (settings != null) {
            return LorlevikRewardedVideo.getInstance(customEventInfo.getGroupId(), customEventInfo.getUnitId(), activity, settings);
        }
        return LorlevikRewardedVideo.getInstance(customEventInfo.getGroupId(), customEventInfo.getUnitId(), activity);
    }

    @Override
    public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                         @NonNull AdData adData) {
        AdapterUtils.initializeSdk();

        customEventInfo = new CustomEventInfo.CustomEventInfoBuilder()
                .fromExtras(adData.getExtras())
                .build();

        return true;
    }

    @Override
    public void load(@NonNull Context context, @NonNull AdData adData) {
        // The instance lookup needs an Activity, so any other context fails the load with a
        // configuration error.
        if (!(context instanceof Activity)) {
            MoPubLog.log(LOAD_FAILED, ADAPTER_NAME, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(CUSTOM, ADAPTER_NAME, "lorlevik need activity.");
            return;
        }

        // The impression is reported by hand from onStarted, so automatic tracking is switched
        // off.
        setAutomaticImpressionAndClickTracking(false);

        Activity activity = (Activity) context;
        loadedWeakActivity = new WeakReference<>(activity);

        settings = AdapterUtils.getRewardedVideoSettings(adData.getAdUnit());

        MoPubLog.log(CUSTOM, ADAPTER_NAME, "Creating a Lorlevik Rewarded Video Instance.");
        LorlevikRewardedVideo rewardedVideo = getRewardedVideoInstance();
        // The local variable keeps the load activity reachable, so the activity is never null
        // here. A null result therefore means customEventInfo is missing or getInstance gave none,
        // and both are reported as a configuration error.
        if (rewardedVideo == null) {
            MoPubLog.log(LOAD_FAILED, ADAPTER_NAME, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(CUSTOM, ADAPTER_NAME, "groupID or unitID is null or empty.");
            return;
        }
        // Registering first means callbacks from this load and from a later show reach this
        // adapter.
        rewardedVideo.setListener(this);

        // An ad already loaded on this instance is reported at once, without a new request.
        if (rewardedVideo.isAdLoaded()) {
            mLoadListener.onAdLoaded();
            MoPubLog.log(LOAD_SUCCESS, ADAPTER_NAME);
            return;
        }

        rewardedVideo.loadAd(AdapterUtils.getAdUnitId(adData.getAdUnit()));
        MoPubLog.log(LOAD_ATTEMPTED, ADAPTER_NAME);
    }

    @Override
    public void show() {
        // Fetched again so the video is shown on the current activity. After onInvalidate,
        // getActivity yields null, the lookup returns null and the show fails with
        // VIDEO_PLAYBACK_ERROR.
        LorlevikRewardedVideo rewardedVideo = getRewardedVideoInstance();
        if (rewardedVideo == null || !rewardedVideo.isAdLoaded()) {
            mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            MoPubLog.log(SHOW_FAILED, ADAPTER_NAME,
                MoPubErrorCode.VIDEO_PLAYBACK_ERROR.getIntCode(),
                MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            return;
        }

        rewardedVideo.show();
        MoPubLog.log(SHOW_ATTEMPTED, ADAPTER_NAME);
    }

    @Override
    public void onInvalidate() {
        // Only the activity references are cleared. customEventInfo and settings stay, but without
        // an activity no instance can be looked up.
        loadedWeakActivity = null;
        lifecycleWeakActivity = null;
    }

    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        return this;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // Joins the group and unit ids with x; for example, 100 and 200 give 100x200. Empty when
        // nothing was parsed.
        return (customEventInfo != null) ? customEventInfo.getGroupId() + "x" + customEventInfo.getUnitId() : "";
    }

    @Override
    public void onLoaded(@NonNull String groupId, @NonNull String unitId) {
        mLoadListener.onAdLoaded();
        MoPubLog.log(LOAD_SUCCESS, ADAPTER_NAME);
    }

    @Override
    public void onFailedToLoad(@NonNull String groupId, @NonNull String unitId, @NonNull LorlevikErrorCode errorCode) {
        // The Lorlevik error is converted once, and that same code is both passed to the listener
        // and logged.
        MoPubErrorCode moPubErrorCode = AdapterUtils.toMoPubErrorCode(errorCode);
        mLoadListener.onAdLoadFailed(moPubErrorCode);
        MoPubLog.log(LOAD_FAILED, ADAPTER_NAME,
            moPubErrorCode.getIntCode(),
            moPubErrorCode);
    }

    @Override
    public void onFailedToPlay(@NonNull String groupId, @NonNull String unitId, @NonNull LorlevikErrorCode errorCode) {
        // A failure is followed by a dismissal, so the interaction listener sees both the error
        // and the end of the ad.
        mInteractionListener.onAdFailed(MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        mInteractionListener.onAdDismissed();
        MoPubLog.log(SHOW_FAILED, ADAPTER_NAME,
            MoPubErrorCode.VIDEO_PLAYBACK_ERROR.getIntCode(),
            MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
    }

    @Override
    public void onStarted(@NonNull String groupId, @NonNull String unitId) {
        mInteractionListener.onAdImpression();
    }

    @Override
    public void onOpened(@NonNull String groupId, @NonNull String unitId) {
        mInteractionListener.onAdShown();
        MoPubLog.log(SHOW_SUCCESS, ADAPTER_NAME);
        MoPubLog.log(DID_APPEAR, ADAPTER_NAME);

    }

    @Override
    public void onClosed(@NonNull String groupId, @NonNull String unitId) {
        mInteractionListener.onAdDismissed();
        MoPubLog.log(DID_DISAPPEAR, ADAPTER_NAME);
    }

    @Override
    public void onShouldReward(@NonNull String groupId, @NonNull String unitId) {
        // The reward carries an empty label and an amount of 0, and the log call records the same
        // values.
        MoPubReward reward = MoPubReward.success("", 0);

        mInteractionListener.onAdComplete(reward);

        MoPubLog.log(SHOULD_REWARD, ADAPTER_NAME, 0, "");
    }

    @Override
    public void onResume(Activity activity) {
        lifecycleWeakActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onCreate(Activity activity) {}

    @Override
    public void onStart(Activity activity) {}

    @Override
    public void onPause(Activity activity) {}

    @Override
    public void onStop(Activity activity) {}

    /**
     * Clears the resumed activity only when it is the one being destroyed, so a reference to
     * another live activity stays in place.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (lifecycleWeakActivity == null) { return; }
        if (lifecycleWeakActivity.get() == activity) {
            lifecycleWeakActivity = null;
        }
    }

    @Override
    public void onBackPressed(Activity activity) {}

    @Override
    public void onRestart(Activity activity) {}
}
