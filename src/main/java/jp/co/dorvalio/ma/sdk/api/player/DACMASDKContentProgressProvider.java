package jp.co.dorvalio.ma.sdk.api.player;

/**
 * DAC ad playerのプログレス状況を取得する(コンテンツ向けの)インターフェースを定義します。
 */
public interface DACMASDKContentProgressProvider {
	
    /**
     * コンテンツの再生状況を取得します。
     * @return the current DACMASDKVideoProgressUpdate or sentinel value
     */
    DACMASDKVideoProgressUpdate getContentProgress();
}
