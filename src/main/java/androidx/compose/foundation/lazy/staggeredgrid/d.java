/*
 * Wraps one captured object and, when applied to a single input, routes to one of three calls
 * chosen by kind.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavGraphImpl;

import kotlin.jvm.functions.Function1;

public final class d implements Function1 {
    public final int kind;
    public final Object captured;

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 unbox the input as an Integer, so a non-Integer input throws
                // ClassCastException.
                return LazyStaggeredGridIntervalContent.b((Integer) input, this.captured);
            case 1:
                return LazyStaggeredGridIntervalContent.d((Integer) input, this.captured);
            default:
                return NavGraphImpl.b(this.captured, (NavDestination) input);
        }
    }

    /**
     * The captured object comes first and the selector second.
     */
    public d(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }
}
