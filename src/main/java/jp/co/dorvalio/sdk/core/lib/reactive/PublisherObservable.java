/*
 * Turns any Publisher into an Observable: when subscribed, actual runs on the worker thread and
 * simply subscribes the given publisher with the same subscriber, so the publisher's callbacks
 * arrive without a handler hop.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

class PublisherObservable<T> extends Observable<T> {

    private final Publisher<T> publisher;

    PublisherObservable(Publisher<T> publisher) {
        this.publisher = publisher;
    }

    public static <T> Observable<T> create(Publisher<T> publisher) {
        return new PublisherObservable<>(publisher);
    }


    @Override
    public void actual(Subscriber<? super T> subscriber) {
        publisher.subscribe(subscriber);
    }
}
