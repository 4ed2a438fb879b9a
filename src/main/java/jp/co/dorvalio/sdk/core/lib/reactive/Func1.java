package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Func1<R, A1> {

    R apply(A1 a1) throws Throwable;
}
