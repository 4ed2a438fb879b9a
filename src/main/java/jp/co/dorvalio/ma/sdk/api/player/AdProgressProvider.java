package jp.co.dorvalio.ma.sdk.api.player;

/**
 * DAC ad playerのプログレス状況を取得する(広告向けの)インターフェースを定義します。
 */
public interface AdProgressProvider {

    /**
     * 広告の再生状況を取得します。
     * @return the current DACMASDKVideoProgressUpdate or sentinel value
     */
    DACMASDKVideoProgressUpdate getAdProgress();
}
