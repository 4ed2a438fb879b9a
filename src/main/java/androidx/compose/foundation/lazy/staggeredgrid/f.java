/*
 * Captures a State and, when invoked with no arguments, passes it to the call selected by kind;
 * every nonzero kind takes the second branch.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import androidx.compose.material.ripple.RippleIndicationInstance;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class f implements Function0 {
    public final int kind;
    public final State state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LazyStaggeredGridItemProviderKt.a(this.state);
            default:
                return RippleIndicationInstance.a(this.state);
        }
    }

    public f(int kind, State state) {
        this.kind = kind;
        this.state = state;
    }
}
