/*
 * Wraps a list or grid state factory call that takes a cache window and two ints as a no-argument
 * function. Selector 0 goes to the list call and every other value to the grid call.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class m implements Function0<Object> {

    public final int a;
    public final LazyLayoutCacheWindow b;
    public final int c;
    public final int d;


    public m(LazyLayoutCacheWindow window, int first, int second, int selector) {
        this.a = selector;
        this.b = window;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object invoke() {
        // The captured values are read once before the switch, and both routes pass them in the
        // same order: window, first, second.
        LazyLayoutCacheWindow window = this.b;
        int first = this.c;
        int second = this.d;
        switch (this.a) {
            case 0: {
                return LazyListStateKt.a(window, first, second);
            }
            default:
            {
                return LazyGridStateKt.b(window, first, second);
            }
        }
    }
}
