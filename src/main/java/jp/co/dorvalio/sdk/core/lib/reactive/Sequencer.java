package jp.co.dorvalio.sdk.core.lib.reactive;

/**
 * データの配信順番制御用インターフェース
 *
 * @param <T> データの種類
 */
public interface Sequencer<T> {

    /**
     * エラー通知
     *
     * @param error エラー情報
     */
    void onError(Throwable error);

    /**
     * データの受信
     *
     * @param t データ
     */
    void onNext(T t);

}
