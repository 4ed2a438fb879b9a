/*
 * Reports an ad playback event as an AdEventType plus the DACMASDKAd it concerns, and passes it to
 * AdEventListener.onAdEvent.
 */
package jp.co.dorvalio.ma.sdk.api;

import java.util.EventListener;

/**
 * <p>
 * 広告再生中に発生アイベントを通知
 * </p>
 */
public interface DACMASDKAdEvent extends EventListener {

    public enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, CLICKED, COMPLETED, FIRST_QUARTILE, LOG, MIDPOINT,
        PAUSED, RESUMED, SKIPPED, STARTED, TAPPED, THIRD_QUARTILE,
    }

    /** 広告再生イベント購読interface */
    public static interface AdEventListener {
        void onAdEvent(DACMASDKAdEvent adEvent);
    }

    DACMASDKAd getAd();

    AdEventType getType();
}
