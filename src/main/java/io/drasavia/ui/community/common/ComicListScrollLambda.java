/*
 * Wraps one untyped target as a no-argument action. Selector 0 treats the target as a callback, 1
 * as a LazyListState, and any other value as a LazyGridState, and each is passed to the matching
 * add-button helper.
 */
package io.drasavia.ui.community.common;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.jvm.functions.Function0;

public final class ComicListScrollLambda implements Function0 {
    public final int selector;
    /**
     * The target is cast only inside invoke. A target whose type does not match the selector
     * therefore throws ClassCastException on the first invocation rather than at construction.
     */
    public final Object target;

    public ComicListScrollLambda(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ComicListAddButtonKt$showButtonCommon$1$1.invokeCallback((Function0) this.target);
            case 1:
                return ComicListAddButtonKt.showButtonForList((LazyListState) this.target);
            default:
                return ComicListAddButtonKt.showButtonForGrid((LazyGridState) this.target);
        }
    }
}
