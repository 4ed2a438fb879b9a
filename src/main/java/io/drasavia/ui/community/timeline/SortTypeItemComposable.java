/*
 * Captures the current sort type and its change callback as item content for either a lazy grid or
 * a lazy list. Selector 0 casts the first argument to LazyGridItemScope and calls gridSortItem.
 * Any other selector casts it to LazyItemScope and calls listSortItem. Both calls also receive the
 * Composer and an int.
 */
package io.drasavia.ui.community.timeline;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SortTypeItemComposable implements Function3 {
    public final int selector;
    public final SortType sortType;
    public final Function1 onSortTypeChange;

    public SortTypeItemComposable(SortType sortType, Function1 function1, int i) {
        this.selector = i;
        this.sortType = sortType;
        this.onSortTypeChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The selector must match the container that uses this lambda. Passing a grid item scope
        // to an instance built for a list, or the reverse, fails the cast.
        switch (this.selector) {
            case 0:
                return TimelineScreenKt.gridSortItem(this.sortType, this.onSortTypeChange, (LazyGridItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return TimelineScreenKt.listSortItem(this.sortType, this.onSortTypeChange, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
