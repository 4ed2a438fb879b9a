/*
 * A four-argument item callback for the user page's lazy containers. It casts the arguments to an
 * item scope, the item index, a Composer and change flags, then forwards them after the captured
 * paging items, empty flag, click callbacks and slots. Variant 0 goes to listItemContent with a
 * LazyItemScope, and any other value goes to gridItemContent with a LazyGridItemScope, so the
 * variant must match the container that invokes it.
 */
package io.drasavia.ui.community.userpage;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class UserPageItemContent implements Function4 {
    public final int variant;
    public final LazyPagingItems pagingItems;
    /**
     * Passed through as captured and not recomputed from pagingItems, so it reflects the state at
     * the time this callback was built.
     */
    public final boolean isEmpty;
    public final Function1 onItemClick;
    public final Function1 onLikeClick;
    public final Function1 onCommentClick;
    public final Function3 headerSlot;
    public final Function2 itemSlot;

    public UserPageItemContent(LazyPagingItems pagingItems, boolean isEmpty, Function1 onItemClick, Function1 onLikeClick, Function1 onCommentClick, Function3 headerSlot, Function2 itemSlot, int variant) {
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
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // variant 0 is a list item, any other a grid item
        switch (this.variant) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) p1;
                // The index arrives boxed and is unboxed without a bounds check, so range handling
                // is left to the rendering function.
                int index = ((Integer) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Integer) p4).intValue();
                return UserPageScreenKt.listItemContent(this.pagingItems, this.isEmpty, this.onItemClick, this.onLikeClick, this.onCommentClick, this.headerSlot, this.itemSlot, itemScope, index, composer, changed);
            }
            default: {
                LazyGridItemScope gridItemScope = (LazyGridItemScope) p1;
                int index = ((Integer) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Integer) p4).intValue();
                return UserPageScreenKt.gridItemContent(this.pagingItems, this.isEmpty, this.onItemClick, this.onLikeClick, this.onCommentClick, this.headerSlot, this.itemSlot, gridItemScope, index, composer, changed);
            }
        }
    }
}
