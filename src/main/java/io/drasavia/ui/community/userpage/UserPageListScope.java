/*
 * Fills a user page lazy container from its scope. It forwards the captured paging items, empty
 * flag, three click callbacks and two slots to gridItems, with the scope cast to LazyGridScope,
 * when variant is 0. Otherwise it forwards them to listItems with a LazyListScope.
 * UserPageItemContent takes the same captured values but uses the opposite numbering, where 0 is
 * the list, so the two variant schemes must not be mixed up.
 */
package io.drasavia.ui.community.userpage;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UserPageListScope implements Function1 {
    public final int variant;
    public final LazyPagingItems pagingItems;
    public final boolean isEmpty;
    public final Function1 onItemClick;
    public final Function1 onLikeClick;
    public final Function1 onCommentClick;
    public final Function3 headerSlot;
    public final Function2 itemSlot;

    public UserPageListScope(LazyPagingItems pagingItems, boolean isEmpty, Function1 onItemClick, Function1 onLikeClick, Function1 onCommentClick, Function3 headerSlot, Function2 itemSlot, int variant) {
        this.variant = variant;
        this.pagingItems = pagingItems;
        this.isEmpty = isEmpty;
        this.onItemClick = onItemClick;
        this.onLikeClick = onLikeClick;
        this.onCommentClick = onCommentClick;
        this.headerSlot = headerSlot;
        this.itemSlot = itemSlot;
    }

    @Override
    public final Object invoke(Object p1) {
        // variant 0 fills a grid, any other a list
        switch (this.variant) {
            case 0: {
                LazyGridScope gridScope = (LazyGridScope) p1;
                return UserPageScreenKt.gridItems(this.pagingItems, this.isEmpty, this.onItemClick, this.onLikeClick, this.onCommentClick, this.headerSlot, this.itemSlot, gridScope);
            }
            default: {
                LazyListScope listScope = (LazyListScope) p1;
                return UserPageScreenKt.listItems(this.pagingItems, this.isEmpty, this.onItemClick, this.onLikeClick, this.onCommentClick, this.headerSlot, this.itemSlot, listScope);
            }
        }
    }
}
