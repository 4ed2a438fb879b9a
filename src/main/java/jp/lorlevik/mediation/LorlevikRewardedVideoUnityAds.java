/*
 * Adapts a Unity Ads rewarded placement to the Lorlevik custom-event interface. The constructor
 * writes GDPR consent metadata and hands an inner listener to the manager singleton. Load, show
 * and the SDK version query go to that manager with this instance's game and placement ids.
 * Manager callbacks come back through the inner listener, which updates the load status and calls
 * the Lorlevik listener. A one-shot flag lets at most one load result, loaded or failed-to-load,
 * reach the listener per instance.
 */
package jp.lorlevik.mediation;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;

/**
 * Rewarded-video custom event that goes through the shared LorlevikRewardedVideoUnityAdsManager
 * singleton. Each instance registers its own listener there under its placement id.
 */
public class LorlevikRewardedVideoUnityAds extends LorlevikRewardedVideoCustomEvent {
    private static final String NAME = "Unity Ads";
    /**
     * Keys read from serverExtras in the constructor; a missing key yields a null id that is
     * passed on to the manager as is.
     */
    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String GAME_ID_KEY = "game_id";

    private final String mPlacementId;
    private final String mGameId;
    /**
     * True until the first load result is reported and never set back to true, so later ready or
     * load-error callbacks for this instance are not reported as load results.
     */
    private Boolean mIsInitialNotificationForAdapter;

    /**
     * Error kinds the manager passes to onUnityAdsError; only VIDEO_PLAYER_ERROR and SHOW_ERROR
     * count as playback failures, and every other kind counts as a load failure.
     */
    enum UnityAdsErrorExtend {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        INVALID_ARGUMENT,
        VIDEO_PLAYER_ERROR,
        INIT_SANITY_CHECK_FAIL,
        AD_BLOCKER_DETECTED,
        FILE_IO_ERROR,
        DEVICE_ID_ERROR,
        SHOW_ERROR,
        INTERNAL_ERROR,
        NOT_LOADED,
        NO_ACTIVITY,
        NO_FILL
    }

    public LorlevikRewardedVideoUnityAds(Map<String, String> serverExtras, Activity activity, Boolean enableTestMode, Boolean isDebugMode, LorlevikRewardedVideoCustomEvent.Listener listener, LorlevikAdRequestTargeting targeting) {
        // Delegates with a factory that builds a Unity Ads MetaData from the given context.
        this(
            serverExtras,
            activity,
            enableTestMode,
            isDebugMode,
            listener,
            targeting,
            new IDependency() {
                @Override
                public MetaData createMetadata(Context context) {
                    return new MetaData(context);
                }
            }
        );
    }

    /**
     * Supplies the MetaData object that the constructor writes consent into; the package-private
     * constructor accepts any implementation.
     */
    interface IDependency {
        MetaData createMetadata(Context context);
    }

    LorlevikRewardedVideoUnityAds(Map<String, String> serverExtras, Activity activity, Boolean enableTestMode, Boolean isDebugMode, LorlevikRewardedVideoCustomEvent.Listener listener, LorlevikAdRequestTargeting targeting, IDependency dependency) {
        super(serverExtras, enableTestMode, isDebugMode, listener, targeting);

        mGameId = serverExtras.get(GAME_ID_KEY);
        mPlacementId = serverExtras.get(PLACEMENT_ID_KEY);
        mIsInitialNotificationForAdapter = true;

        // Without targeting, the user is treated as not under the age of consent, so the key is
        // deleted below.
        boolean isUnderAgeOfGDPRConsent = false;
        if (targeting != null) {
            isUnderAgeOfGDPRConsent = targeting.isUnderAgeOfConsent();
        }

        MetaData metadata = dependency.createMetadata(activity.getApplicationContext());
        // Under-age users get gdpr.consent set explicitly to false; otherwise the key is removed
        // rather than set to true, and commit applies either change.
        if (isUnderAgeOfGDPRConsent) {
            metadata.set("gdpr.consent", false);
        } else {
            metadata.delete("gdpr.consent");
        }
        metadata.commit();

        UnityAdsListenerExtend unityAdsListenerExtend = new UnityAdsListenerExtend();
        // Registration happens once per instance, at construction and before any load, keyed by
        // this instance's placement id.
        LorlevikRewardedVideoUnityAdsManager.getInstance().addListener(mPlacementId, unityAdsListenerExtend);
    }

    /**
     * Override method
     */
    @Override
    public void load(Map<String, String> serverExtras, Activity activity) {
        // The status later becomes LOADED or NOT_DISPLAYABLE through the inner listener's
        // callbacks.
        mAdnetworkStatus = AdnetworkStatus.LOADING;
        LorlevikRewardedVideoUnityAdsManager.getInstance().load(mGameId, mPlacementId, mTestMode, mDebugMode, activity);
    }

    @Override
    public AdnetworkStatus loadStatus() {
        return mAdnetworkStatus;
    }

    @Override
    public void show(Activity activity) {
        LorlevikRewardedVideoUnityAdsManager.getInstance().show(mPlacementId, activity);
    }

    @Override
    public String getSdkVersion() {
        return LorlevikRewardedVideoUnityAdsManager.getInstance().getSdkVersion();
    }


    /**
     * Package-level accessor that shows whether a load result is still waiting to be reported.
     */
    Boolean getIsInitialNotificationForAdapter() {
        return mIsInitialNotificationForAdapter;
    }


    /**
    * Listener
    */
    class UnityAdsListenerExtend implements LorlevikRewardedVideoUnityAdsManager.UnityAdsManagerListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // Ready notifications for other placements are ignored; for this placement, only the
            // first one marks the ad LOADED and calls onLoaded.
            if (mIsInitialNotificationForAdapter) {
                if (placementId.equals(mPlacementId)) {
                    mIsInitialNotificationForAdapter = false;
                    mAdnetworkStatus = AdnetworkStatus.LOADED;
                    mListener.onLoaded(LorlevikRewardedVideoUnityAds.this);
                }
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            // Each start reports opened and then started, in that order.
            mListener.onOpened(LorlevikRewardedVideoUnityAds.this);
            mListener.onStarted(LorlevikRewardedVideoUnityAds.this);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // A reward is reported only for a COMPLETED finish, and it comes before onClosed; any
            // other finish state only closes.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                mListener.onShouledReward(LorlevikRewardedVideoUnityAds.this);
            }
            mListener.onClosed(LorlevikRewardedVideoUnityAds.this);
        }

        @Override
        public void onUnityAdsError(UnityAdsErrorExtend errorExtend, String message) {
            // Every error marks the ad not displayable, even a playback error after a successful
            // load.
            mAdnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            // The enum's toString gives its constant name, for example "SHOW_ERROR", which is
            // passed as the message.
            if (errorExtend == UnityAdsErrorExtend.VIDEO_PLAYER_ERROR || errorExtend == UnityAdsErrorExtend.SHOW_ERROR) {
                mListener.onFailedToPlay(LorlevikRewardedVideoUnityAds.this, LorlevikErrorCode.VIDEO_PLAY_FAILED, errorExtend.toString());
            } else {
                // Example: a NO_FILL before any ready gives onFailedToLoad(LOAD_FAILED, "NO_FILL")
                // and clears the flag; a second NO_FILL, or one after a ready, only changes the
                // status.
                if (mIsInitialNotificationForAdapter) {
                    mIsInitialNotificationForAdapter = false;
                    mListener.onFailedToLoad(LorlevikRewardedVideoUnityAds.this, LorlevikErrorCode.LOAD_FAILED, errorExtend.toString());
                }
            }
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            mListener.onClicked(LorlevikRewardedVideoUnityAds.this);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
