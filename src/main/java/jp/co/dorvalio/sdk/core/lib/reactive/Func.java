package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Func<R> {

    R apply() throws Throwable;
}
