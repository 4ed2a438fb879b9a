/*
 * Ties a scheduled task's future to child subscriptions, so one cancel stops the task and then
 * cancels and forgets every child added so far.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * 購読Future
 */
class SubscriptionFuture implements Subscription {

    /**
     * 購読Future
     */
    @NonNull
    private final Future<?> future;
    /**
     * 購読キャンセル対象となる子の購読
     */
    @NonNull
    private final CopyOnWriteArrayList<Subscription> child;

    /**
     * コンストラクタ
     *
     * @param future 購読Future
     */
    SubscriptionFuture(@NonNull Future<?> future) {
        this.future = future;
        this.child = new CopyOnWriteArrayList<>();
    }

    /**
     * 子の購読を追加する
     *
     * @param subscription 購読ID
     */
    @Override
    public void addSubscription(@NonNull Subscription subscription) {
        // The lock makes an add wait for any cancel in progress, so a child is either cancelled by
        // that call or kept for the next one.
        synchronized (child) {
            child.add(subscription);
        }
    }

    /**
     * 購読キャンセル処理を行う
     */
    @Override
    public void cancel() {
        // cancel(true) may interrupt a running task, and the children are cancelled even when the
        // future was already cancelled.
        if (!future.isCancelled()) {
            future.cancel(true);
        }
        synchronized (child) {
            for (Subscription s : child) {
                s.cancel();
            }
            child.clear();
        }
    }
}
