/*
 * Subscribes one shared subscriber to several observables, gathers every value they emit into one
 * list, and emits that list once, followed by onCompleted, after all of them have completed. The
 * first error is passed on at once and stops the list from ever being emitted; later errors are
 * ignored.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class MergeObservable<T> extends Observable<List<T>> {
    private final List<Observable<? extends T>> observables;

    MergeObservable(List<Observable<? extends T>> observables) {
        this.observables = observables;
    }

    @Override
    public void actual(Subscriber<? super List<T>> subscriber) {
        MergeSubscriber sub = new MergeSubscriber<T>(subscriber, observables.size());
        for (Observable<? extends T> o : observables) {
            o.subscribe(sub);
        }
    }

    private static class MergeSubscriber<T> implements Subscriber<T> {

        private final AtomicInteger completedCount = new AtomicInteger(0);
        private final AtomicBoolean errorCheck = new AtomicBoolean(true);
        /**
         * Thread-safe because sources call onNext from different worker threads; entries follow
         * arrival order, not source order.
         */
        private final CopyOnWriteArrayList<T> values = new CopyOnWriteArrayList<>();
        private final Subscriber<? super List<T>> source;
        /**
         * Number of sources that must complete before the list is emitted.
         */
        private final int observables;
        private Subscription subscription;

        private MergeSubscriber(Subscriber<? super List<T>> source, int observables) {
            this.source = source;
            this.observables = observables;
        }

        @Override
        public void onSubscription(Subscription sub) {
            subscription = sub;
            source.onSubscription(subscription);
        }

        @Override
        public void onCompleted() {
            // Example with two sources emitting a, then b and c: the second onCompleted brings the
            // count to 2, so downstream receives this same list, [a, b, c] in arrival order. After
            // an error the check fails first and nothing is counted.
            if (errorCheck.get() && completedCount.addAndGet(1) == observables) {
                source.onNext(values);
                source.onCompleted();
            }
        }

        @Override
        public void onNext(T t) {
            values.add(t);
        }

        @Override
        public void onError(Throwable t) {
            if (errorCheck.getAndSet(false)) {
                source.onError(t);
                // Only the subscription stored by the latest onSubscription is cancelled.
                if (subscription != null) {
                    subscription.cancel();
                }
            }
        }
    }
}
