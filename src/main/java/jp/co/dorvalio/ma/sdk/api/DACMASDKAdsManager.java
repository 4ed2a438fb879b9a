package jp.co.dorvalio.ma.sdk.api;

/**
 * Manages playback of ads.
 */
public interface DACMASDKAdsManager {

    /**
     * 広告再生マネージャー初期化処理
     */
    public void init();

    /**
     * <p>
     * 広告再生
     * </p>
     */
    public void start();

    /**
     * Pauses the current ad; resume() continues it.
     */
    public void pause();

    public void resume();

    public void skip();

    /**
     * Releases the manager; it is not expected to be used after this call.
     */
    public void destroy();

    /**
     * <p>
     * 広告リスナーの追加
     * </p>
     */
    public void addAdErrorListener(DACMASDKAdErrorEvent.AdErrorListener errorListener);

    /**
     * <p>
     * 広告リスナーの削除
     * </p>
     */
    public void removeAdErrorListener(DACMASDKAdErrorEvent.AdErrorListener errorListener);

    /**
     * <p>
     * 広告イベントリスナーの追加
     * </p>
     */
    public void addAdEventListener(DACMASDKAdEvent.AdEventListener adEventListener);

    /**
     * <p>
     * 広告イベントリスナーの削除
     * </p>
     */
    public void removeAdEventListener(DACMASDKAdEvent.AdEventListener adEventListener);

    /**
     * <p>
     * 現在再生中の内容をVast広告を取得
     * </p>
     */
    public DACMASDKAd getCurrentAd();
}
