/*
 * Receiver of values, one error, or completion from an Observable.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Observer<T> {

    void onNext(T t);

    void onError(Throwable t);

    void onCompleted();
}
