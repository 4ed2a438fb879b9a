/*
 * invoke casts the receiver according to kind. With kind 0 it casts to CoroutineScope and calls
 * InfiniteTransition$run$1$1.a; with any other kind it casts to SeekableTransitionState and calls
 * SeekableTransitionState.b. Either way it returns that call's result.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DeferredCallDispatcher implements Function0 {
    public final int kind;
    public final Object receiver;

    public DeferredCallDispatcher(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InfiniteTransition$run$1$1.a((CoroutineScope) this.receiver);
            default:
                return SeekableTransitionState.b((SeekableTransitionState) this.receiver);
        }
    }
}
