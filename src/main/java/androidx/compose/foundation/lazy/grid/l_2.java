/*
 * Wraps one of four grid callbacks as a one-argument function. The selector decides how the
 * captured target and the input are cast: the input is an index, a scroll delta, or a list. Each
 * branch casts both values, so a mismatched selector, target and input throws ClassCastException.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class l_2 implements Function1<Object, Object> {

    public final int a;
    public final Object b;


    public l_2(Object target, int selector) {
        this.a = selector;
        this.b = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0: {
                LazyGridSpanLayoutProvider provider = (LazyGridSpanLayoutProvider) this.b;
                // This route unboxes an Integer index.
                int index = (Integer) input;
                return LazyGridKt$rememberLazyGridMeasurePolicy$1$1.a(provider, index);
            }
            case 1: {
                LazyGridState state = (LazyGridState) this.b;
                // This route unboxes a Float, while case 0 unboxes an Integer; passing the wrong
                // box type throws ClassCastException.
                float delta = (Float) input;
                return LazyGridState.d(state, delta);
            }
            case 2: {
                LazyLayoutCacheWindow window = (LazyLayoutCacheWindow) this.b;
                List list = (List) input;
                return ((LazyGridState.Companion) null).d(window, list);
            }
            default:
            {
                LazyGridPrefetchStrategy strategy = (LazyGridPrefetchStrategy) this.b;
                List list = (List) input;
                return ((LazyGridState.Companion) null).c(strategy, list);
            }
        }
    }
}
