/*
 * Holds every argument of one composable call so the call can be replayed as a two-argument Kotlin
 * function taking a Composer. Two constructors fill the same fields for different screens. One
 * records the comment history screen's paging items, callbacks and author; the other records the
 * inbox pager's loading states, lists, campaign and pager state. The index set by the constructor
 * tells invoke which composable to call and how to cast each field back, and flagsA and flagsB
 * carry the caller's flag words into the replayed call.
 */
package io.drasavia.ui.comment.history;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import collections.ImmutableList2;

import io.drasavia.model.AuthorItem;
import io.drasavia.model.LimitCoinCampaign;
import io.drasavia.ui.screens.inbox.InboxHorizontalPagerHost;
import io.drasavia.ui.screens.inbox.InboxLoadingState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CommentHistoryContent implements Function2 {
    /**
     * Fields are typed loosely because their meaning depends on index. For example, onCallback
     * holds a Function1 for the comment history screen but a PagerState for the inbox pager, so
     * reading a field without checking index can cast it wrongly.
     */
    public final Object author;
    public final int flagsA;
    public final int flagsB;
    public final int index;
    public final boolean isFromAccount;
    public final Object items;
    public final Function onBack;
    public final Object onCallback;
    public final Function onLoad;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Object onSelectFirst;
    public final Object onSelectFourth;
    public final Object onSelectSecond;
    public final Object onSelectThird;

    public CommentHistoryContent(InboxLoadingState inboxLoadingState, InboxLoadingState inboxLoadingState2, ImmutableList2 immutableList2, ImmutableList2 immutableList22, LimitCoinCampaign limitCoinCampaign, PagerState pagerState, boolean z10, Function0 function0, Function3 function3, Function2 function2, Function2 function22, Function0 function02, int i10, int i11) {
        // Index 1 marks the inbox pager form. Here the field names describe the other form, so
        // invoke's default branch is the reference for which argument each field holds.
        this.index = 1;
        this.items = inboxLoadingState;
        this.onSelectFirst = inboxLoadingState2;
        this.onSelectSecond = immutableList2;
        this.onSelectThird = immutableList22;
        this.onSelectFourth = limitCoinCampaign;
        this.onCallback = pagerState;
        this.isFromAccount = z10;
        this.onRetry = function0;
        this.onLoad = function3;
        this.author = function2;
        this.onBack = function22;
        this.onRefresh = function02;
        this.flagsA = i10;
        this.flagsB = i11;
    }

    public CommentHistoryContent(LazyPagingItems lazyPagingItems, Function1 function1, Function1 function12, Function1 function13, Function1 function14, AuthorItem authorItem, boolean z10, Function0 function0, Function0 function02, Function0 function03, Function1 function15, Function1 function16, int i10, int i11) {
        // Index 0 marks the comment history form, where items holds the LazyPagingItems and author
        // holds the AuthorItem.
        this.index = 0;
        this.items = lazyPagingItems;
        this.onSelectFirst = function1;
        this.onSelectSecond = function12;
        this.onSelectThird = function13;
        this.onSelectFourth = function14;
        this.author = authorItem;
        this.isFromAccount = z10;
        this.onRetry = function0;
        this.onRefresh = function02;
        this.onBack = function03;
        this.onCallback = function15;
        this.onLoad = function16;
        this.flagsA = i10;
        this.flagsB = i11;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.index;
        Composer composer = (Composer) obj;
        switch (i10) {
            case 0:
                ((Integer) obj2).intValue();
                // OR-ing 1 into flagsA sets its lowest bit before updateChangedFlags converts both
                // words for the replayed call. The Integer passed to invoke is only unboxed and is
                // not forwarded.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
                CommentHistoryScreenKt.CommentHistoryScreen((LazyPagingItems) this.items, (Function1) this.onSelectFirst, (Function1) this.onSelectSecond, (Function1) this.onSelectThird, (Function1) this.onSelectFourth, (AuthorItem) this.author, this.isFromAccount, this.onRetry, this.onRefresh, (Function0) this.onBack, (Function1) this.onCallback, (Function1) this.onLoad, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Uses the same flag handling as the other branch, but casts the fields back in
                // the inbox pager's parameter order. So onLoad becomes the Function3, author and
                // onBack become the two Function2 callbacks, and onCallback becomes the
                // PagerState.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
                InboxHorizontalPagerHost.InboxHorizontalPager((InboxLoadingState) this.items, (InboxLoadingState) this.onSelectFirst, (ImmutableList2) this.onSelectSecond, (ImmutableList2) this.onSelectThird, (LimitCoinCampaign) this.onSelectFourth, (PagerState) this.onCallback, this.isFromAccount, this.onRetry, (Function3) this.onLoad, (Function2) this.author, (Function2) this.onBack, this.onRefresh, composer, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
