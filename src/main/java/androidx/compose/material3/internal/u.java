/*
 * Defers a read of a captured State: kind 0 evaluates TextFieldImplKt.k and any other kind
 * TextFieldImplKt.f, calling it anew on each invoke.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class u implements Function0 {
    public final int a;
    public final State b;

    public u(int kind, State state) {
        this.a = kind;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return TextFieldImplKt.k(this.b);
            default:
                return TextFieldImplKt.f(this.b);
        }
    }
}
