/*
 * Serves two different three-argument composable callbacks through one class. What the stored
 * source means depends on kind.
 */
package io.drasavia.ui.screens.mylist.select;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class PagerListComposable implements Function3 {
    public final int kind;
    public final Object source;

    public PagerListComposable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                // kind 0 casts source to a PagerState and the first argument to a List for
                // pagerListContent. Any other kind casts source to a String and the first argument
                // to a LazyItemScope for lazyItemHeader. A source of the wrong type fails with
                // ClassCastException only when invoked.
                return MyListSelectScreenKt.pagerListContent((PagerState) this.source, (List) first, (Composer) second, ((Integer) third).intValue());
            default:
                return MyListSelectScreenKt.lazyItemHeader((String) this.source, (LazyItemScope) first, (Composer) second, ((Integer) third).intValue());
        }
    }
}
