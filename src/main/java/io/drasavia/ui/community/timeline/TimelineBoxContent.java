/*
 * Captures the timeline screen's grid and list scroll states, search query, scale, sort type,
 * paging items and callbacks, and replays them into TimelineScreenKt.timelineBoxContent each time
 * it is called as box content. Invoke casts its three arguments to BoxScope, Composer and an int
 * of change flags. It appends those three after the captured values in the forwarded call, so the
 * argument order of timelineBoxContent must match the order used here.
 */
package io.drasavia.ui.community.timeline;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TimelineBoxContent implements Function3 {
    public final LazyGridState gridState;
    public final String query;
    /**
     * Passed through as captured; this class neither checks nor adjusts its value.
     */
    public final float scale;
    public final Function0 onRefresh;
    public final SortType sortType;
    public final Function1 onSortChange;
    public final LazyPagingItems pagingItems;
    public final Function1 onItemClick;
    public final Function1 onLikeClick;
    public final Function1 onCommentClick;
    public final Function3 itemSlot;
    public final Function2 headerSlot;
    /**
     * Kept alongside gridState so the box content receives both the grid and the list scroll
     * state.
     */
    public final LazyListState listState;

    public TimelineBoxContent(LazyGridState gridState, String query, float scale, Function0 onRefresh, SortType sortType, Function1 onSortChange, LazyPagingItems pagingItems, Function1 onItemClick, Function1 onLikeClick, Function1 onCommentClick, Function3 itemSlot, Function2 headerSlot, LazyListState listState) {
        this.gridState = gridState;
        this.query = query;
        this.scale = scale;
        this.onRefresh = onRefresh;
        this.sortType = sortType;
        this.onSortChange = onSortChange;
        this.pagingItems = pagingItems;
        this.onItemClick = onItemClick;
        this.onLikeClick = onLikeClick;
        this.onCommentClick = onCommentClick;
        this.itemSlot = itemSlot;
        this.headerSlot = headerSlot;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        BoxScope boxScope = (BoxScope) p1;
        Composer composer = (Composer) p2;
        // Unboxed from the third argument, so a null or non-Integer value fails here, before any
        // content is drawn.
        int changed = ((Integer) p3).intValue();
        return TimelineScreenKt.timelineBoxContent(this.gridState, this.query, this.scale, this.onRefresh, this.sortType, this.onSortChange, this.pagingItems, this.onItemClick, this.onLikeClick, this.onCommentClick, this.itemSlot, this.headerSlot, this.listState, boxScope, composer, changed);
    }
}
