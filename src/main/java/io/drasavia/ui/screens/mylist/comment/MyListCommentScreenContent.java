/*
 * Captures every argument of the comment screen composable as a restart lambda, so that Compose
 * can call the screen again with the same inputs when it recomposes. The lambda holds twenty-six
 * values: text and user fields, two ImmutableList2 collections, flags, many click and lifecycle
 * callbacks, a Modifier and four ints. They are returned unchanged to screenContentRestart,
 * followed by the composer and the incoming flags. The class does no work of its own, so any
 * change to the screen's parameter list must be made here too, in the same order, in the fields,
 * the constructor and the forwarding call.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import collections.ImmutableList2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyListCommentScreenContent implements Function2 {
    public final int stateHash;
    public final int summary;
    public final String text;
    public final boolean enabled;
    public final int count;
    public final String userName;
    public final String userIcon;
    public final ImmutableList2 painter;
    public final ImmutableList2 placeholder;
    public final boolean showBadge;
    public final boolean showDivider;
    public final Function1 onItemClick;
    public final Function1 onLikeClick;
    public final Function1 onReplyClick;
    public final Function0 onRetry;
    public final boolean isLoading;
    public final Function0 onLoadMore;
    public final Function0 onRefresh;
    public final Function0 onDelete;
    public final Function1 onEdit;
    public final Function0 onSubmit;
    public final Function1 onShare;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final int pageSize;
    public final int totalCount;

    /**
     * The four trailing ints come in the order stateHash, pageSize, totalCount, summary. This
     * differs from the order of the fields, so swapping adjacent int arguments would compile and
     * silently pass the wrong numbers.
     */
    public MyListCommentScreenContent(String text, boolean enabled, int count, String userName, String userIcon, ImmutableList2 painter, ImmutableList2 placeholder, boolean showBadge, boolean showDivider, Function1 onItemClick, Function1 onLikeClick, Function1 onReplyClick, Function0 onRetry, boolean isLoading, Function0 onLoadMore, Function0 onRefresh, Function0 onDelete, Function1 onEdit, Function0 onSubmit, Function1 onShare, Function0 onDismiss, Modifier modifier, int stateHash, int pageSize, int totalCount, int summary) {
        this.text = text;
        this.enabled = enabled;
        this.count = count;
        this.userName = userName;
        this.userIcon = userIcon;
        this.painter = painter;
        this.placeholder = placeholder;
        this.showBadge = showBadge;
        this.showDivider = showDivider;
        this.onItemClick = onItemClick;
        this.onLikeClick = onLikeClick;
        this.onReplyClick = onReplyClick;
        this.onRetry = onRetry;
        this.isLoading = isLoading;
        this.onLoadMore = onLoadMore;
        this.onRefresh = onRefresh;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onSubmit = onSubmit;
        this.onShare = onShare;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        // stateHash is only stored and forwarded. In this class it selects no branch.
        this.stateHash = stateHash;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
        this.summary = summary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The incoming int is passed through as the composer's changed flags. Unlike the flag
        // handling elsewhere, it is not rebuilt from summary.
        int intValue = (Integer) p1;
        // The argument order here has to match screenContentRestart exactly. Because many
        // parameters share a type, a misordered Function0 or int would still compile.
        return MyListCommentScreenKt.screenContentRestart(this.text, this.enabled, this.count, this.userName, this.userIcon, this.painter, this.placeholder, this.showBadge, this.showDivider, this.onItemClick, this.onLikeClick, this.onReplyClick, this.onRetry, this.isLoading, this.onLoadMore, this.onRefresh, this.onDelete, this.onEdit, this.onSubmit, this.onShare, this.onDismiss, this.modifier, this.stateHash, this.pageSize, this.totalCount, this.summary, composer, intValue);
    }
}
