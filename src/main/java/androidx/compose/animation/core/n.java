/*
 * Wraps one of two TransitionKt functions as a Function1 that receives a DisposableEffectScope,
 * capturing a Transition and a kind that picks which function runs.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class n implements Function1 {
    // selects which effect body invoke runs
    public final int kind;
    public final Transition transition;

    public n(Transition transition, int i) {
        this.kind = i;
        this.transition = transition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TransitionKt.h(this.transition, (DisposableEffectScope) obj);
            // Any kind other than 0, not only 1, runs TransitionKt.c.
            default:
                return TransitionKt.c(this.transition, (DisposableEffectScope) obj);
        }
    }
}
