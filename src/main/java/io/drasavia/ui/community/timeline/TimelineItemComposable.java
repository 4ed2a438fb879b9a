/*
 * Stores the header's top padding, title and click callback as item content for either a lazy grid
 * or a lazy list. Selector 0 passes them with a LazyGridItemScope to gridHeaderItem. Any other
 * selector passes them with a LazyItemScope to listHeaderItem. Both calls also receive the
 * Composer and an int.
 */
package io.drasavia.ui.community.timeline;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class TimelineItemComposable implements Function3 {
    public final int selector;
    public final float topPadding;
    public final String title;
    public final Function0 onHeaderClick;

    public TimelineItemComposable(float topPadding, String title, Function0 onHeaderClick, int i) {
        this.selector = i;
        this.topPadding = topPadding;
        this.title = title;
        this.onHeaderClick = onHeaderClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is cast according to the selector. An instance built for a grid must
        // be used only as grid item content, and one built for a list only as list item content.
        switch (this.selector) {
            case 0:
                return TimelineScreenKt.gridHeaderItem(this.topPadding, this.title, this.onHeaderClick, (LazyGridItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return TimelineScreenKt.listHeaderItem(this.topPadding, this.title, this.onHeaderClick, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
