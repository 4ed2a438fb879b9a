package jp.co.dorvalio.sdk.core.lib.reactive;

public interface Func3<R, A1, A2, A3> {

    R apply(A1 a1, A2 a2, A3 a3) throws Throwable;
}
