package jp.co.dorvalio.sdk.core.lib.reactive;

import androidx.annotation.NonNull;

/**
 * 購読インターフェース
 */
public interface Subscription {

    /**
     * 購読を追加する
     *
     * @param subscription 購読ID
     */
    void addSubscription(@NonNull Subscription subscription);

    /**
     * 購読を取り消す
     */
    void cancel();
}
