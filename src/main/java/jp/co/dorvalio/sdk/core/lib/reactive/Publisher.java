/*
 * Anything a Subscriber can subscribe to; Observable implements it.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Publisher<T> {

    void subscribe(Subscriber<? super T> subscriber);
}
