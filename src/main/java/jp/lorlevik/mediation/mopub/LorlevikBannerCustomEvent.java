/*
 * Loads a Lorlevik banner or medium rectangle for MoPub. load checks initialization, parses the
 * server extras into a CustomEventInfo and maps the ad unit format to a LorlevikAdSize. It then
 * creates a LorlevikAdView with this object as its listener and calls loadAd. A parsing or format
 * failure ends with ADAPTER_CONFIGURATION_ERROR. The view's callbacks reach MoPub's load and
 * interaction listeners, and onInvalidate or onUnloaded drop the view so that a late load success
 * is not forwarded.
 */
package jp.lorlevik.mediation.mopub;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CLICKED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.WILL_LEAVE_APPLICATION;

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

import jp.lorlevik.fluctsdk.LorlevikAdSize;
import jp.lorlevik.fluctsdk.LorlevikAdView;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.CustomEventInfo;

/**
 * Banner custom event. It builds one LorlevikAdView for the BANNER or MEDIUM_RECTANGLE formats and
 * relays that view's callbacks to the MoPub listeners.
 */
public class LorlevikBannerCustomEvent extends BaseAd implements LorlevikAdView.Listener {
    public static final String ADAPTER_NAME = "LorlevikBannerCustomEvent";
    @Nullable
    public LorlevikAdView mAdView;
    /**
     * Null until load builds it, and null again when the extras could not be parsed;
     * getAdNetworkId reads it.
     */
    public CustomEventInfo customEventInfo;

    @Override
    public boolean checkAndInitializeSdk(Activity activity, final AdData adData) {
        return false;
    }

    @Override
    public void load(@NonNull Context context, @NonNull AdData adData) {
        AdapterUtils.checkInitialized();

        customEventInfo = new CustomEventInfo.CustomEventInfoBuilder()
                .setExtras(adData.getExtras())
                .build();
        // A null result from the builder stops loading with a configuration error before any view
        // exists.
        if (customEventInfo == null) {
            MoPubLog.log(
                    MoPubLog.AdapterLogEvent.LOAD_FAILED,
                    ADAPTER_NAME,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR
            );
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        LorlevikAdSize adSize = null;
        // Only these two formats get a size; any other format leaves adSize null and fails below.
        switch (customEventInfo.getAdUnitFormat()) {
            case BANNER:
                adSize = LorlevikAdSize.BANNER;
                break;
            case MEDIUM_RECTANGLE:
                adSize = LorlevikAdSize.MEDIUM_RECTANGLE;
                break;
        }

        if (adSize == null) {
            MoPubLog.log(
                    MoPubLog.AdapterLogEvent.LOAD_FAILED,
                    ADAPTER_NAME,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR
            );
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        MoPubLog.log(CUSTOM, ADAPTER_NAME, "Creating a lorlevik adView.");
        // Passing this as the listener routes the view's onLoaded, onFailedToLoad and
        // onLeftApplication calls to the methods below.
        mAdView = new LorlevikAdView(context, customEventInfo.getGroupId(), customEventInfo.getUnitId(), adSize, null, this);

        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, ADAPTER_NAME);
        mAdView.loadAd();
    }

    @Override
    public void onInvalidate() {
        // unloadAd runs only for a view still held; clearing the field also makes a later onLoaded
        // skip onAdLoaded.
        if (mAdView != null) {
            mAdView.unloadAd();
            mAdView = null;
        }
    }

    @Nullable
    @Override
    public View getAdView() {
        return mAdView;
    }

    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // Joins the group and unit ids with an x, so group "g1" and unit "u2" give "g1xu2"; before
        // a successful parse the result is the empty string.
        return customEventInfo != null ? (customEventInfo.getGroupId() + "x" + customEventInfo.getUnitId()) : "";
    }

    @Override
    public void onUnloaded() {
        // Drops the reference without calling unloadAd, which also stops a later onLoaded from
        // reporting success.
        mAdView = null;
    }

    @Override
    public void onLoaded() {
        MoPubLog.log(LOAD_SUCCESS, ADAPTER_NAME);
        // Success is forwarded only while a view is still held, so a callback after invalidation
        // is logged but not reported.
        if (mAdView != null) {
            mLoadListener.onAdLoaded();
        }
    }

    @Override
    public void onFailedToLoad(LorlevikErrorCode lorlevikErrorCode) {
        // Lorlevik codes are translated by AdapterUtils before they are logged and passed to
        // MoPub.
        MoPubErrorCode moPubErrorCode = AdapterUtils.toMoPubErrorCode(lorlevikErrorCode);
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME, moPubErrorCode.getIntCode(), moPubErrorCode);
        mLoadListener.onAdLoadFailed(moPubErrorCode);
    }

    @Override
    public void onLeftApplication() {
        // Leaving the application is treated as a click: it is logged as both events and reported
        // through onAdClicked.
        MoPubLog.log(CLICKED, ADAPTER_NAME);
        MoPubLog.log(WILL_LEAVE_APPLICATION, ADAPTER_NAME);
        mInteractionListener.onAdClicked();
    }
}
