/*
 * Wraps one of two grid measuring calls as a function of an item index. The selector chooses the
 * call, and two captured objects are passed before the index.
 */
package androidx.compose.foundation.lazy.grid;

import kotlin.jvm.functions.Function1;

public final class k_2 implements Function1<Object, Object> {

    public final int a;
    public final Object b;
    public final Object c;


    public k_2(int selector, Object first, Object second) {
        this.a = selector;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object input) {
        int selector = this.a;
        // The index is unboxed before the switch, so both routes require an Integer input.
        int index = (Integer) input;
        switch (selector) {
            case 0: {
                return LazyGridKt$rememberLazyGridMeasurePolicy$1$1.c((LazyGridSpanLayoutProvider) this.b,
                        (LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1) this.c, index);
            }
            default:
            {
                LazyGridMeasuredLineProvider lineProvider = (LazyGridMeasuredLineProvider) this.b;
                LazyGridMeasuredItemProvider itemProvider = (LazyGridMeasuredItemProvider) this.c;
                return LazyGridMeasureKt.b(lineProvider, itemProvider, index);
            }
        }
    }
}
