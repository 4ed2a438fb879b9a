/*
 * Adapts a FiveAd rewarded video to the MoPub BaseAd lifecycle. load reads the slot id from the ad
 * extras, builds a FiveAdVideoReward on an Activity, registers this object as its listener and
 * starts an asynchronous load. The SDK callbacks are then translated into mLoadListener or
 * mInteractionListener calls. show relies on load having created the reward object. It uses the
 * Activity tracked by the lifecycle listener when there is one. Shown and impression events are
 * reported at most once per instance, through mIsImpressed.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.elvovia.ad.FiveAd;
import com.elvovia.ad.FiveAdInterface;
import com.elvovia.ad.FiveAdListener;
import com.elvovia.ad.FiveAdState;
import com.elvovia.ad.FiveAdVideoReward;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.common.logging.MoPubLog;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CLICKED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOULD_REWARD;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_SUCCESS;

public class FiveRewardedVideo extends BaseAd implements FiveAdListener {

    private static final String ADAPTER_NAME = FiveRewardedVideo.class.getSimpleName();

    private String mFiveSlotId;
    private FiveAdVideoReward mVideoReward;
    private FiveLifecycleListener mLifecycleListener;
    private boolean mIsImpressed = false;

    /**
     * Returns true only when a reward object exists and the SDK reports it as LOADED.
     * onFiveAdError uses this to tell a failure while showing from a failure while loading.
     */
    protected boolean isReady() {
        if (mVideoReward == null) return false;
        return mVideoReward.getState() == FiveAdState.LOADED;
    }

    @Override
    protected void show() {
        MoPubLog.log(mFiveSlotId, SHOW_ATTEMPTED, ADAPTER_NAME);
        boolean isShowSucceeded = false;
        // Falls back to the no-argument show when no Activity is tracked. The boolean result is
        // only logged here; shown and impression are reported later from the start callbacks.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            isShowSucceeded = mVideoReward.show(activity);
        } else {
            isShowSucceeded = mVideoReward.show();
        }
        if (isShowSucceeded) {
            MoPubLog.log(mFiveSlotId, SHOW_SUCCESS, ADAPTER_NAME);
        } else {
            MoPubLog.log(mFiveSlotId, SHOW_FAILED, ADAPTER_NAME);
        }
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        // Created lazily and kept, so the instance handed to the framework is the same one
        // getCurrentActivity later queries.
        if (mLifecycleListener == null) {
            mLifecycleListener = new FiveLifecycleListener();
        }
        return mLifecycleListener;
    }

    private Activity getCurrentActivity() {
        // If the framework never requested the lifecycle listener, this yields null and show uses
        // the no-argument overload.
        if (mLifecycleListener == null) return null;
        Activity currentActivity = mLifecycleListener.getCurrentActivity();
        if (currentActivity != null) {
            System.out.println("### Activity name = " + currentActivity.getClass().getSimpleName());
        }
        return currentActivity;
    }

    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // Reports an uninitialized SDK by throwing rather than returning false; nothing here
        // initializes it.
        if (!FiveAd.isInitialized()) {
            throw new Exception("Five SDK has not been initialized yet");
        }
        return true;
    }

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) throws Exception {
        // The cast expects a String value. A missing key gives null, which is reported as a
        // configuration error without creating a reward object.
        mFiveSlotId = (String)adData.getExtras().get("FIVE_SLOT_ID");
        if (mFiveSlotId == null) {
            MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "error", "Extras should contain FIVE_SLOT_ID");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        // The reward object is constructed from an Activity, so an application or other
        // non-Activity context fails the load before any SDK call.
        if (!(context instanceof Activity)) {
            MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "error", "Should be load after Activity is available");
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        Activity activity = (Activity)context;
        mVideoReward = new FiveAdVideoReward(activity, mFiveSlotId);
        mVideoReward.setListener(this);
        // The outcome arrives later through onFiveAdLoad or onFiveAdError.
        mVideoReward.loadAdAsync();
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        // Stays null until load has read the extras.
        return mFiveSlotId;
    }

    @Override
    protected void onInvalidate() {
        // After this, isReady returns false because the reward reference is gone.
        mVideoReward = null;
    }

    /** FiveAdListener methods **/

    @Override
    public void onFiveAdLoad(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "load");
        MoPubLog.log(mFiveSlotId, LOAD_SUCCESS, ADAPTER_NAME);
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded();
        }
    }

    @Override
    public void onFiveAdError(FiveAdInterface fiveAd, FiveAdListener.ErrorCode errorCode) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "error", errorCode.name(), errorCode.toInt());

        // An error after the ad reached LOADED goes to the interaction listener as a show failure.
        // An error while still loading goes to the load listener. Both map the SDK code through
        // FiveAdapterConfiguration.getMoPubErrorCode.
        if (isReady()) {
            MoPubLog.log(mFiveSlotId, SHOW_FAILED, mFiveSlotId);
            if (mInteractionListener != null) {
                mInteractionListener.onAdFailed(FiveAdapterConfiguration.getMoPubErrorCode(errorCode));
            }
        } else {
            MoPubLog.log(mFiveSlotId, LOAD_FAILED, mFiveSlotId);
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(FiveAdapterConfiguration.getMoPubErrorCode(errorCode));
            }
        }
    }

    @Override
    public void onFiveAdClick(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "click");
        MoPubLog.log(mFiveSlotId, CLICKED, ADAPTER_NAME);
        if (mInteractionListener != null) {
            mInteractionListener.onAdClicked();
        }
    }

    @Override
    public void onFiveAdClose(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "close");
        // Dismissal is reported first. The reward is granted afterwards, unless the SDK state at
        // close is ERROR.
        if (mInteractionListener != null) {
            mInteractionListener.onAdDismissed();
        }
        if (mVideoReward.getState() != FiveAdState.ERROR) {
            MoPubLog.log(mFiveSlotId, SHOULD_REWARD, ADAPTER_NAME, -123, "");
            if (mInteractionListener != null) {
                mInteractionListener.onAdComplete(MoPubReward.success("", -123));
            }
        }
    }

    // Call both onAdShown and onAdImpression only once
    private void logImpression() {
        // The flag is set only when a listener exists, so a callback arriving with no listener
        // does not use up the single report. The flag is never reset on this instance.
        if (mInteractionListener != null && !mIsImpressed) {
            mIsImpressed = true;
            mInteractionListener.onAdShown();
            mInteractionListener.onAdImpression();
        }
    }

    @Override
    public void onFiveAdStart(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "start");
        // A video start and an image impression both route here, so whichever arrives first
        // produces the one shown and impression report.
        logImpression();
    }

    @Override
    public void onFiveAdPause(FiveAdInterface fiveAd) {
        // Pause, resume, view-through, replay, stall and recover are only logged and forward
        // nothing to MoPub listeners.
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "pause");
    }

    @Override
    public void onFiveAdResume(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "resume");
    }

    @Override
    public void onFiveAdViewThrough(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "view through");
    }

    @Override
    public void onFiveAdReplay(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "replay");
    }

    @Override
    public void onFiveAdImpressionImage(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "impression image");
        logImpression();
    }

    @Override
    public void onFiveAdStall(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "stall");
    }

    @Override
    public void onFiveAdRecover(FiveAdInterface fiveAd) {
        MoPubLog.log(mFiveSlotId, CUSTOM, ADAPTER_NAME, "recover");
    }
}
