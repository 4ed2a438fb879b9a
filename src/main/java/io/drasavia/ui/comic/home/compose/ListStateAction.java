/*
 * Wraps a LazyListState as a no-argument callback: a flags value of 0 calls isScrollInProgress on
 * it, and any other value calls listStateValue.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ListStateAction implements Function0 {
    /**
     * Serves as the branch selector in invoke.
     */
    public final int flags;
    public final LazyListState listState;

    public ListStateAction(LazyListState lazyListState, int flags) {
        this.flags = flags;
        this.listState = lazyListState;
    }

    @Override
    public Object invoke() {
        switch (flags) {
            case 0: return ContentHomeScreenKt$ContentHomeScreen$6$1.isScrollInProgress(listState);
            default: return ContentHomeScreenKt.listStateValue(listState);
        }
    }
}
