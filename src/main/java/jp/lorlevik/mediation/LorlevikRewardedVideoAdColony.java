/*
 * Adapts AdColony rewarded video to the lorlevik custom event contract. load registers a zone
 * listener with the shared LorlevikRewardedVideoAdColonyManager and asks it to request an ad; show
 * plays the interstitial that a fill later hands back. Results arrive through
 * mInterstitialListener, which updates mAdnetworkStatus and forwards each event to the mediation
 * listener, with an AdColonyErrorExt code on failure. load must run first, since show fails unless
 * a fill has arrived. IDependency and ILogger wrap the SDK, the manager singleton and logging, so
 * the package constructor can take other implementations.
 */
package jp.lorlevik.mediation;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyUserMetadata;

import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikInternalLog;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;

/**
 * AdColony rewarded video adapter for lorlevik mediation. Status goes NOT_LOADED, then LOADING, then
 * LOADED, or else NOT_DISPLAYABLE, with no path back, so each instance loads at most once.
 */
public class LorlevikRewardedVideoAdColony extends LorlevikRewardedVideoCustomEvent {
    private static final String TAG = "LorlevikRewardedVideoAdColony";
    private static final String NAME = "AdColony";

    private static final String KEY_ALL_ZONE_IDS_PROCESSED = "all_zone_ids_processed";
    private static final String DELIMITER_ALL_ZONE_IDS_PROCESSED = ",";

    private final String mAppId;
    private final String mZoneId;
    /**
     * Holds the comma-split entries of all_zone_ids_processed, so "z1,z2" gives {"z1","z2"}. The
     * manager receives all of them on reconfigure, not only mZoneId.
     */
    private final String[] mAllZoneIds;

    private final ILogger mLogger;

    private final IDependency deps;

    /**
     * Set only by onRequestFilled, and show needs it non-null.
     */
    public AdColonyInterstitial mAd = null;

    /**
     * Wires the real SDK. Warnings go to LorlevikInternalLog under TAG, metadata and options are
     * fresh AdColony objects, and mgr returns the manager singleton.
     */
    public LorlevikRewardedVideoAdColony(Map<String, String> adCustomInfo, Activity activity,
                                      Boolean enableChildDirected, Boolean enableTest,
                                      LorlevikRewardedVideoCustomEvent.Listener listener,
                                      LorlevikAdRequestTargeting targeting) {
        this(adCustomInfo, activity, enableChildDirected, enableTest, listener, targeting,
                new ILogger() {
                    @Override
                    public void warn(String msg) {
                        LorlevikInternalLog.w(TAG, msg);
                    }
                },
                new IDependency() {
                    @Override
                    public AdColonyUserMetadata createEmptyUserMetadata() {
                        return new AdColonyUserMetadata();
                    }

                    @Override
                    public AdColonyAdOptions createEmptyAdOptions() {
                        return new AdColonyAdOptions();
                    }

                    @Override
                    public String getSDKVersion() {
                        return AdColony.getSDKVersion();
                    }

                    @Override
                    public LorlevikRewardedVideoAdColonyManager mgr() {
                        return LorlevikRewardedVideoAdColonyManager.getInstance();
                    }
                }
        );
    }

    /**
     * Takes the logger and dependencies as parameters so package code can supply its own.
     * adCustomInfo must contain all_zone_ids_processed, because its value is split directly.
     */
    @SuppressWarnings("WeakerAccess")
    LorlevikRewardedVideoAdColony(Map<String, String> adCustomInfo, Activity activity,
                               Boolean enableChildDirected, Boolean enableTest,
                               LorlevikRewardedVideoCustomEvent.Listener listener,
                               LorlevikAdRequestTargeting targeting,
                               ILogger logger,
                               IDependency deps) {
        super(adCustomInfo, enableChildDirected, enableTest, listener, targeting);

        mLogger = logger;
        this.deps = deps;
        // Starting at NOT_LOADED lets the first load call pass its status check.
        mAdnetworkStatus = AdnetworkStatus.NOT_LOADED;

        mAppId = adCustomInfo.get("app_id");
        mZoneId = adCustomInfo.get("zone_id");
        mAllZoneIds = adCustomInfo.get(KEY_ALL_ZONE_IDS_PROCESSED).split(DELIMITER_ALL_ZONE_IDS_PROCESSED);
    }

    /**
     * NOT_DISPLAYABLE fails at once with CONFIGURE_FAILED. LOADING or LOADED only logs a warning,
     * so repeated calls never start a second request.
     */
    @Override
    public void load(Map<String, String> adCustomInfo, Activity activity) {
        if (loadStatus() == AdnetworkStatus.NOT_DISPLAYABLE) {
            mListener.onFailedToLoad(this,
                    LorlevikErrorCode.LOAD_FAILED,
                    AdColonyErrorExt.CONFIGURE_FAILED.adnetworkError);
            return;
        }

        if (loadStatus() == AdnetworkStatus.NOT_LOADED) {
            mAdnetworkStatus = AdnetworkStatus.LOADING;
        } else {
            mLogger.warn("`LorlevikRewardedVideoAdColony#load` was already fired. Do nothing.");
            return;
        }

        // Reconfiguring first gives the manager this app id and zone list before the listener is
        // added and the request is made. The debug, test and targeting values go along with it.
        deps.mgr().reconfigureIfNeeded(mAppId, mAllZoneIds, activity, mDebugMode, mTestMode, mTargeting);

        // The listener has to be registered before the request, because the fill or no-fill answer
        // reaches this instance only through it. A rejected listener ends the load as
        // WRONG_CONFIGURATION.
        if (!deps.mgr().addListener(mZoneId, mInterstitialListener)) {
            mAdnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            mListener.onFailedToLoad(this,
                    LorlevikErrorCode.WRONG_CONFIGURATION,
                    AdColonyErrorExt.REWARD_LISTENER_SET_FAILED.adnetworkError);
            return;
        }
        final AdColonyAdOptions adOptions = createConfiguredAdOptions(mTargeting);
        // A true result only means the request went out; LOADED is set later by onRequestFilled.
        if (!deps.mgr().load(mZoneId, adOptions)) {
            mAdnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            mListener.onFailedToLoad(this,
                    LorlevikErrorCode.WRONG_CONFIGURATION,
                    AdColonyErrorExt.REQUEST_INTERSTITIAL_FAILED.adnetworkError);
        }
    }

    /**
     * Null targeting gives empty metadata. Child-directed requests send only an age, using
     * GOOGLE_CHILD_RATE.maxAge when none is given, and never a gender. Other requests send the age
     * and a mapped gender when present.
     */
    @SuppressWarnings("WeakerAccess")
    AdColonyAdOptions createConfiguredAdOptions(LorlevikAdRequestTargeting targeting) {
        final AdColonyAdOptions adOptions = deps.createEmptyAdOptions();
        AdColonyUserMetadata metadata = deps.createEmptyUserMetadata();

        if (targeting != null) {
            if (ChildDirectedConfigs.isChildDirectedTreatmentRequired(targeting.getChildDirectedConfigs())) {
                if (targeting.getAge() != null) {
                    metadata = metadata.setUserAge(targeting.getAge());
                } else {
                    metadata.setUserAge(ChildDirectedConfigs.GOOGLE_CHILD_RATE.maxAge);
                }
            } else {
                if (targeting.getAge() != null) {
                    metadata = metadata.setUserAge(targeting.getAge());
                }
                String gender = getAdColonyGenderFromLorlevikGender(targeting.getGender());
                if (gender != null) {
                    metadata = metadata.setUserGender(gender);
                }
            }

        }
        // The confirmation and results dialogs are turned off so only the lorlevik listener callbacks
        // report the flow.
        return adOptions.enableConfirmationDialog(false)
                .enableResultsDialog(false)
                .setUserMetadata(metadata);
    }

    @Override
    public AdnetworkStatus loadStatus() {
        return mAdnetworkStatus;
    }

    /**
     * Plays only a filled ad. A false return from mAd.show marks the instance NOT_DISPLAYABLE and
     * reports CANT_SHOW. On success nothing is reported here, and later events are left to
     * mInterstitialListener.
     */
    @Override
    public void show(Activity activity) {
        if (loadStatus() != AdnetworkStatus.LOADED || mAd == null) {
            mListener.onFailedToPlay(this,
                    LorlevikErrorCode.VIDEO_PLAY_FAILED,
                    AdColonyErrorExt.PRELOAD_NOT_COMPLETED.adnetworkError);
            return;
        }

        if (!mAd.show()) {
            mAdnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            mListener.onFailedToPlay(this,
                    LorlevikErrorCode.VIDEO_PLAY_FAILED,
                    AdColonyErrorExt.CANT_SHOW.adnetworkError);
            return;
        }
    }

    @Override
    public String getSdkVersion() {
        return deps.getSDKVersion();
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Only MALE and FEMALE map to AdColony values. Null or any other value gives null, so no
     * gender is set.
     */
    private static String getAdColonyGenderFromLorlevikGender(LorlevikAdRequestTargeting.LorlevikGender gender) {
        if (gender != null) {
            switch(gender) {
                case MALE:
                    return AdColonyUserMetadata.USER_MALE;
                case FEMALE:
                    return AdColonyUserMetadata.USER_FEMALE;
            }
        }
        return null;
    }

    /**
     * Registered for mZoneId in load. Each callback passes this adapter, not the AdColony ad, to
     * the mediation listener.
     */
    final LorlevikRewardedVideoAdColonyManager.IListener mInterstitialListener =
            new LorlevikRewardedVideoAdColonyManager.IListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                    // The ad is stored before onLoaded fires, so a listener that shows straight
                    // away finds it ready.
                    mAd = adColonyInterstitial;
                    mAdnetworkStatus = AdnetworkStatus.LOADED;
                    mListener.onLoaded(LorlevikRewardedVideoAdColony.this);
                }

                @Override
                public void onRequestNotFilled() {
                    mAdnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
                    mListener.onFailedToLoad(LorlevikRewardedVideoAdColony.this,
                            LorlevikErrorCode.NO_ADS,
                            AdColonyErrorExt.NOT_FILLED.adnetworkError);
                }

                @Override
                public void onExpiring() {
                    // Expiry is reported as a play failure with EXPIRED, and it blocks any later
                    // show.
                    mAdnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
                    mListener.onFailedToPlay(LorlevikRewardedVideoAdColony.this,
                            LorlevikErrorCode.EXPIRED,
                            AdColonyErrorExt.EXPIRING.adnetworkError);
                }

                @Override
                public void onOpened() {
                    // The open event is the only start signal available here, so it fires onOpened
                    // and then onStarted.
                    mListener.onOpened(LorlevikRewardedVideoAdColony.this);
                    mListener.onStarted(LorlevikRewardedVideoAdColony.this);
                }

                @Override
                public void onClosed() {
                    mListener.onClosed(LorlevikRewardedVideoAdColony.this);
                }

                @Override
                public void onClicked() {
                    mListener.onClicked(LorlevikRewardedVideoAdColony.this);
                }

                @Override
                public void onReward() {
                    mListener.onShouledReward(LorlevikRewardedVideoAdColony.this);
                }
            };


    @SuppressWarnings("WeakerAccess")
    interface IDependency {
        AdColonyUserMetadata createEmptyUserMetadata();
        AdColonyAdOptions createEmptyAdOptions();
        String getSDKVersion();
        LorlevikRewardedVideoAdColonyManager mgr();
    }

    @SuppressWarnings("WeakerAccess")
    interface ILogger {
        void warn(String msg);
    }

    @SuppressWarnings("WeakerAccess")
    enum AdColonyErrorExt {
        NOT_FILLED("NOT_FILLED"),

        // when onExpiring
        EXPIRING("-2"),

        /**
         * extension error reasons not from AdColony
         */
        CONFIGURE_FAILED("CONFIGURE_FAILED"),
        REWARD_LISTENER_SET_FAILED("REWARD_LISTENER_SET_FAILED"),
        REQUEST_INTERSTITIAL_FAILED("REQUEST_INTERSTITIAL_FAILED"),
        PRELOAD_NOT_COMPLETED("PRELOAD_NOT_COMPLETED"),
        CANT_SHOW("CANT_SHOW")
        ;

        public final String adnetworkError;

        AdColonyErrorExt(String adnetworkError) {
            this.adnetworkError = adnetworkError;
        }
    }
}
