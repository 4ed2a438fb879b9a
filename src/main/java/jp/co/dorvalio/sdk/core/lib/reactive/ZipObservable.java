/*
 * Combines two publishers pairwise: the nth left value and the nth right value go through the
 * operator, and each result is sent to the subscriber. Values from each side are buffered in
 * lists. Completion is reported only after both sides have completed. Both inner subscriptions are
 * forwarded to the subscriber and also added to the inherited subscription, so cancelling that
 * subscription stops both sides.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ジッパーオブザーバー
 *
 * @param <R> 処理内容の戻り値の型
 * @param <A1>  処理内容の第一引数の型
 * @param <A2>  処理内容の第二引数の型
 */
class ZipObservable<R, A1, A2> extends Observable<R> {

    /**
     * The buffers are never trimmed, so every value received stays in them for the life of this
     * instance.
     */
    private final CopyOnWriteArrayList<A1> lefts = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<A2> rights = new CopyOnWriteArrayList<>();
    private final AtomicInteger completedCount = new AtomicInteger();

    private final Func2<? extends R, ? super A1, ? super A2> operator;
    private final Publisher<? extends A1> left;
    private final Publisher<? extends A2> right;

    ZipObservable(Func2<? extends R, ? super A1, ? super A2> operator, Observable<? extends A1> left, Observable<? extends A2> right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    /**
     * アクション
     *
     * @param s 購読（内容の受信を含む）
     */
    @Override
    public void actual(final Subscriber<? super R> s) {
        // Read once so that both inner subscribers register with the same parent subscription.
        final Subscription current = this.subscription;
        left.subscribe(new Subscriber<A1>() {
            @Override
            public void onSubscription(Subscription sub) {
                s.onSubscription(sub);
                if (current != null) {
                    current.addSubscription(sub);
                }
            }

            @Override
            public void onCompleted() {
                // Whichever side completes second triggers the single onCompleted.
                int count = completedCount.addAndGet(1);
                if (count == 2) {
                    s.onCompleted();
                }
            }

            @Override
            public void onNext(A1 a) {
                try {
                    // Appending and pairing under one lock keeps the size passed as the index in
                    // step with the value just added, even while the other side is delivering.
                    synchronized (ZipObservable.this) {
                        lefts.add(a);
                        doing(s, lefts.size());
                    }
                } catch (Throwable e) {
                    // An exception from the operator or from the subscriber's onNext goes to
                    // onError.
                    s.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                s.onError(error);
            }
        });
        right.subscribe(new Subscriber<A2>() {
            @Override
            public void onSubscription(Subscription sub) {
                s.onSubscription(sub);
                if (current != null) {
                    current.addSubscription(sub);
                }
            }

            @Override
            public void onCompleted() {
                int count = completedCount.addAndGet(1);
                if (count == 2) {
                    s.onCompleted();
                }
            }

            @Override
            public void onNext(A2 a) {
                try {
                    synchronized (ZipObservable.this) {
                        rights.add(a);
                        doing(s, rights.size());
                    }
                } catch (Throwable e) {
                    s.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                s.onError(error);
            }
        });
    }

    /**
     * 左右の値を用いて処理を行う
     *
     * @param s     購読
     * @param index 選択インデックス値
     */
    private void doing(Subscriber<? super R> s, int index) throws Throwable {
        synchronized (this) {
            int lsize = lefts.size();
            int rsize = rights.size();
            // A pair is emitted by whichever side fills it. With two lefts and one right buffered,
            // the second right calls doing(s, 2), both sizes are at least 2, and
            // operator(lefts[1], rights[1]) is emitted.
            if (lsize < index || rsize < index) {
                return;
            }
            A1 a1 = lefts.get(index - 1);
            A2 a2 = rights.get(index - 1);
            s.onNext(operator.apply(a1, a2));
        }
    }
}
