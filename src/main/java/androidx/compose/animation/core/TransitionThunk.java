/*
 * invoke defers a call on a Transition: it returns Transition.a(transition) when kind is 0 and
 * Transition.c(transition) for every other kind. The constructor takes the transition first and
 * kind second.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class TransitionThunk implements Function0 {
    public final int kind;
    public final Transition transition;

    public TransitionThunk(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Transition.a(this.transition);
            default:
                return Transition.c(this.transition);
        }
    }
}
