/*
 * Stores every input of the timeline screen together with two int flag words, and when invoked
 * with a Composer and a changed int it calls TimelineScreenKt.recomposeTimelineContent with all of
 * them, so the screen can be drawn again from identical arguments. The stored changedFlags and
 * defaultFlags are forwarded exactly as captured, while the Composer and the changed value come
 * fresh from each call.
 */
package io.drasavia.ui.community.timeline;

import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TimelineScreenContent implements Function2 {
    public final String query;
    public final float scale;
    public final LazyPagingItems pagingItems;
    public final SortType sortType;
    public final Function0 onRefresh;
    public final Function0 onLoadMore;
    public final Function0 onRetry;
    public final Function1 onItemClick;
    public final Function1 onLikeClick;
    public final Function1 onCommentClick;
    public final Function3 itemSlot;
    public final Function2 headerSlot;
    public final Function1 onSortChange;
    public final Function0 onWriteClick;
    /**
     * Captured at construction and forwarded untouched; this class never reads or alters their
     * bits.
     */
    public final int changedFlags;
    /**
     * Forwarded next to changedFlags in the same position order that the constructor received
     * them.
     */
    public final int defaultFlags;

    public TimelineScreenContent(String query, float scale, LazyPagingItems pagingItems, SortType sortType, Function0 onRefresh, Function0 onLoadMore, Function0 onRetry, Function1 onItemClick, Function1 onLikeClick, Function1 onCommentClick, Function3 itemSlot, Function2 headerSlot, Function1 onSortChange, Function0 onWriteClick, int changedFlags, int defaultFlags) {
        this.query = query;
        this.scale = scale;
        this.pagingItems = pagingItems;
        this.sortType = sortType;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.onLikeClick = onLikeClick;
        this.onCommentClick = onCommentClick;
        this.itemSlot = itemSlot;
        this.headerSlot = headerSlot;
        this.onSortChange = onSortChange;
        this.onWriteClick = onWriteClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The first argument must be a Composer and the second a boxed Integer, otherwise these
        // casts throw before recomposition starts.
        int changed = ((Integer) p2).intValue();
        return TimelineScreenKt.recomposeTimelineContent(this.query, this.scale, this.pagingItems, this.sortType, this.onRefresh, this.onLoadMore, this.onRetry, this.onItemClick, this.onLikeClick, this.onCommentClick, this.itemSlot, this.headerSlot, this.onSortChange, this.onWriteClick, this.changedFlags, this.defaultFlags, composer, changed);
    }
}
