package jp.co.dorvalio.sdk.core.lib.reactive;

/**
 * 購読用インターフェース
 *
 * @param <T> データの種類
 */
public interface Subscriber<T> extends Observer<T> {

    /**
     * 購読を受け取る
     *
     * @param subscription 購読ID
     */
    void onSubscription(Subscription subscription);
}
