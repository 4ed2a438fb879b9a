/*
 * Adapts a one-argument callback to one of two grid prefetch calls. The selector is fixed at
 * construction and picks the route; invoke passes the captured target and item index along with
 * the scope it receives.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function1<Object, Object> {

    public final int a;
    public final Object c;
    public final int b;


    /**
     * The parameter order is target, index, selector, which differs from the order the fields are
     * assigned in.
     */
    public a_2(Object target, int index, int selector) {
        this.a = selector;
        this.c = target;
        this.b = index;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0: {
                int index = this.b;
                LazyGridPrefetchResultScope scope = (LazyGridPrefetchResultScope) input;
                return LazyGridCacheWindowScope.a((Function2) this.c, index, scope);
            }
            // Any selector other than 0 lands here. The target must then be a LazyGridState and
            // the input a NestedPrefetchScope, or the casts throw ClassCastException.
            default:
            {
                int index = this.b;
                NestedPrefetchScope scope = (NestedPrefetchScope) input;
                return LazyGridState.c((LazyGridState) this.c, index, scope);
            }
        }
    }
}
