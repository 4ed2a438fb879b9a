/*
 * invoke takes one argument and unboxes it as a Long, so a null or non-Long argument throws. It
 * passes that long with the stored state to SeekableTransitionState.c when kind is 0, or to
 * SeekableTransitionState.a for any other kind.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class SeekableStateLongFunction implements Function1 {
    public final int kind;
    public final SeekableTransitionState state;

    public SeekableStateLongFunction(SeekableTransitionState seekableTransitionState, int kind) {
        this.kind = kind;
        this.state = seekableTransitionState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int kind = this.kind;
        Long boxed = (Long) value;
        switch (kind) {
            case 0:
                return SeekableTransitionState.c(this.state, boxed.longValue());
            default:
                return SeekableTransitionState.a(this.state, boxed.longValue());
        }
    }
}
