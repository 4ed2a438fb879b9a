/*
 * Subscribes one shared subscriber to several observables and passes on only the first value any
 * of them emits, followed by onCompleted. If none emits, it ends once every source has finished:
 * with onError if the last to finish failed, with onCompleted otherwise. The first flag ensures at
 * most one terminal signal reaches the downstream subscriber.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class FirstObservable<T> extends Observable<T> {

    private final List<Observable<? extends T>> observables;

    FirstObservable(List<Observable<? extends T>> observables) {
        this.observables = observables;
    }

    @Override
    public void actual(Subscriber<? super T> subscriber) {
        // Sources are subscribed in list order, but each runs as its own executor task, so which
        // value comes first depends on timing.
        FirstSubscriber sub = new FirstSubscriber<T>(subscriber, observables);
        for (Observable<? extends T> o : observables) {
            o.subscribe(sub);
        }
    }

    private static class FirstSubscriber<T> implements Subscriber<T> {

        private final AtomicBoolean first = new AtomicBoolean(true);
        /**
         * Counts sources that have ended, whether by error or by completion.
         */
        private final AtomicInteger errorCount = new AtomicInteger();
        private final Subscriber<? super T> source;
        private final List<Observable<? extends T>> observables;
        private Subscription subscription;

        private FirstSubscriber(Subscriber<? super T> source,
                                List<Observable<? extends T>> observables) {
            this.source = source;
            this.observables = observables;
        }

        @Override
        public void onSubscription(Subscription sub) {
            subscription = sub;
            source.onSubscription(subscription);
        }

        @Override
        public void onNext(T t) {
            // getAndSet lets exactly one onNext through even when sources emit on different
            // threads; later values are dropped, and only the subscription stored last is
            // cancelled.
            if (first.getAndSet(false)) {
                source.onNext(t);
                source.onCompleted();
                if (subscription != null) {
                    subscription.cancel();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error is reported only after every source has ended without a value and the last
            // of them failed, and it is the last error that is passed on.
            if (errorCount.addAndGet(1) == observables.size() && first.getAndSet(false)) {
                source.onError(t);
            }
        }

        @Override
        public void onCompleted() {
            // Example with three sources ending error, complete, complete: the third call brings
            // the count to 3 and sends one onCompleted, and the earlier error is not passed on.
            if (errorCount.addAndGet(1) == observables.size() && first.getAndSet(false)) {
                source.onCompleted();
            }
        }
    }
}
