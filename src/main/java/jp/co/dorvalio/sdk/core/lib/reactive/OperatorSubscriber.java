/*
 * Publisher behind map: subscribes to the source and passes each value through the operator before
 * handing it on, while subscription, completion and errors pass through unchanged.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

class OperatorSubscriber<R, T> implements Publisher<R> {

    private final Publisher<T> source;
    private final Func1<? extends R, ? super T> operator;

    OperatorSubscriber(Publisher<T> source, Func1<? extends R, ? super T> operator) {
        this.source = source;
        this.operator = operator;
    }

    @Override
    public void subscribe(final Subscriber<? super R> subscriber) {
        source.subscribe(new Subscriber<T>() {
            @Override
            public void onSubscription(Subscription s) {
                subscriber.onSubscription(s);
            }

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onNext(T o) {
                // If the operator throws, that value becomes onError, but the source keeps
                // running, so more values and onCompleted can still follow; e.g. with a
                // BitmapConverter, one failed response yields onError only for that value.
                try {
                    R data = operator.apply(o);
                    subscriber.onNext(data);
                } catch (Throwable th) {
                    subscriber.onError(th);
                }
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }
        });
    }
}
