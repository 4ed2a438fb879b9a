/*
 * Binds a coroutine scope, a PagerState and a target index into a no-argument action that moves a
 * pager. It serves the content pager and the coin history and my-list tab rows. Kind selects which
 * screen's helper runs, and all three helpers receive the same three values in the same order.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.foundation.pager.PagerState;

import io.drasavia.ui.main.account.coinhistory.CoinHistoryTabRowKt;
import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ContentPagerAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final int index;

    public ContentPagerAction(CoroutineScope scope, PagerState pagerState, int index, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pagerState = pagerState;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ContentPagerKt.scrollToPage(this.scope, this.pagerState, this.index);
            case 1:
                return CoinHistoryTabRowKt.scrollToTab(this.scope, this.pagerState, this.index);
            default:
                // Any kind other than 0 or 1 uses the my-list helper.
                return MyListSelectScreenKt.scrollToTab(this.scope, this.pagerState, this.index);
        }
    }
}
