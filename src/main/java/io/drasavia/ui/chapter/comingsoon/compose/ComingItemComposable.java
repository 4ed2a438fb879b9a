/*
 * Supplies item content for a lazy list. invoke receives a LazyItemScope, a Composer and a changed
 * int, and by kind passes them, together with the two stored objects, to addPushButtonItem or
 * addBottomCommentItem.
 */
package io.drasavia.ui.chapter.comingsoon.compose;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentManager;

import io.drasavia.model.ComingSoonViewerModel;

import kotlin.jvm.functions.Function3;

public final class ComingItemComposable implements Function3 {
    // Selects which item content invoke() renders.
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The caller chooses kind. Kind 0 expects a ComingPushViewModel and a MutableState; any other
     * value expects a ComingSoonViewerModel and a FragmentManager, or the casts in invoke fail.
     */
    public ComingItemComposable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        // These three casts run before the switch, so every kind needs a LazyItemScope, a Composer
        // and an Integer.
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        switch (i) {
            case 0:
                return ComingViewerAppKt.addPushButtonItem((ComingPushViewModel) this.target, (MutableState) this.extra, lazyItemScope, composer, intValue);
            default:
                return ComingViewerAppKt.addBottomCommentItem((ComingSoonViewerModel) this.target, (FragmentManager) this.extra, lazyItemScope, composer, intValue);
        }
    }
}
