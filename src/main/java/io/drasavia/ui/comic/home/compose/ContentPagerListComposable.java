/*
 * Recomposes a tab indicator for either the content pager or the coin history tab row. It combines
 * the stored PagerState and tab items with a list, a Composer and an int supplied on each call.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import io.drasavia.ui.main.account.coinhistory.CoinHistoryTabRowKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ContentPagerListComposable implements Function3 {
    public final int kind;
    public final PagerState pagerState;
    public final List items;

    public ContentPagerListComposable(PagerState pagerState, List items, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Integer num;
        // All three arguments are cast before the switch, so a wrong type throws before any helper
        // runs, whatever the kind.
        List list = (List) p1;
        Composer composer = (Composer) p2;
        num = (Integer) p3;
        switch (kind) {
            default: return CoinHistoryTabRowKt.tabIndicatorRecompose(pagerState, items, list, composer, num.intValue());
            case 0: return ContentPagerKt.tabIndicatorRecompose(pagerState, items, list, composer, num.intValue());
        }
    }
}
