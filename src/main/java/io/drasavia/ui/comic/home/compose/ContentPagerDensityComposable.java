/*
 * Holds a pager state, a coroutine scope, a tab list and a Density so a tab row can be recomposed
 * from a Composer and an int. Kind 0 redraws the content pager tab row, and every other kind
 * redraws the coin history tab row. Both helpers receive the stored values in the same order.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

import io.drasavia.ui.main.account.coinhistory.CoinHistoryTabRowKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ContentPagerDensityComposable implements Function2 {
    public final int kind;
    public final PagerState pagerState;
    public final CoroutineScope scope;
    public final List items;
    public final Density density;

    public ContentPagerDensityComposable(PagerState pagerState, CoroutineScope scope, List items, Density density, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
        this.scope = scope;
        this.items = items;
        this.density = density;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            default:
                // Listing the default label first does not make it catch kind 0, because the
                // switch still matches case 0 exactly.
                return CoinHistoryTabRowKt.coinTabRowRecompose(this.pagerState, this.scope, this.items, this.density, (Composer) p1, ((Integer) p2).intValue());
            case 0:
                return ContentPagerKt.pagerTabRowRecompose(this.pagerState, this.scope, this.items, this.density, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
