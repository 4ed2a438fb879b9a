/*
 * Two-argument throwing action; Observable.create feeds it an Observer and a Subscription.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Callable2<T1, T2> {

    void call(T1 t1, T2 t2) throws Throwable;
}
