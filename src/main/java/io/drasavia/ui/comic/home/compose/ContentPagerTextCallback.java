/*
 * Reacts to a Text layout result for one tab by handing the stored tab list, the tab index and the
 * Density to either the content pager or the coin history layout handler.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.unit.Density;

import io.drasavia.ui.main.account.coinhistory.CoinHistoryTabRowKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ContentPagerTextCallback implements Function1 {
    public final int kind;
    public final List items;
    public final int index;
    public final Density density;

    public ContentPagerTextCallback(Density density, int index, List items, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.density = density;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            default:
                return CoinHistoryTabRowKt.onTabTextLayout(this.items, this.index, this.density, (TextLayoutResult) obj);
            case 0:
                // Only kind 0 uses the content pager handler, and other kinds, negatives included,
                // use the coin history one.
                return ContentPagerKt.onTabTextLayout(this.items, this.index, this.density, (TextLayoutResult) obj);
        }
    }
}
