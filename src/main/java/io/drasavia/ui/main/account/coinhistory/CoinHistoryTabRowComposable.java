/*
 * Captures a list item, an immutable list, an action and a flag value for a callback that receives
 * a Composer and an Integer. classId picks which of two CoinHistoryTabRowKt methods gets all six
 * values.
 */
package io.drasavia.ui.main.account.coinhistory;

import app.collections.ImmutableList2;
import app.compose.activity.ComicListItem;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoinHistoryTabRowComposable implements Function2 {
    public final int classId;
    public final ComicListItem listItem;
    public final ImmutableList2 items;
    public final Function0 action;
    public final int changed;

    public CoinHistoryTabRowComposable(ComicListItem comicListItem, ImmutableList2 immutableList2, Function0 function0, int changed, int classId) {
        this.classId = classId;
        this.listItem = comicListItem;
        this.items = immutableList2;
        this.action = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer is unboxed before the switch, so both branches see the same value, and a
        // null throws before either target runs.
        int intValue = ((Integer) obj2).intValue();
        // 0 selects p and any other id selects r. Both take the arguments in the same order, so
        // switching targets needs no reordering.
        switch (this.classId) {
            case 0:
                return CoinHistoryTabRowKt.p(this.listItem, this.items, this.action, this.changed, (Composer) obj, intValue);
            default:
                return CoinHistoryTabRowKt.r(this.listItem, this.items, this.action, this.changed, (Composer) obj, intValue);
        }
    }
}
