/*
 * Captures the full argument list of a coin history tab-row call so it can be run as a
 * two-argument function. invoke appends the Composer and the unboxed Integer it receives to the
 * twelve stored values and forwards them all to CoinHistoryTabRowKt.i. There is no classId, so
 * every call goes to the same target.
 */
package io.drasavia.ui.main.account.coinhistory;

import app.collections.ImmutableList2;
import app.compose.activity.ComicListItem;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoinHistoryListComposable implements Function2 {
    public final int tabIndex;
    public final CoinSortType sortType;
    public final ImmutableList2 primaryItems;
    public final ImmutableList2 secondaryItems;
    public final LazyPagingItems pagingItems;
    public final ComicListItem listItem;
    public final Modifier modifier;
    public final Function2 onSortSelected;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * changed and defaults are fixed at construction and forwarded unchanged. They are not merged
     * with the Integer received by invoke.
     */
    public final int changed;
    public final int defaults;

    public CoinHistoryListComposable(int tabIndex, CoinSortType coinSortType, ImmutableList2 immutableList2, ImmutableList2 immutableList22, LazyPagingItems lazyPagingItems, ComicListItem comicListItem, Modifier modifier, Function2 function2, Function0 function0, Function0 function02, int changed, int defaults) {
        this.tabIndex = tabIndex;
        this.sortType = coinSortType;
        this.primaryItems = immutableList2;
        this.secondaryItems = immutableList22;
        this.pagingItems = lazyPagingItems;
        this.listItem = comicListItem;
        this.modifier = modifier;
        this.onSortSelected = function2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The cast and unboxing happen first, so a wrong type fails with ClassCastException, and a
        // null Integer with NullPointerException, before i is reached.
        int intValue = ((Integer) obj2).intValue();
        int tabIndex = this.tabIndex;
        LazyPagingItems lazyPagingItems = this.pagingItems;
        ComicListItem comicListItem = this.listItem;
        Modifier modifier = this.modifier;
        Function2 function2 = this.onSortSelected;
        Function0 function0 = this.firstAction;
        Function0 function02 = this.secondAction;
        CoinSortType coinSortType = this.sortType;
        int changed = this.changed;
        int defaults = this.defaults;
        // This argument order is the contract with i: tab index, sort type, the two lists, paging
        // items, list item, modifier, sort callback, the two actions, the two stored flag values,
        // then the composer and the received Integer. The order must stay aligned if either side
        // changes.
        return CoinHistoryTabRowKt.i(tabIndex, coinSortType, this.primaryItems, this.secondaryItems, lazyPagingItems, comicListItem, modifier, function2, function0, function02, changed, defaults, composer, intValue);
    }
}
