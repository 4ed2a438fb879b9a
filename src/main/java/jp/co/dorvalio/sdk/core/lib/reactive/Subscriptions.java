/*
 * Groups subscriptions so that one cancel stops all of them; cancel empties the list, so the group
 * can be reused afterwards.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 購読保持
 */
public class Subscriptions implements Subscription {

    /**
     * 購読サブスクリプション
     */
    @NonNull
    private final CopyOnWriteArrayList<Subscription> subscriptions;

    /**
     * コンストラクタ
     */
    public Subscriptions() {
        this.subscriptions = new CopyOnWriteArrayList<>();
    }

    /**
     * 購読を追加
     *
     * @param subscription 購読
     */
    @Override
    public void addSubscription(@NonNull Subscription subscription) {
        synchronized (subscriptions) {
            subscriptions.add(subscription);
        }
    }

    /**
     * 購読キャンセル
     */
    @Override
    public void cancel() {
        // Holding the lock while cancelling keeps additions from slipping in between the loop and
        // clear.
        synchronized (subscriptions) {
            for (Subscription subscription : subscriptions) {
                subscription.cancel();
            }
            subscriptions.clear();
        }
    }

    /**
     * サブスクリプションのクリア
     */
    public void clear() {
        // Unlike cancel, clear only forgets the children and does not cancel them.
        synchronized (subscriptions) {
            subscriptions.clear();
        }
    }
}
