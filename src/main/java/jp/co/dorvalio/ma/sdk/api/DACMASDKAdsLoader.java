package jp.co.dorvalio.ma.sdk.api;

import java.util.EventListener;

/**
 * <p>
 * 広告リクエストするための AdsRequestオブジェクトを受け取る
 * </p>
 *
 */
public interface DACMASDKAdsLoader extends EventListener {

    /**
     * <p>
     * 広告再生要求を実行
     * </p>
     */
    public void requestAds(DACMASDKAdsRequest requestAds);

    /**
     * <p>
     * 広告マネージャーローダーリスナー
     * </p>
     */
    public static interface AdsLoadedListener {

        /**
         * Called with the manager once an ads request has been loaded.
         */
        void onAdsManagerLoaded(DACMASDKAdsManagerLoadedEvent event);
    }


    /**
     * <p>
     * 広告マネージャーローダーリスナーの追加
     * </p>
     */
    public void addAdsLoadedListener(AdsLoadedListener listener);

    /**
     * <p>
     * 広告エラーリスナーの追加
     * </p>
     */
    void addAdErrorListener(DACMASDKAdErrorEvent.AdErrorListener listener);


    /**
     * <p>
     * ContentCompleteイベント通知用メソッド
     * </p>
     */
    void contentComplete();
}
