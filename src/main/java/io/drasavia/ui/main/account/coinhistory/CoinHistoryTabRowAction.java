/*
 * Holds an immutable list and, when invoked with a LazyListScope, passes both to one of two
 * CoinHistoryTabRowKt methods chosen by classId.
 */
package io.drasavia.ui.main.account.coinhistory;

import app.collections.ImmutableList2;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

public final class CoinHistoryTabRowAction implements Function1 {
    public final int classId;
    public final ImmutableList2 items;

    public CoinHistoryTabRowAction(ImmutableList2 immutableList2, int classId) {
        this.classId = classId;
        this.items = immutableList2;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 selects t and every other id selects h. The argument must be a LazyListScope, or the
        // cast throws before either method runs.
        switch (this.classId) {
            case 0:
                return CoinHistoryTabRowKt.t(this.items, (LazyListScope) obj);
            default:
                return CoinHistoryTabRowKt.h(this.items, (LazyListScope) obj);
        }
    }
}
