/*
 * Captures the user page state once and replays it. Each time it is invoked with PaddingValues, a
 * Composer and an Integer, it hands all sixteen captured values plus those three arguments to
 * userPageContent. It keeps no mutable state: every field is final and is read only in invoke.
 */
package io.drasavia.ui.community.userpage;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.paging.LoadState;
import androidx.paging.compose.LazyPagingItems;

import io.drasavia.model.User;
import io.drasavia.ui.community.userpage.component.UserPageTab;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/** Scaffold content of the user page; forwards the captured state to the page content composable. */
public final class UserPageContentLambda implements Function3 {
    public final User $user;
    public final boolean $isOwnPage;
    public final LazyGridState $gridState;
    public final LazyListState $listState;
    public final UserPageTab $selectedTab;
    public final CoroutineScope $scope;
    public final PagerState $pagerState;
    public final EnumEntries $tabs;
    public final boolean $hasItems;
    public final LazyPagingItems $profileItems;
    public final LoadState $loadState;
    /**
     * These three Function1 callbacks share one type. Only their position decides which one
     * userPageContent receives as the item, like or comment click handler.
     */
    public final Function1 $onItemClick;
    public final Function1 $onLikeClick;
    public final Function1 $onCommentClick;
    public final Function3 $headerContent;
    public final Function2 $gridHeader;

    /**
     * Parameters are stored in the same order userPageContent takes them, with z becoming
     * $isOwnPage and z2 becoming $hasItems. Swapping two arguments of the same type at a call site
     * would therefore compile and pass silently.
     */
    public UserPageContentLambda(User user, boolean z, LazyGridState lazyGridState, LazyListState lazyListState, UserPageTab userPageTab, CoroutineScope coroutineScope, PagerState pagerState, EnumEntries enumEntries, boolean z2, LazyPagingItems lazyPagingItems, LoadState loadState, Function1 function1, Function1 function12, Function1 function13, Function3 function3, Function2 function2) {
        this.$user = user;
        this.$isOwnPage = z;
        this.$gridState = lazyGridState;
        this.$listState = lazyListState;
        this.$selectedTab = userPageTab;
        this.$scope = coroutineScope;
        this.$pagerState = pagerState;
        this.$tabs = enumEntries;
        this.$hasItems = z2;
        this.$profileItems = lazyPagingItems;
        this.$loadState = loadState;
        this.$onItemClick = function1;
        this.$onLikeClick = function12;
        this.$onCommentClick = function13;
        this.$headerContent = function3;
        this.$gridHeader = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three arguments are cast by position: the first must be PaddingValues, the second a
        // Composer and the third an Integer. The Integer is unboxed, so it must not be null.
        PaddingValues it = (PaddingValues) obj;
        Composer $composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        return UserPageScreenKt.userPageContent(this.$user, this.$isOwnPage, this.$gridState, this.$listState, this.$selectedTab, this.$scope, this.$pagerState, this.$tabs, this.$hasItems, this.$profileItems, this.$loadState, this.$onItemClick, this.$onLikeClick, this.$onCommentClick, this.$headerContent, this.$gridHeader, it, $composer, intValue);
    }
}
