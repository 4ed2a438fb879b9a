/*
 * invoke defers a call on an AnimationState: it returns SuspendAnimationKt.d(state) when kind is 0
 * and SuspendAnimationKt.i(state) for any other kind, negative values included.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class AnimationStateThunk implements Function0 {
    public final int kind;
    public final AnimationState state;

    public AnimationStateThunk(int kind, AnimationState animationState) {
        this.kind = kind;
        this.state = animationState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SuspendAnimationKt.d(this.state);
            default:
                return SuspendAnimationKt.i(this.state);
        }
    }
}
