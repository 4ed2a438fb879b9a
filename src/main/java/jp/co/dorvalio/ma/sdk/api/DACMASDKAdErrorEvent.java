/*
 * Carries a DACMASDKAdError to AdErrorListener implementations through onAdError.
 */
package jp.co.dorvalio.ma.sdk.api;

/**
 * <p>
 * 広告再生中に発生したエラー内容を通知
 * </p>
 */
public interface DACMASDKAdErrorEvent {

    public static interface AdErrorListener {
        void onAdError(DACMASDKAdErrorEvent adErrorEvent);
    }

    DACMASDKAdError getError();
}
