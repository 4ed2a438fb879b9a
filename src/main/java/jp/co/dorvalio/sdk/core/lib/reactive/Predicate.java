/*
 * Throwing test on one value, used by Observable.filter.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Predicate<A1> {

    boolean apply(A1 a1) throws Throwable;
}
