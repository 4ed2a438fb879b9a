/*
 * Packs everything the timeline screen needs to fill a lazy container into one Function1 that
 * takes the container's scope. The paging items, header data, sort state and the post, profile,
 * comic list, like and menu callbacks are captured at construction. invoke casts its argument to
 * LazyGridScope for selector 0, or to LazyListScope otherwise, and passes all eleven captured
 * values to gridContent or listContent. Both branches receive the same values in the same order,
 * so grid and list layouts are fed from identical state.
 */
package io.drasavia.ui.community.timeline;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TimelineScreenLazyBuilder implements Function1 {
    public final int selector;
    public final String title;
    /**
     * Stored by reference, not copied, so the content built from it sees later changes to this
     * same object.
     */
    public final LazyPagingItems items;
    public final float topPadding;
    public final Function0 onHeaderClick;
    public final SortType sortType;
    public final Function1 onSortTypeChange;
    public final Function1 onPostClick;
    public final Function1 onProfileClick;
    public final Function1 onComicListClick;
    /**
     * The like handler takes three arguments and the menu handler two, unlike the one-argument
     * click handlers above.
     */
    public final Function3 onLikeClick;
    public final Function2 onMenuClick;

    public TimelineScreenLazyBuilder(String title, LazyPagingItems items, float topPadding, Function0 onHeaderClick, SortType sortType, Function1 onSortTypeChange, Function1 onPostClick, Function1 onProfileClick, Function1 onComicListClick, Function3 onLikeClick, Function2 onMenuClick, int selector) {
        this.selector = selector;
        this.title = title;
        this.items = items;
        this.topPadding = topPadding;
        this.onHeaderClick = onHeaderClick;
        this.sortType = sortType;
        this.onSortTypeChange = onSortTypeChange;
        this.onPostClick = onPostClick;
        this.onProfileClick = onProfileClick;
        this.onComicListClick = onComicListClick;
        this.onLikeClick = onLikeClick;
        this.onMenuClick = onMenuClick;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every non-zero selector takes the list branch, so an instance meant for a grid must be
        // built with exactly 0.
        switch (this.selector) {
            case 0:
                return TimelineScreenKt.gridContent(this.title, this.items, this.topPadding, this.onHeaderClick, this.sortType, this.onSortTypeChange, this.onPostClick, this.onProfileClick, this.onComicListClick, this.onLikeClick, this.onMenuClick, (LazyGridScope) obj);
            default:
                return TimelineScreenKt.listContent(this.title, this.items, this.topPadding, this.onHeaderClick, this.sortType, this.onSortTypeChange, this.onPostClick, this.onProfileClick, this.onComicListClick, this.onLikeClick, this.onMenuClick, (LazyListScope) obj);
        }
    }
}
