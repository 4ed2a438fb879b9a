/*
 * Wraps a list or grid state factory call as a no-argument function. Two captured ints and a
 * prefetch strategy are passed along. Selector 0 takes the list route; every other value takes the
 * grid route and needs a LazyGridPrefetchStrategy.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0<Object> {

    public final int a;
    public final int b;
    public final int c;
    public final Object d;


    /**
     * The strategy is stored untyped, and only the branch taken casts it, so a strategy of the
     * wrong kind fails on invoke rather than here.
     */
    public l_2(int first, int second, int selector, Object strategy) {
        this.a = selector;
        this.b = first;
        this.c = second;
        this.d = strategy;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                int second = this.c;
                LazyListPrefetchStrategy strategy = (LazyListPrefetchStrategy) this.d;
                return LazyListStateKt.b(this.b, second, strategy);
            }
            default:
            {
                int second = this.c;
                LazyGridPrefetchStrategy strategy = (LazyGridPrefetchStrategy) this.d;
                return LazyGridStateKt.e(this.b, second, strategy);
            }
        }
    }
}
