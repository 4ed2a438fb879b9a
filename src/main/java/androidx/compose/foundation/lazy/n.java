/*
 * Wraps one of six lazy list callbacks as a one-argument function. The selector decides how the
 * captured object and the input are cast. The input can be a placement scope, a prefetch result
 * scope, an index, a scroll delta, or a list. A selector, target and input that do not match throw
 * ClassCastException in the branch taken.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class n implements Function1<Object, Object> {

    public final int a;
    public final Object b;


    public n(Object target, int selector) {
        this.a = selector;
        this.b = target;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0: {
                Placeable placeable = (Placeable) this.b;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) input;
                // The captured placeable and the placement scope are passed on together when
                // placement runs.
                return ParentSizeNode.a(placeable, scope);
            }
            case 1: {
                Function2 block = (Function2) this.b;
                LazyListPrefetchResultScope scope = (LazyListPrefetchResultScope) input;
                return LazyListCacheWindowScope.a(block, scope);
            }
            case 2: {
                LazyListMeasuredItemProvider provider = (LazyListMeasuredItemProvider) this.b;
                // The index is unboxed from an Integer, so a null input throws
                // NullPointerException.
                int index = (Integer) input;
                return LazyListMeasureKt.c(provider, index);
            }
            case 3: {
                LazyListState state = (LazyListState) this.b;
                // The delta is unboxed from a Float, unlike the Integer index in case 2.
                float delta = (Float) input;
                return LazyListState.d(state, delta);
            }
            case 4: {
                LazyListPrefetchStrategy strategy = (LazyListPrefetchStrategy) this.b;
                List list = (List) input;
                return ((LazyListState.Companion) null).d(strategy, list);
            }
            // Every selector above 4 reaches this branch, which needs the captured object to be a
            // LazyLayoutCacheWindow.
            default:
            {
                LazyLayoutCacheWindow window = (LazyLayoutCacheWindow) this.b;
                List list = (List) input;
                return ((LazyListState.Companion) null).b(window, list);
            }
        }
    }
}
