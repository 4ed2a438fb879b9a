/*
 * Zero-argument action that may throw any Throwable, returning nothing.
 */
package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Callable {

    void call() throws Throwable;
}
