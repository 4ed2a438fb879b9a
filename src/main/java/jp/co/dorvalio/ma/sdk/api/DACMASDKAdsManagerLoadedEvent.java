package jp.co.dorvalio.ma.sdk.api;

/**
 * <p>
 * 広告再生を制御するマネージャーの読込・更新通知
 * </p>
 *
 */
public interface DACMASDKAdsManagerLoadedEvent {

    /**
     * <p>
     * 広告再生を制御するマネージャーを取得
     * </p>
     */
    DACMASDKAdsManager getAdsManager();
}
