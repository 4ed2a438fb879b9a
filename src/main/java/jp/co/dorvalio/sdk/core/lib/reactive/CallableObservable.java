/*
 * Adapts a Callable1 that pushes values into an Observer: on subscription the operator runs on the
 * worker thread with an Observer that forwards each call straight to the subscriber.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

class CallableObservable<T> extends Observable<T> {

    private final Callable1<Observer<T>> operator;

    CallableObservable(Callable1<Observer<T>> operator) {
        this.operator = operator;
    }

    @Override
    public void actual(final Subscriber<? super T> subscriber) {
        try {
            // Anything the operator throws is delivered as onError; no state is kept here, so the
            // operator alone decides which calls are made and in what order.
            operator.call(new Observer<T>() {
                @Override
                public void onCompleted() {
                    subscriber.onCompleted();
                }

                @Override
                public void onNext(T data) {
                    subscriber.onNext(data);
                }

                @Override
                public void onError(Throwable t) {
                    subscriber.onError(t);
                }
            });
        } catch (Throwable th) {
            subscriber.onError(th);
        }
    }
}
