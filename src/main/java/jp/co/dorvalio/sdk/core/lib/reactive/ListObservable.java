/*
 * Emits each list element in order, then onCompleted, all within one worker task; an empty list
 * yields only completion.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

import java.util.List;

class ListObservable<T> extends Observable<T> {

    private final List<T> values;

    ListObservable(List<T> values) {
        this.values = values;
    }

    @Override
    public void actual(Subscriber<? super T> subscriber) {
        for (T value : values) {
            subscriber.onNext(value);
        }
        subscriber.onCompleted();
    }
}
