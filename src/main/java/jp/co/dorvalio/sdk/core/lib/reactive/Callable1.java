/*
 * One-argument throwing action; Observable.create feeds it an Observer to emit through.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Callable1<T1> {

    void call(T1 t1) throws Throwable;
}
