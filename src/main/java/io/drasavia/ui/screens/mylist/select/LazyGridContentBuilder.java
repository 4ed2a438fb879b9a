/*
 * Captures the screen's item list, selection list, Android context, four snapshot maps and two
 * mutable states. When the lazy grid calls it with its LazyGridScope, it hands all of them plus
 * that scope to MyListSelectScreenKt.lazyGridContent to declare the grid's items. Unlike its
 * neighbours it has one behaviour and no kind switch, and it returns whatever lazyGridContent
 * returns.
 */
package io.drasavia.ui.screens.mylist.select;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyGridContentBuilder implements Function1 {
    public final List items;
    public final SnapshotStateList selected;
    public final Context context;
    public final SnapshotStateMap checkedMap;
    public final SnapshotStateMap countMap;
    public final SnapshotStateMap labelMap;
    public final SnapshotStateMap expandedMap;
    public final MutableState query;
    public final MutableState loading;

    public LazyGridContentBuilder(List items, SnapshotStateList selected, Context context, SnapshotStateMap checkedMap, SnapshotStateMap countMap, SnapshotStateMap labelMap, SnapshotStateMap expandedMap, MutableState query, MutableState loading) {
        this.items = items;
        this.selected = selected;
        this.context = context;
        this.checkedMap = checkedMap;
        this.countMap = countMap;
        this.labelMap = labelMap;
        this.expandedMap = expandedMap;
        this.query = query;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object scope) {
        // Arguments go out in constructor order. The four maps share one type, so reordering
        // constructor parameters would silently change which map lazyGridContent treats as
        // checked, count, label or expanded.
        return MyListSelectScreenKt.lazyGridContent(this.items, this.selected, this.context, this.checkedMap, this.countMap, this.labelMap, this.expandedMap, this.query, this.loading, (LazyGridScope) scope);
    }
}
