/*
 * Packages the data and callbacks for the comment list into a LazyListScope builder. When Compose
 * runs it with the scope, commentListItems receives every captured value followed by the scope.
 * Nothing is computed here. Later changes to the list or set reach the builder only if the same
 * objects are changed in place, because the references are fixed when the builder is built.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyListCommentLazyListContent implements Function1 {
    public final List items;
    public final boolean isEnabled;
    public final String title;
    /**
     * The set of selected keys is handed over as captured. Whether it is live depends on the
     * instance the caller supplied.
     */
    public final Set selectedKeys;
    public final Function1 onItemClick;
    public final Function1 onSelectAll;
    public final Function1 onToggle;
    public final Function2 itemContent;
    public final Function1 onLoadMore;

    public MyListCommentLazyListContent(List items, boolean isEnabled, String title, Set selectedKeys, Function1 onItemClick, Function1 onSelectAll, Function1 onToggle, Function2 itemContent, Function1 onLoadMore) {
        this.items = items;
        this.isEnabled = isEnabled;
        this.title = title;
        this.selectedKeys = selectedKeys;
        this.onItemClick = onItemClick;
        this.onSelectAll = onSelectAll;
        this.onToggle = onToggle;
        this.itemContent = itemContent;
        this.onLoadMore = onLoadMore;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Function1 onLoadMore = this.onLoadMore;
        LazyListScope scope = (LazyListScope) p0;
        // The scope is always the last argument. A p0 that is not a LazyListScope fails this cast
        // before any item is added.
        return MyListCommentScreenKt.commentListItems(this.items, this.isEnabled, this.title, this.selectedKeys, this.onItemClick, this.onSelectAll, this.onToggle, this.itemContent, onLoadMore, scope);
    }
}
