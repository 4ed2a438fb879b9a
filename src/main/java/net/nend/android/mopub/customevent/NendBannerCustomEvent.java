/*
 * Adapts a nend banner view to MoPub's BaseAd, loading it from the spotId and apiKey in the ad's
 * extras. load validates the extras, accepts only five fixed banner sizes, builds the NendAdView,
 * attaches the listener and starts the load. The listener then reports a loaded ad, a failure or a
 * click to MoPub's load and interaction listeners. getAdView hands the view to MoPub, and
 * onInvalidate detaches the listener and removes the view from its parent. Impression and click
 * tracking are left to MoPub's automatic tracking.
 */
package net.nend.android.mopub.customevent;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CLICKED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.WILL_LEAVE_APPLICATION;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;
import java.util.Objects;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

/**
 * A MoPub Custom Event Banner Class used to show nend's banners.
 * <p>
 * Custom Event Class Data:
 * {"spotId": "<SPOT_ID>", "apiKey": "<API_KEY>"}
 */
public class NendBannerCustomEvent extends BaseAd {

    /**
     * Simple class name, used as the adapter name in every log entry here.
     */
    private static final String ADAPTER_NAME = NendBannerCustomEvent.class.getSimpleName();

    /**
     * A NendAdView instance.
     */
    @Nullable
    private NendAdView nendAdView;

    /**
     * A NendAdListener that has methods of AdView's Action.
     */
    private NendAdListener nendAdListener = new NendAdListener() {

        // Logs load success together with show attempted and show success, then tells MoPub's load
        // listener that the ad loaded.
        @Override
        public void onReceiveAd(NendAdView adView) {
            MoPubLog.log(LOAD_SUCCESS, ADAPTER_NAME);
            MoPubLog.log(SHOW_ATTEMPTED, ADAPTER_NAME);
            MoPubLog.log(SHOW_SUCCESS, ADAPTER_NAME);
            if (null != mLoadListener) {
                mLoadListener.onAdLoaded();
            }
        }

        // Every receive failure from nend is reported to MoPub as NO_FILL, whatever its cause.
        @Override
        public void onFailedToReceiveAd(NendAdView adView) {
            MoPubLog.log(LOAD_FAILED,
                    ADAPTER_NAME,
                    MoPubErrorCode.NO_FILL.getIntCode(),
                    MoPubErrorCode.NO_FILL);
            if (null != mLoadListener) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            }
        }

        // A click is also logged as leaving the application, and is forwarded only when MoPub has
        // set an interaction listener.
        @Override
        public void onClick(NendAdView adView) {
            MoPubLog.log(CLICKED, ADAPTER_NAME);
            MoPubLog.log(WILL_LEAVE_APPLICATION, ADAPTER_NAME);
            if (null != mInteractionListener) {
                mInteractionListener.onAdClicked();
            }
        }

        @Override
        public void onDismissScreen(NendAdView adView) {
            // do nothing.
        }
    };

    @Override
    protected void load(@NonNull Context context, @NonNull AdData adData) {
        Map<String, String> extras = adData.getExtras();
        // validateExtras requires a positive integer spotId and a non-empty apiKey; failing it is
        // reported as ADAPTER_CONFIGURATION_ERROR, with no size check.
        if (!NendCustomEventUtils.validateExtras(extras, ADAPTER_NAME)) {
            if (null != mLoadListener) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
            return;
        }

        // MoPub records impressions and clicks itself for this banner.
        setAutomaticImpressionAndClickTracking(true);
        try {
            // A missing width or height becomes 0, which matches no allowed size and so fails
            // below.
            final int width = (null != adData.getAdWidth()) ? adData.getAdWidth() : 0;
            final int height = (null != adData.getAdHeight()) ? adData.getAdHeight() : 0;
            // Accepted sizes are 320x50, 320x100, 300x100, 300x250 and 728x90; for example,
            // 320x250 matches none and takes the else branch.
            if ((width == 320 && height == 50) || (width == 320 && height == 100)
                    || (width == 300 && height == 100) || (width == 300 && height == 250)
                    || (width == 728 && height == 90)) {
                final String apiKey = extras.get(NendCustomEventUtils.KEY_EXTRA_API_KEY);
                // validateExtras already parsed this same value as a positive int, so
                // requireNonNull and parseInt pass for extras that reach this point.
                final int spotId = Integer.parseInt(
                        Objects.requireNonNull(
                                extras.get(NendCustomEventUtils.KEY_EXTRA_SPOT_ID)
                        )
                );
                nendAdView = new NendAdView(context, spotId, apiKey);
                // The view is paused and given the listener, then asked to load; the outcome
                // arrives through nendAdListener.
                nendAdView.pause();
                nendAdView.setListener(nendAdListener);
                MoPubLog.log(LOAD_ATTEMPTED, ADAPTER_NAME);
                nendAdView.loadAd();
            } else {
                // A size mismatch logs both a load failure and a custom message, then fails the
                // load with ADAPTER_CONFIGURATION_ERROR.
                MoPubLog.log(LOAD_FAILED,
                        ADAPTER_NAME,
                        MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                        MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);

                MoPubLog.log(CUSTOM, ADAPTER_NAME, "Invalid Ad size at the nend's banner ads.");
                if (null != mLoadListener) {
                    mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                }
            }
        } catch (NumberFormatException e) {
            // Reached when the spotId text does not parse as an int; it is reported in the same
            // way as a bad size.
            MoPubLog.log(LOAD_FAILED,
                    ADAPTER_NAME,
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(),
                    MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            if (null != mLoadListener) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
    }

    @Override
    protected void onInvalidate() {
        // Acts only if load built a view. The listener is removed before the view is detached, and
        // a parent that is not a ViewGroup is left alone.
        if (null != nendAdView) {
            nendAdView.removeListener();
            ViewParent parent = nendAdView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(nendAdView);
            }
        }
    }

    @Nullable
    @Override
    protected LifecycleListener getLifecycleListener() {
        // No lifecycle listener is registered for this banner.
        return null;
    }

    @NonNull
    @Override
    protected String getAdNetworkId() {
        // no-op
        return "";
    }

    /**
     * Returns false without any SDK setup; nend is set up per view in load.
     */
    @Override
    protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull AdData adData) {
        // no-op
        return false;
    }

    @Nullable
    @Override
    protected View getAdView() {
        // Null until load builds a view, and stays null when validation or the size check fails.
        return nendAdView;
    }
}
