/*
 * Loads a banner through BidLiftBannerOptimizer for MoPub. load parses the server extras into a
 * BidLiftInfo and works out a width and height. It then creates the optimizer with the group id,
 * unit id, price point and an anonymous listener, and requests an ad. A missing info or size ends
 * with ADAPTER_CONFIGURATION_ERROR. The listener forwards load results and clicks to MoPub, and
 * getAdView returns whatever view the optimizer currently holds.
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

import jp.lorlevik.fluctsdk.BidLiftBannerOptimizer;
import jp.lorlevik.fluctsdk.LorlevikAdSize;
import jp.lorlevik.fluctsdk.LorlevikAdView;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.mediation.mopub.internal.AdapterUtils;
import jp.lorlevik.mediation.mopub.internal.BidLiftInfo;

public class LorlevikBannerCustomEventOptimizer extends BaseAd {
    /**
     * Simple class name, used as the adapter name in every log call.
     */
    public static final String TAG = LorlevikBannerCustomEventOptimizer.class.getSimpleName();
    @Nullable
    public BidLiftBannerOptimizer optimizer;
    /**
     * Null before load and when the extras cannot be parsed; getAdNetworkId reads it.
     */
    public BidLiftInfo bidLiftInfo;

    @Override
    public boolean checkAndInitializeSdk(Activity activity, final AdData adData) {
        return false;
    }

    @Override
    public void load(@NonNull Context context, @NonNull AdData adData) {
        AdapterUtils.checkInitialized();

        bidLiftInfo = new BidLiftInfo.BidLiftInfoBuilder()
                .setExtras(adData.getExtras())
                .build();
        // The failure is reported to MoPub first and the reason is logged after it; loading then
        // stops before any optimizer exists.
        if (bidLiftInfo == null) {
            MoPubLog.log(
                    MoPubLog.AdapterLogEvent.LOAD_FAILED,
                    TAG,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR
            );
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(CUSTOM, TAG, "groupID, unitID or pricePoint is null or empty.");
            return;
        }

        // Boxed, so a missing size can be held as null and rejected below.
        Integer width = null;
        Integer height = null;
        // BANNER and MEDIUM_RECTANGLE use the LorlevikAdSize dimensions in dp. Any other format takes
        // its size from adData.
        switch (bidLiftInfo.getAdUnitFormat()) {
            case BANNER:
                width = LorlevikAdSize.BANNER.widthInDp;
                height = LorlevikAdSize.BANNER.heightInDp;
                break;
            case MEDIUM_RECTANGLE:
                width = LorlevikAdSize.MEDIUM_RECTANGLE.widthInDp;
                height = LorlevikAdSize.MEDIUM_RECTANGLE.heightInDp;
                break;
            default:
                // the requested size is handed over width first here
                width = adData.getAdWidth();
                height = adData.getAdHeight();
                break;
        }

        // Example: a format other than the two fixed ones, with no width in adData, leaves width
        // null and ends here with a configuration error.
        if (width == null || height == null) {
            MoPubLog.log(
                    MoPubLog.AdapterLogEvent.LOAD_FAILED,
                    TAG,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR
            );
            mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(CUSTOM, TAG, "not found AdSize.");
            return;
        }
        BidLiftBannerOptimizer.Listener listener = new BidLiftBannerOptimizer.Listener() {
            @Override
            public void onLoaded(LorlevikAdView adView) {
                MoPubLog.log(LOAD_SUCCESS, TAG);
                mLoadListener.onAdLoaded();
            }

            @Override
            public void onFailedToLoad(LorlevikErrorCode lorlevikErrorCode) {
                MoPubErrorCode moPubErrorCode = AdapterUtils.toMoPubErrorCode(lorlevikErrorCode);
                MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, moPubErrorCode.getIntCode(), moPubErrorCode);
                mLoadListener.onAdLoadFailed(moPubErrorCode);
            }

            @Override
            public void onLeftApplication() {
                MoPubLog.log(CLICKED, TAG);
                MoPubLog.log(WILL_LEAVE_APPLICATION, TAG);
                mInteractionListener.onAdClicked();
            }
        };

        // The optimizer is stored before the request, so getAdView and onInvalidate can reach it
        // while the request is pending.
        optimizer = new BidLiftBannerOptimizer(bidLiftInfo.getGroupId(),
            bidLiftInfo.getUnitId(),
            bidLiftInfo.getPricePoint(),
            listener);
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, TAG);
        optimizer.request(width, height, context);
    }

    @Override
    public void onInvalidate() {
        // Does nothing if load never created an optimizer.
        if (optimizer != null) {
            optimizer.unloadAd();
        }
    }

    @Nullable
    @Override
    public View getAdView() {
        // Null until load has created the optimizer; after that the view comes from the optimizer.
        if (optimizer == null) {
            return null;
        }
        return optimizer.getAdView();
    }

    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // Joins the group and unit ids with an x, so "g1" and "u2" give "g1xu2"; the result is
        // empty if no BidLiftInfo was built.
        return bidLiftInfo != null ? (bidLiftInfo.getGroupId() + "x" + bidLiftInfo.getUnitId()) : "";
    }
}
