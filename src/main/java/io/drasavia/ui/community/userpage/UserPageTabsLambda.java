/*
 * Captures the state one user page tab needs and replays it. When invoked with a Composer and an
 * Integer, it passes all fourteen captured values and both arguments to userPageTabContent. Every
 * field is final and set once in the constructor, so each call uses the same snapshot.
 */
package io.drasavia.ui.community.userpage;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.paging.LoadState;
import androidx.paging.compose.LazyPagingItems;

import io.drasavia.ui.community.userpage.component.UserPageTab;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/** Tab content of the user page; forwards the captured state to the tab content composable. */
public final class UserPageTabsLambda implements Function2 {
    public final UserPageTab $tab;
    public final CoroutineScope $scope;
    public final PagerState $pagerState;
    public final EnumEntries $tabs;
    /**
     * $isOwnPage is the only boolean captured here; this class has no counterpart to the content
     * lambda's $hasItems.
     */
    public final boolean $isOwnPage;
    public final LazyPagingItems $profileItems;
    public final LoadState $loadState;
    public final LazyGridState $gridState;
    /**
     * The three Function1 callbacks share one type, so only their position separates the item,
     * like and comment clicks.
     */
    public final Function1 $onItemClick;
    public final Function1 $onLikeClick;
    public final Function1 $onCommentClick;
    public final Function3 $headerContent;
    public final Function2 $gridHeader;
    /**
     * Unlike UserPageContentLambda, this class puts the list state last. Callers must follow this
     * class's positional order, not the other one's.
     */
    public final LazyListState $listState;

    public UserPageTabsLambda(UserPageTab userPageTab, CoroutineScope coroutineScope, PagerState pagerState, EnumEntries enumEntries, boolean z, LazyPagingItems lazyPagingItems, LoadState loadState, LazyGridState lazyGridState, Function1 function1, Function1 function12, Function1 function13, Function3 function3, Function2 function2, LazyListState lazyListState) {
        this.$tab = userPageTab;
        this.$scope = coroutineScope;
        this.$pagerState = pagerState;
        this.$tabs = enumEntries;
        this.$isOwnPage = z;
        this.$profileItems = lazyPagingItems;
        this.$loadState = loadState;
        this.$gridState = lazyGridState;
        this.$onItemClick = function1;
        this.$onLikeClick = function12;
        this.$onCommentClick = function13;
        this.$headerContent = function3;
        this.$gridHeader = function2;
        this.$listState = lazyListState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // The Integer is unboxed, so a null second argument throws NullPointerException before
        // userPageTabContent runs.
        int $changed = (Integer) obj2;
        return UserPageScreenKt.userPageTabContent(this.$tab, this.$scope, this.$pagerState, this.$tabs, this.$isOwnPage, this.$profileItems, this.$loadState, this.$gridState, this.$onItemClick, this.$onLikeClick, this.$onCommentClick, this.$headerContent, this.$gridHeader, this.$listState, $composer, $changed);
    }
}
