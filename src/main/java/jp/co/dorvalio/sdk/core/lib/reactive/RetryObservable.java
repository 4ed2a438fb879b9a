/*
 * Wraps a source publisher so that each error it reports resubscribes to the source after a
 * growing delay, up to a set number of errors, and only then passes the error on. Delays come from
 * waitMillis. Each scheduled retry is added to the inherited subscription, so cancelling that
 * subscription also cancels retries that are still waiting.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

import androidx.annotation.CheckResult;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * リトライオブザーバー
 *
 * @param <T> 処理内容の戻り値の型
 */
class RetryObservable<T> extends Observable<T> {

    /**
     * 再実行時のミリ秒
     */
    static final long BASE_WAIT_MS = 1000;
    /**
     * 再実行時のスリープの限界ミリ秒
     */
    static final long MAX_WAIT_MS = 8000;

    private final Publisher<T> source;
    /**
     * リトライ回数
     */
    private final int count;
    /**
     * スリープ時間
     */
    private final long baseMillis;
    /**
     * エラー数
     */
    private final AtomicInteger errorCount = new AtomicInteger();

    /**
     * count is how many errors get a retry, and baseMillis is the first delay, which doubles for
     * each later error.
     */
    RetryObservable(Subscription subscription, Publisher<T> source, int count, long baseMillis) {
        this.subscription = subscription;
        this.source = source;
        this.count = count;
        this.baseMillis = baseMillis;
    }

    /**
     * アクション
     *
     * @param s 購読（内容の受信を含む）
     */
    @Override
    public void actual(final Subscriber<? super T> s) {
        source.subscribe(new Subscriber<T>() {
            @Override
            public void onSubscription(Subscription subscription) {
                s.onSubscription(subscription);
            }

            @Override
            public void onCompleted() {
                s.onCompleted();
            }

            @Override
            public void onNext(T t) {
                s.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                // Nothing here resets the counter, so errors add up across every resubscription
                // made by this instance.
                int count = errorCount.addAndGet(1);
                // With count 2, errors 1 and 2 are retried and the third reaches the subscriber.
                if (count > RetryObservable.this.count) { // countは「エラー回数」
                    s.onError(e);
                } else {
                    // The retry runs actual again, so the subscriber gets onSubscription once more
                    // for the new attempt.
                    Subscription subscription = schedule(s, waitMillis(), TimeUnit.MILLISECONDS);
                    if (RetryObservable.this.subscription != null) {
                        RetryObservable.this.subscription.addSubscription(subscription);
                    }
                }
            }
        });
    }

    /**
     * @return 再実行時のスリープ時間を計算する
     */
    private long waitMillis() {
        // The exponent is errors minus one: with baseMillis 1000, errors 1, 2, 3 and 4 wait 1000,
        // 2000, 4000 and 8000 ms, and any later delay is capped at MAX_WAIT_MS.
        double p = Math.pow(2, errorCount.get() - 1);
        long wait = (long) (baseMillis * p);
        if (wait > MAX_WAIT_MS) {
            return MAX_WAIT_MS;
        }
        return wait;
    }

    /**
     * アクション実行（actual）を時間指定で行う
     *
     * @param s          購読
     * @param delay      スリープ時間
     * @param timeUnit   スリップ時間の単位
     * @return 購読ID
     */
    @CheckResult
    private Subscription schedule(final Subscriber<? super T> s, long delay, TimeUnit timeUnit) {
        // Wrapping the scheduled future lets a pending retry be cancelled through the Subscription
        // interface before it runs.
        return new SubscriptionFuture(DEFAULT_EXECUTOR.schedule(new Runnable() {
            @Override
            public void run() {
                actual(s);
            }
        }, delay, timeUnit));
    }

}
