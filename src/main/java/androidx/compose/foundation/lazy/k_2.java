/*
 * Wraps one of three state factory calls as a no-argument function. Two captured ints are passed
 * in the order they were given. Selector 0 goes to the list call, 1 to the grid call, and every
 * other value to the staggered grid call.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import kotlin.jvm.functions.Function0;

public final class k_2 implements Function0<Object> {

    public final int a;
    public final int b;
    public final int c;


    /**
     * The selector is the last argument but is stored first.
     */
    public k_2(int first, int second, int selector) {
        this.a = selector;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                return LazyListStateKt.c(this.b, this.c);
            }
            case 1: {
                return LazyGridStateKt.a(this.b, this.c);
            }
            default:
            {
                return LazyStaggeredGridStateKt.a(this.b, this.c);
            }
        }
    }
}
