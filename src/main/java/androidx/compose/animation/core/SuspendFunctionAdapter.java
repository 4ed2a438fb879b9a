/*
 * With kind 0, the stored function must be a Function2 and the argument an AnimationScope, and
 * both go to SuspendAnimationKt.j. With any other kind, the function must be a Function1 and the
 * argument a Long, which is unboxed for SuspendAnimationKt.g.
 */
package androidx.compose.animation.core;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuspendFunctionAdapter implements Function1 {
    public final int kind;
    public final Function function;

    public SuspendFunctionAdapter(Function function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SuspendAnimationKt.j((Function2) this.function, (AnimationScope) value);
            default:
                return SuspendAnimationKt.g((Function1) this.function, ((Long) value).longValue());
        }
    }
}
