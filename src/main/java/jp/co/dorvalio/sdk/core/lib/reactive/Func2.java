package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Func2<R, A1, A2> {

    R apply(A1 a1, A2 a2) throws Throwable;
}
