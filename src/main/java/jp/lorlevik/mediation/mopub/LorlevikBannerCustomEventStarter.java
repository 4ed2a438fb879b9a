/*
 * Loads a MoPub banner by reading group id, unit id and price point from the ad's extras into a
 * BidLiftInfo, choosing a size from the ad unit format, and passing both to a
 * BidLiftBannerStarter. The starter's listener turns its load, failure and leave-application
 * events into MoPub load and interaction callbacks. getAdView returns the starter's view only
 * after load has created a starter, and onInvalidate unloads it. getAdNetworkId reads the same
 * BidLiftInfo, so it returns an empty string until load has parsed the extras.
 */
package jp.lorlevik.mediation.mopub;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import jp.lorlevik.fluctsdk.BidLiftBannerStarter;
import jp.lorlevik.fluctsdk.LorlevikAdSize;
import jp.lorlevik.fluctsdk.LorlevikAdView;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.BidLiftInfo;

/**
 * Banner ad using the BidLift starter.
 */
public class LorlevikBannerCustomEventStarter extends BaseAd {
    /**
     * Log tag for every MoPub log entry written by this class.
     */
    public static final String TAG = LorlevikBannerCustomEventStarter.class.getSimpleName();

    /**
     * Replaced by each load that passes both configuration checks and null until then, so
     * getAdView returns null before the first such load.
     */
    @Nullable
    public BidLiftBannerStarter starter;

    /**
     * Assigned at the start of every load, even when the builder yields null and the load fails;
     * getAdNetworkId reads it.
     */
    @Nullable
    public BidLiftInfo bidLiftInfo;

    @Override public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                                   @NonNull final AdData adData) {
        // Does no work here; SDK initialisation and reading of the extras both happen at the start
        // of load.
        return false;
    }

    @Override
    public void load(@NonNull Context context, @NonNull final AdData adData) {
        AdapterUtils.initialize();
        bidLiftInfo = new BidLiftInfo.BidLiftInfoBuilder().setExtras(adData.getExtras()).build();
        // Per the log message below, a null result means the extras lacked a usable group id, unit
        // id or price point, and the load fails with a configuration error before any size or
        // request work.
        if (bidLiftInfo == null) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG,
                         MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                         MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, TAG,
                         "groupID, unitID or pricePoint is null or empty.");
            return;
        }

        Integer height;
        Integer width;

        // BANNER and MEDIUM_RECTANGLE take fixed LorlevikAdSize values. Any other format falls back
        // to the size MoPub passes in AdData.
        switch (bidLiftInfo.getAdUnitFormat()) {
            case BANNER:
                height = LorlevikAdSize.BANNER.widthInDp;
                width = LorlevikAdSize.BANNER.heightInDp;
                break;
            case MEDIUM_RECTANGLE:
                height = LorlevikAdSize.MEDIUM_RECTANGLE.widthInDp;
                width = LorlevikAdSize.MEDIUM_RECTANGLE.heightInDp;
                break;
            default:
                height = adData.getAdWidth();
                width = adData.getAdHeight();
                break;
        }
        // The default branch takes AdData's sizes, which are nullable Integers, so a missing width
        // or height fails the load here instead of reaching the request.
        if (height == null || width == null) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG,
                         MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                         MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, TAG, "not found AdSize.");

            return;
        }

        // Built before the starter because the starter's constructor takes it; its callbacks
        // report through mLoadListener and mInteractionListener inherited from BaseAd.
        BidLiftBannerStarter.Listener startListener = new BidLiftBannerStarter.Listener() {
            @Override
            public void onFailedToLoad(@NonNull LorlevikErrorCode errorCode) {
                MoPubErrorCode mopubErrorCode = AdapterUtils.toMoPubErrorCode(errorCode);
                MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG,
                             mopubErrorCode.getIntCode(), mopubErrorCode);
                mLoadListener.onAdLoadFailed(mopubErrorCode);
            }

            @Override
            public void onLoaded(@NonNull LorlevikAdView bannerView) {
                MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, TAG);
                // The loaded view is not stored here; getAdView fetches it from the starter when
                // MoPub asks.
                mLoadListener.onAdLoaded();
            }

            @Override
            public void onLeftApplication() {
                // Leaving the application is reported to MoPub as a click, and both events are
                // logged.
                MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, TAG);
                MoPubLog.log(MoPubLog.AdapterLogEvent.WILL_LEAVE_APPLICATION, TAG);
                mInteractionListener.onAdClicked();
            }
        };

        starter = new BidLiftBannerStarter(bidLiftInfo.getGroupId(), bidLiftInfo.getUnitId(),
                                           bidLiftInfo.getPricePoint(), startListener);

        // Logged before request so the attempt appears ahead of any success or failure the
        // listener logs.
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, TAG);

        starter.request(height, width, context);
    }

    @Nullable
    @Override
    public View getAdView() {
        if (starter == null) {
            return null;
        }

        return starter.getAdView();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public String getAdNetworkId() {
        // Example: group "g1" and unit "u2" give "g1xu2"; an empty string before load has set
        // bidLiftInfo.
        return bidLiftInfo != null ? bidLiftInfo.getGroupId() + "x" + bidLiftInfo.getUnitId() : "";
    }

    @Override
    public void onInvalidate() {
        // Copied to a local so the null check and the unloadAd call act on the same reference.
        final BidLiftBannerStarter currentStarter = starter;
        if (currentStarter != null) {
            currentStarter.unloadAd();
        }
    }
}
